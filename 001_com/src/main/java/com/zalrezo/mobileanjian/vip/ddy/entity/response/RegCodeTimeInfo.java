package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bound registration code's expiry, as the server sends it back after binding.
 */
public class RegCodeTimeInfo implements Parcelable {

    public long ExpireTime;

    public RegCodeTimeInfo() {
    }

    public RegCodeTimeInfo(Parcel in) {
        this.ExpireTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ExpireTime);
    }

    public static final Creator<RegCodeTimeInfo> CREATOR = new Creator<RegCodeTimeInfo>() {
        @Override
        public RegCodeTimeInfo createFromParcel(Parcel source) {
            return new RegCodeTimeInfo(source);
        }

        @Override
        public RegCodeTimeInfo[] newArray(int size) {
            return new RegCodeTimeInfo[size];
        }
    };
}
