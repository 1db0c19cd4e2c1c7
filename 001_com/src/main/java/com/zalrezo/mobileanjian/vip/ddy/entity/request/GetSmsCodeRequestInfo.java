/*
 * Request that adds a mobile phone number to the base request values. It is parcelable:
 * MobilePhone is written after whatever the superclass writes, and CREATOR rebuilds the object
 * through the Parcel constructor.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import android.os.Parcel;

public class GetSmsCodeRequestInfo extends CMBaseRequestValueInfo {

    /**
     * Starts as an empty string rather than null, so a request built without calling
     * setMobilePhone still parcels a non-null value.
     */
    public String MobilePhone = "";

    public GetSmsCodeRequestInfo(CMBaseRequestValueInfo baseRequestValueInfo) {
        super(baseRequestValueInfo);
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first; the Parcel constructor calls super(in) before reading
        // MobilePhone, so both sides follow the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.MobilePhone);
    }

    public GetSmsCodeRequestInfo() {
    }

    public GetSmsCodeRequestInfo(Parcel in) {
        super(in);
        this.MobilePhone = in.readString();
    }

    public static final Creator<GetSmsCodeRequestInfo> CREATOR = new Creator<GetSmsCodeRequestInfo>() {
        @Override
        public GetSmsCodeRequestInfo createFromParcel(Parcel source) {
            return new GetSmsCodeRequestInfo(source);
        }

        @Override
        public GetSmsCodeRequestInfo[] newArray(int size) {
            return new GetSmsCodeRequestInfo[size];
        }
    };
}
