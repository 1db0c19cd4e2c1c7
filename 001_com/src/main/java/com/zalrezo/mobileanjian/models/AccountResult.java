package com.zalrezo.mobileanjian.models;

/**
 * The account server's answer to a login, register or password reset: code "100" is success, and
 * msg is the text shown to the user.
 */
public class AccountResult {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AccountResult{code=" + code + ", msg=" + msg + "}";
    }
}
