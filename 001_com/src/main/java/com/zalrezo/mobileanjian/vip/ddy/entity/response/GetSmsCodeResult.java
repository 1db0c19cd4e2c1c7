/*
 * Holds one SmsCode string and makes it Parcelable. writeToParcel writes that string, the Parcel
 * constructor reads it back, and CREATOR delegates to that constructor.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSmsCodeResult implements Parcelable {

    public String SmsCode;

    /**
     * Leaves SmsCode null until setSmsCode is called. A null string survives a Parcel round trip
     * as null.
     */
    public GetSmsCodeResult() {
    }

    public GetSmsCodeResult(Parcel in) {
        SmsCode = in.readString();
    }

    public static final Creator<GetSmsCodeResult> CREATOR = new Creator<GetSmsCodeResult>() {
        @Override
        public GetSmsCodeResult createFromParcel(Parcel in) {
            return new GetSmsCodeResult(in);
        }

        @Override
        public GetSmsCodeResult[] newArray(int size) {
            return new GetSmsCodeResult[size];
        }
    };

    public String getSmsCode() {
        return SmsCode;
    }

    public void setSmsCode(String SmsCode) {
        this.SmsCode = SmsCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SmsCode);
    }
}
