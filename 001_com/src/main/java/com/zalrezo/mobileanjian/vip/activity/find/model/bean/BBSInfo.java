/*
 * Pairs one BBS post with an array of image strings and passes both through a Parcel.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BBSInfo implements Parcelable {
    public BBS BBS;
    public String[] ImgList;

    public BBSInfo() {
    }

    public BBS getBBS() {
        return BBS;
    }

    public String[] getImgList() {
        return ImgList;
    }

    public void setBBS(BBS BBS) {
        this.BBS = BBS;
    }

    public void setImgList(String[] imgList) {
        ImgList = imgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the BBS class name before its values, which lets the constructor
     * rebuild the post through that class's loader. A null post or a null array is written as a
     * null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.BBS, 0);
        dest.writeStringArray(this.ImgList);
    }

    public BBSInfo(Parcel in) {
        this.BBS = in.readParcelable(com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS.class.getClassLoader());
        this.ImgList = in.createStringArray();
    }

    public static final Creator<BBSInfo> CREATOR = new Creator<BBSInfo>() {
        @Override
        public BBSInfo createFromParcel(Parcel source) {
            return new BBSInfo(source);
        }

        @Override
        public BBSInfo[] newArray(int size) {
            return new BBSInfo[size];
        }
    };
}
