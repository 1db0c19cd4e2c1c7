/*
 * Carries one game's id, name, package name and icon URL as public fields and packs them into an
 * Android Parcel. The four fields are written and read in the same order: the long first, then the
 * three strings.
 */
package com.syterex.gundam.fengwoscript.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 脚本作用的游戏信息
 * 
 */
public class SingleGameModel implements Parcelable {

    public long GameID;

    public String GameName;

    public String PackageName;

    public String IconUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.GameID);
        dest.writeString(this.GameName);
        dest.writeString(this.PackageName);
        dest.writeString(this.IconUrl);
    }

    public SingleGameModel() {
    }

    /**
     * Must read in the same order that writeToParcel writes. Swapping two of the strings would
     * silently exchange their values rather than fail.
     */
    protected SingleGameModel(Parcel in) {
        this.GameID = in.readLong();
        this.GameName = in.readString();
        this.PackageName = in.readString();
        this.IconUrl = in.readString();
    }

    public static final Parcelable.Creator<SingleGameModel> CREATOR = new Parcelable.Creator<SingleGameModel>() {
        @Override
        public SingleGameModel createFromParcel(Parcel source) {
            return new SingleGameModel(source);
        }

        @Override
        public SingleGameModel[] newArray(int size) {
            return new SingleGameModel[size];
        }
    };
}
