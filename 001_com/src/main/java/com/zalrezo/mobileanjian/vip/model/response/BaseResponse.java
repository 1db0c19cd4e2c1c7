/*
 * Carries a status code, a message and a data string, and can be passed between Android components
 * through a Parcel.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseResponse implements Parcelable {

    public int Code;
    public String Msg;
    public String Data;

    /**
     * Reads an int and then two strings, in the same order writeToParcel writes them; changing the
     * order or a type on only one side would misread every later field.
     */
    public BaseResponse(Parcel in) {
        Code = in.readInt();
        Msg = in.readString();
        Data = in.readString();
    }

    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Code);
        dest.writeString(Msg);
        dest.writeString(Data);
    }
}
