/*
 * Shared request header holding a user id, an app id and an SDK type, passed between processes as
 * a Parcelable. Subclasses take these three values from an existing header through the copy
 * constructor. Parcelable subclasses write the header fields first and then their own. Their
 * creators rebuild the header through CREATOR before reading the rest, so both sides keep one
 * order.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求参数的公共基类，可通过Parcel在进程间传递
 */
public class CMBaseRequestValueInfo implements Parcelable {

    public long UserId;
    public long AppId;
    /**
     * Set to 2 only by the no-argument constructor; the copy and Parcel constructors overwrite it
     * with the source value.
     */
    public int DDYSDKType = 2;


    public CMBaseRequestValueInfo() {
    }

    @Override
    public String toString() {
        return "CMBaseRequestValueInfo{" +
                "UserId=" + UserId +
                ", AppId='" + AppId + '\'' +
                ", DDYSDKType='" + DDYSDKType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order user id, app id, SDK type must match the Parcel constructor below, since
        // Parcel reads values back by position.
        dest.writeLong(this.UserId);
        dest.writeLong(this.AppId);
        dest.writeInt(this.DDYSDKType);
    }

    public CMBaseRequestValueInfo(CMBaseRequestValueInfo cmBaseRequestValueInfo) {
        this.UserId = cmBaseRequestValueInfo.UserId;
        this.AppId = cmBaseRequestValueInfo.AppId;
        this.DDYSDKType = cmBaseRequestValueInfo.DDYSDKType;
    }

    public CMBaseRequestValueInfo(Parcel in) {
        this.UserId = in.readLong();
        this.AppId = in.readLong();
        this.DDYSDKType = in.readInt();
    }

    public static final Creator<CMBaseRequestValueInfo> CREATOR = new Creator<CMBaseRequestValueInfo>() {

        @Override
        public CMBaseRequestValueInfo createFromParcel(Parcel source) {
            return new CMBaseRequestValueInfo(source);
        }

        @Override
        public CMBaseRequestValueInfo[] newArray(int size) {
            return new CMBaseRequestValueInfo[size];
        }
    };
}
