/*
 * Wraps a server reply as a status Code, a Message and a typed Data payload, and is Parcelable.
 * Only Code and Message are written and read back, so Data is null after a round trip through a
 * Parcel; the sole constructor reads from a Parcel, leaving no implicit no-arg constructor.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务器返回的数据类
 * 
 * @param <T> 返回数据的类型
 */
public class SLBaseResult<T> implements Parcelable {

    /**
     * 状态码
     */
    public int Code;

    /**
     * 提示信息
     */
    public String Message;

    public T Data;

    public SLBaseResult(Parcel in) {
        Code = in.readInt();
        Message = in.readString();
    }

    /**
     * CREATOR uses the raw type, so rebuilt instances carry no T and reaching a typed result needs
     * an unchecked conversion.
     */
    public static final Creator<SLBaseResult> CREATOR = new Creator<SLBaseResult>() {
        @Override
        public SLBaseResult createFromParcel(Parcel in) {
            return new SLBaseResult<>(in);
        }

        @Override
        public SLBaseResult[] newArray(int size) {
            return new SLBaseResult[size];
        }
    };

    public static Creator<SLBaseResult> getCREATOR() {
        return CREATOR;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(Code);
        parcel.writeString(Message);
    }

}
