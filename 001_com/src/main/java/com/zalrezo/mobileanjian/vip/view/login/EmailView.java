/*
 * An EditText for an e-mail address: getTel trims the text and returns it only when it is
 * non-empty and fits the address pattern. Otherwise it shows a toast and returns an empty string.
 * The callback field is only stored and read through its accessors, and nothing in this class
 * invokes it.
 */
package com.zalrezo.mobileanjian.vip.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalrezo.mobileanjian.vip.R;

import com.zalrezo.mobileanjian.vip.utils.RegexUtils;
import app.util2.ToastUtils2;

/**
 * 邮箱输入框，带校验功能
 */
public class EmailView extends EditText {
    public ResultCallback mBack;

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public EmailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public EmailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmailView(Context context) {
        super(context);
        initView();
    }

    public void initView() {

    }

    public static final int maxLength = 11;

    /**
     * Constructor for views built in code; it stores the callback after initView has run.
     */
    public EmailView(Context context, ResultCallback CallBack) {
        super(context);
        initView();
        this.setmBack(CallBack);

    }

    public String getTel() {
        String tel = this.getText().toString().trim();
        if (tel.equals("")) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_email_empty));
            return "";
        }

        if (!RegexUtils.matches("(?:\\w(?:[-._\\w]*\\w)?@\\w[-._\\w]*\\w\\.\\w{2,}$)", tel)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_email_error));
            return "";
        }
        return tel;
    }

    public ResultCallback getmBack() {
        return mBack;
    }

    public void setmBack(ResultCallback CallBack) {
        this.mBack = CallBack;
    }
}
