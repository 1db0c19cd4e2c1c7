package com.zalrezo.mobileanjian.vip.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个广告位的开关: Id 为广告位, Status 为是否开启
 */
public class AdStatusInfo implements Parcelable {

    public int Id;

    public boolean Status;

    public AdStatusInfo() {
    }

    protected AdStatusInfo(Parcel in) {
        Id = in.readInt();
        Status = in.readByte() != 0;
    }

    public static final Creator<AdStatusInfo> CREATOR = new Creator<AdStatusInfo>() {
        @Override
        public AdStatusInfo createFromParcel(Parcel in) {
            return new AdStatusInfo(in);
        }

        @Override
        public AdStatusInfo[] newArray(int size) {
            return new AdStatusInfo[size];
        }
    };

    public int getId() {
        return Id;
    }

    public boolean isStatus() {
        return Status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(Id);
        parcel.writeByte((byte) (Status ? 1 : 0));
    }
}
