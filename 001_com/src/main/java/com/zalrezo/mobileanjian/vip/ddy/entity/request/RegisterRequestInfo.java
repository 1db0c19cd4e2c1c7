/*
 * Registration request that adds a phone number, a password and an SMS code to the base request
 * values. It parcels the three strings after the superclass fields, and CREATOR rebuilds it
 * through the Parcel constructor.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterRequestInfo extends CMBaseRequestValueInfo {
    public String MobilePhone;
    public String Password;
    public String SmsCode;

    public RegisterRequestInfo(CMBaseRequestValueInfo baseRequestValueInfo) {
        super(baseRequestValueInfo);
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getPassword() {
        return Password;
    }

    public String getSmsCode() {
        return SmsCode;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setSmsCode(String smsCode) {
        SmsCode = smsCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is superclass fields, then MobilePhone, Password and SmsCode; the Parcel
        // constructor reads the same sequence, so any new field must be added at the same position
        // on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.MobilePhone);
        dest.writeString(this.Password);
        dest.writeString(this.SmsCode);
    }

    /**
     * Leaves all three strings null and relies on the superclass having a no-argument constructor.
     */
    public RegisterRequestInfo() {
    }

    public RegisterRequestInfo(Parcel in) {
        super(in);
        this.MobilePhone = in.readString();
        this.Password = in.readString();
        this.SmsCode = in.readString();
    }

    /**
     * Parcelable.Creator is the same interface as the unqualified Creator used in the sibling
     * request classes.
     */
    public static final Parcelable.Creator<RegisterRequestInfo> CREATOR = new Parcelable.Creator<RegisterRequestInfo>() {
        @Override
        public RegisterRequestInfo createFromParcel(Parcel source) {
            return new RegisterRequestInfo(source);
        }

        @Override
        public RegisterRequestInfo[] newArray(int size) {
            return new RegisterRequestInfo[size];
        }
    };
}
