/*
 * Generic reply envelope holding an int Code, a String Message and a payload of type T, exposed
 * through public fields and plain accessors.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

/**
 * 接口返回基类
 */

public class BaseResponse<T> {

    public int Code;
    public String Message;
    public T Data;

    public int getCode() {
        return Code;
    }

    public T getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
