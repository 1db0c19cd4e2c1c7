/*
 * Extends SZScriptInfo with an add time, author, release date text, VIP flag and path, and makes
 * them parcelable. The superclass's state goes first in the parcel. The five own fields follow in
 * one fixed order, which writeToParcel and the Parcel constructor must keep identical, or every
 * later field is read from the wrong bytes.
 */
package com.syterex.gundam.tools.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;

public class SweepCodeScriptInfo extends SZScriptInfo {


    public long addTime;
    public String AuthorName; // 作者
    public String ReleaseDateStr;
    public boolean ToolVip; // 是否是Vip的功能

    public String SweepCodePath;

    public SweepCodeScriptInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first because the Parcel constructor calls super(in) before
        // reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.addTime);
        dest.writeString(this.AuthorName);
        dest.writeString(this.ReleaseDateStr);
        // A Parcel has no boolean write here, so the flag is stored as a byte: 1 for true and 0
        // for false.
        dest.writeByte(this.ToolVip ? (byte) 1 : (byte) 0);
        dest.writeString(this.SweepCodePath);
    }

    protected SweepCodeScriptInfo(Parcel in) {
        super(in);
        this.addTime = in.readLong();
        this.AuthorName = in.readString();
        this.ReleaseDateStr = in.readString();
        // Any non-zero byte reads as true, which matches the 1 that writeToParcel stores for true.
        this.ToolVip = in.readByte() != 0;
        this.SweepCodePath = in.readString();
    }

    public static final Parcelable.Creator<SweepCodeScriptInfo> CREATOR = new Parcelable.Creator<SweepCodeScriptInfo>() {
        @Override
        public SweepCodeScriptInfo createFromParcel(Parcel source) {
            return new SweepCodeScriptInfo(source);
        }

        @Override
        public SweepCodeScriptInfo[] newArray(int size) {
            return new SweepCodeScriptInfo[size];
        }
    };
}
