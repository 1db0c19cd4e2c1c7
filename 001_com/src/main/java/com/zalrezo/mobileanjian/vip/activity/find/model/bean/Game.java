/*
 * Holds one game's details as public fields and passes them through a Parcel. Besides the game
 * data it keeps typeFromData, an int whose default of 3 equals FIND_DETAILS among the four
 * constants declared here. The Parcel carries this value, so the receiver sees the sender's value
 * rather than the default.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Game implements Parcelable {
    /**
     * These constants are distinct ints from 1 to 4. Nothing in this class checks that
     * typeFromData holds one of them.
     */
    public static final int ABGAMES_LIST = 1;
    public static final int ABGAMES_DETAILS = 2;
    public static final int FIND_DETAILS = 3;
    public static final int FIND_LIST = 4;

    public long GameID;
    /**
     * IsShow is a long and travels as a long in the Parcel, while CanDownload and DownCount are
     * ints. The kinds must match between write and read.
     */
    public long IsShow;
    public String ImgUrl;
    public String GameName;
    public String GameDesc;
    public String GamePackage;
    public String RelaseTime;
    public String GameSize;
    public String DownPath;
    public int CanDownload;
    public int DownCount;
    /**
     * The default of 3 applies to objects from the no-arg constructor. The Parcel constructor
     * replaces it with the written value.
     */
    public int typeFromData = 3;

    public int getCanDownload() {
        return CanDownload;
    }

    public int getDownCount() {
        return DownCount;
    }

    public String getDownPath() {
        return DownPath;
    }

    public String getGameDesc() {
        return GameDesc;
    }

    public long getGameID() {
        return GameID;
    }

    public String getGameName() {
        return GameName;
    }

    public String getGamePackage() {
        return GamePackage;
    }

    public String getGameSize() {
        return GameSize;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public long getIsShow() {
        return IsShow;
    }

    public String getRelaseTime() {
        return RelaseTime;
    }

    public int getTypeFromData() {
        return typeFromData;
    }

    public void setCanDownload(int canDownload) {
        CanDownload = canDownload;
    }

    public void setDownCount(int downCount) {
        DownCount = downCount;
    }

    public void setDownPath(String downPath) {
        DownPath = downPath;
    }

    public void setGameDesc(String gameDesc) {
        GameDesc = gameDesc;
    }

    public void setGameID(long gameID) {
        GameID = gameID;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public void setGamePackage(String gamePackage) {
        GamePackage = gamePackage;
    }

    public void setGameSize(String gameSize) {
        GameSize = gameSize;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setIsShow(long isShow) {
        IsShow = isShow;
    }

    public void setRelaseTime(String relaseTime) {
        RelaseTime = relaseTime;
    }

    public void setTypeFromData(int typeFromData) {
        this.typeFromData = typeFromData;
    }

    public Game() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve values in an order unlike the declaration order, ending with IsShow and
     * typeFromData. The Parcel constructor reads them back in this exact order and with the same
     * long, int or String kind, so a new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.GameID);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.GameName);
        dest.writeString(this.GameDesc);
        dest.writeString(this.RelaseTime);
        dest.writeString(this.GameSize);
        dest.writeInt(this.CanDownload);
        dest.writeString(this.DownPath);
        dest.writeInt(this.DownCount);
        dest.writeString(this.GamePackage);
        dest.writeLong(this.IsShow);
        dest.writeInt(this.typeFromData);
    }

    public Game(Parcel in) {
        this.GameID = in.readLong();
        this.ImgUrl = in.readString();
        this.GameName = in.readString();
        this.GameDesc = in.readString();
        this.RelaseTime = in.readString();
        this.GameSize = in.readString();
        this.CanDownload = in.readInt();
        this.DownPath = in.readString();
        this.DownCount = in.readInt();
        this.GamePackage = in.readString();
        this.IsShow = in.readLong();
        this.typeFromData = in.readInt();
    }

    /**
     * GameInfo rebuilds its nested Game through readParcelable, which finds this CREATOR on the
     * Game class.
     */
    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel source) {
            return new Game(source);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };
}
