/*
 * Generic result wrapper holding an int Code, a Message and a payload of type T, with getters and
 * setters for each. It is parcelable through CREATOR and the Parcel constructor.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CMBaseResult<T> implements Parcelable {

    /**
     * The framework looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<CMBaseResult> CREATOR = new Creator<CMBaseResult>() {
        @Override
        public CMBaseResult createFromParcel(Parcel in) {
            return new CMBaseResult(in);
        }

        @Override
        public CMBaseResult[] newArray(int size) {
            return new CMBaseResult[size];
        }
    };
    /**
     * Code : 0
     * Message : string
     * Data : null
     */

    public T Data;
    public int Code;
    public String Message;

    /**
     * Reads Code and then Message, the order writeToParcel uses; Data is not read, so it is null
     * on an instance rebuilt from a parcel.
     */
    public CMBaseResult(Parcel in) {
        Code = in.readInt();
        Message = in.readString();
    }

    public static Creator<CMBaseResult> getCREATOR() {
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
    public String toString() {
        return "CMBaseResult{" +
                "Code=" + Code +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; changing one side alone makes the fields
        // read back wrongly.
        dest.writeInt(Code);
        dest.writeString(Message);
    }
}
