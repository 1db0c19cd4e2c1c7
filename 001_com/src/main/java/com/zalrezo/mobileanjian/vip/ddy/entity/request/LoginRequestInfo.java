/*
 * Login request that adds a phone number and a password to the base request values. It parcels
 * them after the superclass fields, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import android.os.Parcel;

public class LoginRequestInfo extends CMBaseRequestValueInfo {
    public String MobilePhone;
    public String Password;

    /**
     * Base values come from an existing CMBaseRequestValueInfo; MobilePhone and Password stay null
     * until set.
     */
    public LoginRequestInfo(CMBaseRequestValueInfo baseRequestValueInfo) {
        super(baseRequestValueInfo);
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getPassword() {
        return Password;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        Password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is superclass fields, then MobilePhone, then Password. The Parcel
        // constructor must read in exactly this order, or the two strings end up in each other's
        // fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.MobilePhone);
        dest.writeString(this.Password);
    }

    public LoginRequestInfo(Parcel in) {
        super(in);
        this.MobilePhone = in.readString();
        this.Password = in.readString();
    }

    public static final Creator<LoginRequestInfo> CREATOR = new Creator<LoginRequestInfo>() {
        @Override
        public LoginRequestInfo createFromParcel(Parcel source) {
            return new LoginRequestInfo(source);
        }

        @Override
        public LoginRequestInfo[] newArray(int size) {
            return new LoginRequestInfo[size];
        }
    };
}
