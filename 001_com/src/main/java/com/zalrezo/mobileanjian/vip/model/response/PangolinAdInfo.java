/*
 * Holds one ad slot configuration and can be passed between Android components as a Parcelable.
 * All seven instance fields are written by writeToParcel and read back by the Parcel constructor
 * in the same order, so a round trip keeps every value. The Parcel constructor is the only one
 * declared, so the class has no implicit no-arg constructor.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 穿山甲广告的实体
 */
public class PangolinAdInfo implements Parcelable {

    /**
     * 穿山甲广告配置的Id
     */
    public long CfgID;

    /**
     * 广告位是否启用(0 禁用 1 启用)
     */
    public int Active;

    /**
     * 广告位（1 全屏广告，2 激励视频，3 banner广告，4 开屏广告）
     */
    public int AdvertPosition;

    /**
     * No range is enforced; any int is stored and parcelled as given.
     */
    public int ShowPossibility;

    /**
     * 穿山甲后台的广告位ID名称
     */
    public String PangleCodeName;

    /**
     * 穿山甲后台的广告位ID
     */
    public long PangleCodeID;

    /**
     * 穿山甲的广告APP的ID
     */
    public long PangleAppID;


    /**
     * The read order long, int, int, int, String, long, long must match writeToParcel exactly;
     * swapping two reads of different width would shift every value after them.
     */
    public PangolinAdInfo(Parcel in) {
        CfgID = in.readLong();
        Active = in.readInt();
        AdvertPosition = in.readInt();
        ShowPossibility = in.readInt();
        // readString returns null when a null PangleCodeName was written, so the name may be null
        // after unparceling.
        PangleCodeName = in.readString();
        PangleCodeID = in.readLong();
        PangleAppID = in.readLong();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays; getCREATOR only
     * returns it.
     */
    public static final Creator<PangolinAdInfo> CREATOR = new Creator<PangolinAdInfo>() {
        @Override
        public PangolinAdInfo createFromParcel(Parcel in) {
            return new PangolinAdInfo(in);
        }

        @Override
        public PangolinAdInfo[] newArray(int size) {
            return new PangolinAdInfo[size];
        }
    };

    public static Creator<PangolinAdInfo> getCREATOR() {
        return CREATOR;
    }

    public int getActive() {
        return Active;
    }

    public int getAdvertPosition() {
        return AdvertPosition;
    }

    public long getCfgID() {
        return CfgID;
    }

    public long getPangleAppID() {
        return PangleAppID;
    }

    public long getPangleCodeID() {
        return PangleCodeID;
    }

    public String getPangleCodeName() {
        return PangleCodeName;
    }

    public int getShowPossibility() {
        return ShowPossibility;
    }

    public void setActive(int active) {
        Active = active;
    }

    public void setAdvertPosition(int advertPosition) {
        AdvertPosition = advertPosition;
    }

    public void setCfgID(long cfgID) {
        CfgID = cfgID;
    }

    public void setPangleAppID(long pangleAppID) {
        PangleAppID = pangleAppID;
    }

    public void setPangleCodeID(long pangleCodeID) {
        PangleCodeID = pangleCodeID;
    }

    public void setPangleCodeName(String pangleCodeName) {
        PangleCodeName = pangleCodeName;
    }

    public void setShowPossibility(int showPossibility) {
        ShowPossibility = showPossibility;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(CfgID);
        parcel.writeInt(Active);
        parcel.writeInt(AdvertPosition);
        parcel.writeInt(ShowPossibility);
        parcel.writeString(PangleCodeName);
        parcel.writeLong(PangleCodeID);
        parcel.writeLong(PangleAppID);
    }
}
