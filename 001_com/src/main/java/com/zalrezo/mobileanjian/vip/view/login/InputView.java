/*
 * A general EditText whose getValue chooses a validator from the valueType string read from the
 * InputView styleable attribute. getValue trims the text first. The chosen validator then either
 * shows a toast and returns "" for empty or malformed input, or returns the text unchanged. getTel
 * always checks the text as an e-mail address, whatever valueType is, and returns results the same
 * way. The callback is only stored and read through its accessors.
 */
package com.zalrezo.mobileanjian.vip.view.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalrezo.mobileanjian.vip.R;

import com.zalrezo.mobileanjian.vip.utils.RegexUtils;
import app.util2.ToastUtils2;

/**
 * 通用输入框，带校验功能
 */
public class InputView extends EditText {
    public ResultCallback mBack;
    /**
     * Set only by the two attribute-set constructors, from index 0 of R.styleable.InputView; the
     * code-only constructors leave it null.
     */
    public String valueType;

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled right after the single read, so it must not be used once
        // array.recycle has run.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        valueType = array.getString(0);
        array.recycle();
        initView();
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        valueType = array.getString(0);
        array.recycle();
        initView();
    }

    public InputView(Context context) {
        super(context);
        initView();
    }

    public void initView() {

    }

    public InputView(Context context, ResultCallback CallBack) {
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

    /**
     * 获取输入的值并做校验，如果需要添加其他的类型在此添加
     */
    public String getValue() {
        // The text is trimmed before validation, so "  12345 " is checked as "12345". A valueType
        // that matches none of the cases returns the trimmed text unchecked. An empty result
        // therefore means either a validator rejected the input and showed a toast, or the field
        // was empty under an unmatched type.
        String value = this.getText().toString().trim();
        switch (valueType) {
            case "QQ":
                value = validateQq(value);
                break;
            case "RealName":
                value = validateRealName(value);
                break;
            case "IdentityCard":
                value = validateIdCard(value);
                break;
            case "Phone":
                value = validatePhone(value);
                break;
            case "VerificationCode":
                value = validateVerificationCode(value);
                break;
            case "ImageCode":
                value = validateImageCode(value);
                break;
        }
        return value;
    }

    private String validateQq(String qqText) {
        if (TextUtils.isEmpty(qqText)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_QQ_empty));
            return "";
        }
        // Only the length is tested here, with no digit check: "12345" and an 11-character value
        // pass, while "1234" or a 12-character value gets the error toast.
        if (qqText.length() > 11 || qqText.length() < 5) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_QQ_error));
            return "";
        }
        return qqText;
    }

    private String validateRealName(String realNameText) {
        if (TextUtils.isEmpty(realNameText)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_real_name_empty));
            return "";
        }
        // The rule for acceptable names lives entirely in RegexUtils.isRealName; emptiness is
        // checked first so that case gets its own toast.
        if (!RegexUtils.isRealName(realNameText)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_real_name_error));
            return "";
        }
        return realNameText;
    }

    private String validateIdCard(String idCardText) {
        if (TextUtils.isEmpty(idCardText)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_id_card_empty));
            return "";
        }
        // The pattern has two alternatives. The first is 15 digits: a non-zero digit, seven
        // digits, a month from 00 to 12, a two-character day and three digits. The second is 18
        // characters: six digits starting non-zero, a four-digit year starting 1-9, the same month
        // and day fields, three digits, and a final digit or uppercase X. A lowercase x at the end
        // fails.
        String regex = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
        if (!RegexUtils.matches(regex, idCardText)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_id_card_error));
            return "";
        }
        return idCardText;
    }

    private String validatePhone(String phoneText) {
        if (TextUtils.isEmpty(phoneText)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_mphone_empty));
            return "";
        }
        // The pattern has three alternatives. The first is 0 plus 2-3 digits followed by one dash
        // or space, or 0 plus 2-4 digits in parentheses, then 6-8 digits, such as "010-1234567".
        // The second is a 6-8 digit number not starting with 0. The third is an 11-digit number
        // not starting with 0, such as "12345678901".
        String regex = "^(?:0[0-9]{2,3}[-\\s]{1}|\\(0[0-9]{2,4}\\))[0-9]{6,8}$|^[1-9]{1}[0-9]{5,7}$|^[1-9]{1}[0-9]{10}$";
        if (!RegexUtils.matches(regex, phoneText)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_mphone_error));
            return "";
        }
        return phoneText;
    }


    /**
     * 验证码
     */
    private String validateVerificationCode(String verificationCodeText) {
        // Only emptiness is checked; the code's format and correctness are left to whoever
        // consumes the value.
        if (TextUtils.isEmpty(verificationCodeText)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_verifi_code_empty));
            return "";
        }
        return verificationCodeText;
    }

    private String validateImageCode(String imageCodeText) {
        // As with the verification code, any non-empty text is accepted.
        if (TextUtils.isEmpty(imageCodeText)) {
            ToastUtils2.show(this.getContext(), this.getResources().getString(R.string.login_image_code_empty));
            return "";
        }
        return imageCodeText;
    }

    public ResultCallback getmBack() {
        return mBack;
    }

    public void setmBack(ResultCallback CallBack) {
        this.mBack = CallBack;
    }
}
