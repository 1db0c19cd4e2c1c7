/*
 * Extends the script list entry with an array of screenshot addresses, appending that array to the
 * end of the parent's Parcel data.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 脚本详情的Bean对象
 */
public class ScriptInfo extends ScriptList implements Parcelable {
    /**
     * 脚本截图信息
     */
    public String[] ImgList;

    public String[] getImgList() {
        return ImgList;
    }

    public void setImgList(String[] imgList) {
        ImgList = imgList;
    }

    public ScriptInfo() {
        super();
    }

    public ScriptInfo(Parcel in) {
        // The parent reads its fields first, so the array is read from where writeToParcel put it,
        // after super's fields.
        super(in);
        this.ImgList = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeStringArray(this.ImgList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A separate CREATOR, so unparcelling through this class builds a ScriptInfo with ImgList
     * rather than a bare ScriptList.
     */
    public static final Creator<ScriptInfo> CREATOR = new Creator<ScriptInfo>() {
        @Override
        public ScriptInfo createFromParcel(Parcel in) {
            return new ScriptInfo(in);
        }

        @Override
        public ScriptInfo[] newArray(int size) {
            return new ScriptInfo[size];
        }
    };
}
