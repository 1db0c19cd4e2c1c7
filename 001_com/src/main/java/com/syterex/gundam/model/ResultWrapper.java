/*
 * Gson response envelope that adds a typed payload and an integer message type to
 * BaseResultWrapper, reading either lowercase or capitalized JSON keys.
 */
package com.syterex.gundam.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一功能一泛型
 */
public class ResultWrapper<T> extends BaseResultWrapper {

    /**
     * Gson needs the full parameterized type, for example via a TypeToken, to build T.
     */
    @SerializedName(value = "data", alternate = "Data")
    private T data;
    @SerializedName(value = "msgtype", alternate = "Msgtype")
    private int msgtype;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }
}
