/*
 * Holds the fields of one game entry behind getters and setters, plus a typeFromData marker that
 * callers can compare against the four constants ABGAMES_LIST, ABGAMES_DETAILS, FIND_DETAILS and
 * FIND_LIST. All twelve fields, the marker included, are parcelled in declaration order, so a
 * rebuilt object keeps the same marker.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Game implements Parcelable {

    private long GameID;
    private String ImgUrl;
    private String GameName;
    private String GameDesc;
    private String RelaseTime;
    private String GameSize;
    private int CanDownload;
    private String DownPath;
    private int DownCount;
    private String GamePackage;
    /**
     * IsShow is a long and is written with writeLong, unlike the int CanDownload, so the reader
     * must use readLong for it.
     */
    private long IsShow;
    /**
     * Defaults to 3, which equals FIND_DETAILS, for objects made with the no-argument constructor.
     * The Parcel constructor overwrites it with the stored value.
     */
    private int typeFromData = 3;

    public Game() {
    }

    /**
     * Reads the twelve values in the same order and with the same types that writeToParcel writes
     * them. A mismatch, such as readInt for GameID, would shift every later field.
     */
    protected Game(Parcel in) {
        GameID = in.readLong();
        ImgUrl = in.readString();
        GameName = in.readString();
        GameDesc = in.readString();
        RelaseTime = in.readString();
        GameSize = in.readString();
        CanDownload = in.readInt();
        DownPath = in.readString();
        DownCount = in.readInt();
        GamePackage = in.readString();
        IsShow = in.readLong();
        typeFromData = in.readInt();
    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    public long getGameID() {
        return GameID;
    }

    public void setGameID(long gameID) {
        GameID = gameID;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public String getGameDesc() {
        return GameDesc;
    }

    public void setGameDesc(String gameDesc) {
        GameDesc = gameDesc;
    }

    public String getRelaseTime() {
        return RelaseTime;
    }

    public void setRelaseTime(String relaseTime) {
        RelaseTime = relaseTime;
    }

    public String getGameSize() {
        return GameSize;
    }

    public void setGameSize(String gameSize) {
        GameSize = gameSize;
    }

    public int getCanDownload() {
        return CanDownload;
    }

    public void setCanDownload(int canDownload) {
        CanDownload = canDownload;
    }

    public String getDownPath() {
        return DownPath;
    }

    public void setDownPath(String downPath) {
        DownPath = downPath;
    }

    public int getDownCount() {
        return DownCount;
    }

    public void setDownCount(int downCount) {
        DownCount = downCount;
    }

    public String getGamePackage() {
        return GamePackage;
    }

    public void setGamePackage(String gamePackage) {
        GamePackage = gamePackage;
    }

    public long getIsShow() {
        return IsShow;
    }

    public void setIsShow(long isShow) {
        IsShow = isShow;
    }

    public int getTypeFromData() {
        return typeFromData;
    }

    /**
     * Accepts any int; nothing here checks that the value matches one of the four constants.
     */
    public void setTypeFromData(int typeFromData) {
        this.typeFromData = typeFromData;
    }

    /**
     * Candidate values for typeFromData, numbered 1 to 4. The class itself never branches on them,
     * so their meaning is left to callers.
     */
    public static final int ABGAMES_LIST = 1;
    public static final int ABGAMES_DETAILS = 2;
    public static final int FIND_DETAILS = 3;
    public static final int FIND_LIST = 4;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(GameID);
        dest.writeString(ImgUrl);
        dest.writeString(GameName);
        dest.writeString(GameDesc);
        dest.writeString(RelaseTime);
        dest.writeString(GameSize);
        dest.writeInt(CanDownload);
        dest.writeString(DownPath);
        dest.writeInt(DownCount);
        dest.writeString(GamePackage);
        dest.writeLong(IsShow);
        // Written last, so it is also the last value the Parcel constructor reads.
        dest.writeInt(typeFromData);
    }
}
