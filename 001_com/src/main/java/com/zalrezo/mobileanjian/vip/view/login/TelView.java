/*
 * An EditText whose getTel validates the trimmed text in three steps: it must be non-empty, its
 * weighted length must be from 3 to 30, and it must pass the special-character check. Each failure
 * shows its own toast and returns "", so callers treat an empty result as rejection. The callback
 * is only stored and read through its accessors.
 */
package com.zalrezo.mobileanjian.vip.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalrezo.mobileanjian.vip.R;

import app.util2.ScreenUtils;
import com.zalrezo.mobileanjian.vip.utils.RegexUtils;
import app.util2.ToastUtils2;

/**
 * 手机输入框，带校验功能
 */
public class TelView extends EditText {
    public ResultCallback mBack;

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public TelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TelView(Context context) {
        super(context);
        initView();
    }

    public void initView() {

    }

    /**
     * Constructor for views built in code; it stores the callback after initView has run.
     */
    public TelView(Context context, ResultCallback CallBack) {
        super(context);
        initView();
        this.setmBack(CallBack);

    }

    public String getTel() {
        String tel = this.getText().toString().trim();
        if (tel.equals("")) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_phone_empty));
            return "";
        }

        //判断长度
        char[] tempChar = tel.toCharArray();//将字符串转换成字符数组
        // Each character counts 2 that ScreenUtils.isChineseChar counts as wide and 1 otherwise. For example,
        // two wide characters plus "a" count 5. The total must be 3 to 30.
        int count = 0;
        for (char charr : tempChar) {
            if (ScreenUtils.isChineseChar(charr)) {
                count += 2;
            } else {
                count += 1;
            }
        }

        // Example: a single wide character counts 2, which is below 3, so it is rejected even
        // though the field is not empty.
        if (count < 3) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_phone_min));
            return "";
        }

        if (count > 30) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_phone_max));
            return "";
        }
        //判断特殊字符
        String speChars = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        if (RegexUtils.matches(speChars, tel)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_phone_special_character));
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
