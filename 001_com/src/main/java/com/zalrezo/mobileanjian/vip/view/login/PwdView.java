/*
 * A password EditText that limits input to MAX_LENGTH characters and reports validity as the user
 * types. After each change the watcher checks the allowed character set and the 3-30 length range,
 * then passes the result to mBack if one is set. getPwd is the submit-time check: it tests only
 * emptiness and the length of the trimmed text, and on failure it shows a toast and returns "".
 */
package com.zalrezo.mobileanjian.vip.view.login;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalrezo.mobileanjian.vip.R;

import com.zalrezo.mobileanjian.vip.utils.RegexUtils;
import app.util2.ToastUtils2;

/**
 * 密码输入控件,带校验功能
 */
public class PwdView extends EditText {
    public ResultCallback mBack;

    public static final int MIN_LENGTH = 3;
    public static final int MAX_LENGTH = 30;

    //判断输入框内容
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            String pwd = editable.toString();

            // Allowed characters are ASCII letters, digits and the listed symbols. Space is not
            // among them, so "ab c" reports false. The length test below uses the untrimmed text,
            // unlike getPwd.
            String regex = "^[a-zA-Z0-9\\!\\@\\#\\￥\\%\\^\\&\\*\\(\\)\\_\\=\\+\\-\\?\\~\\.]+$";// !@#￥ %^&* ( ) -_ =+ -? ~.

            boolean isPass = RegexUtils.matches(regex, pwd);
            if (pwd.length() < MIN_LENGTH || pwd.length() > MAX_LENGTH) {
                isPass = false;
            }

            if (mBack != null) {
                mBack.onResult(isPass);
            }
        }
    };

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public PwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PwdView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // setFilters replaces the whole filter array, so any filters supplied through XML
        // attributes are dropped here.
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        this.addTextChangedListener(textWatcher);
    }

    public String getPwd() {

        String pwd = this.getText().toString().trim();
        if (pwd.equals("")) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_pwd_empty));
            return "";
        }

        // The literal bounds 3 and 30 equal MIN_LENGTH and MAX_LENGTH. A 2-character password such
        // as "ab" gets the minimum-length toast.
        if (pwd.length() < 3) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_pwd_min));
            return "";
        }

        if (pwd.length() > 30) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_pwd_max));
            return "";
        }

        return pwd;
    }

    public ResultCallback getmBack() {
        return mBack;
    }

    public void setmBack(ResultCallback CallBack) {
        this.mBack = CallBack;
    }
}
