/*
 * Replacement for the partner SDK's result base (the SDK is not served by any registry): the
 * code, msg, r and sign fields that every server answer carries. Written from its callers.
 */
package com.syterex.gundam.model;

import com.google.gson.annotations.SerializedName;

public class BaseResultWrapper {

    /**
     * 1 means success; any other value comes with a message in msg.
     */
    @SerializedName(value = "code", alternate = "Code")
    private Integer code;

    @SerializedName(value = "msg", alternate = "Msg")
    private String msg;

    @SerializedName(value = "r", alternate = "R")
    private int r;

    @SerializedName(value = "sign", alternate = "Sign")
    private String sign;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
