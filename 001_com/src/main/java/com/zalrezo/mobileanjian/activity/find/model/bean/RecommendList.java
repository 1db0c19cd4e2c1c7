/*
 * Holds one recommended entry behind getters and setters: a title, an image, a jump command and
 * value, package details and an isAbnormalGame flag. The twelve fields are parcelled in a fixed
 * order that differs from declaration order, so writeToParcel and the Parcel constructor must be
 * changed together.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendList implements Parcelable {

    private long GameID;
    private String ImgUrl;
    private String Title;
    private String Desc;
    private String RelaseTime;
    private String Size;
    private String JumpCommand;
    private String JumpValue;
    private String GamePackage;
    private String GamePackageUrl;
    private String GamePackageSize;
    /**
     * A primitive boolean, so it is false until setAbnormalGame is called or a Parcel is read.
     */
    private boolean isAbnormalGame;

    public String getJumpCommand() {
        return JumpCommand;
    }

    public void setJumpCommand(String jumpCommand) {
        JumpCommand = jumpCommand;
    }

    public String getJumpValue() {
        return JumpValue;
    }

    public void setJumpValue(String jumpValue) {
        JumpValue = jumpValue;
    }

    public String getGamePackage() {
        return GamePackage;
    }

    public void setGamePackage(String gamePackage) {
        GamePackage = gamePackage;
    }

    public String getGamePackageUrl() {
        return GamePackageUrl;
    }

    public void setGamePackageUrl(String gamePackageUrl) {
        GamePackageUrl = gamePackageUrl;
    }

    public String getGamePackageSize() {
        return GamePackageSize;
    }

    public void setGamePackageSize(String gamePackageSize) {
        GamePackageSize = gamePackageSize;
    }

    public boolean isAbnormalGame() {
        return isAbnormalGame;
    }

    public void setAbnormalGame(boolean abnormalGame) {
        isAbnormalGame = abnormalGame;
    }

    public long getGameID() {
        return GameID;
    }

    public void setGameID(long GameID) {
        this.GameID = GameID;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getRelaseTime() {
        return RelaseTime;
    }

    public void setRelaseTime(String RelaseTime) {
        this.RelaseTime = RelaseTime;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    /**
     * Leaves every field at its default: GameID is 0, the strings are null and isAbnormalGame is
     * false.
     */
    public RecommendList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.GameID);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.Title);
        dest.writeString(this.Desc);
        dest.writeString(this.RelaseTime);
        dest.writeString(this.Size);
        // The flag is written seventh, between Size and JumpCommand, as a single byte of 1 or 0,
        // even though it is declared last. The reader must take it at the same spot.
        dest.writeByte(this.isAbnormalGame ? (byte) 1 : (byte) 0);
        dest.writeString(this.JumpCommand);
        dest.writeString(this.JumpValue);
        dest.writeString(this.GamePackage);
        dest.writeString(this.GamePackageUrl);
        dest.writeString(this.GamePackageSize);
    }

    protected RecommendList(Parcel in) {
        // Reads in the writer's sequence: GameID as a long, then five strings, then the flag byte,
        // then five more strings.
        this.GameID = in.readLong();
        this.ImgUrl = in.readString();
        this.Title = in.readString();
        this.Desc = in.readString();
        this.RelaseTime = in.readString();
        this.Size = in.readString();
        // Any non-zero byte reads back as true, so a stored 1 restores true and a stored 0
        // restores false.
        this.isAbnormalGame = in.readByte() != 0;
        this.JumpCommand = in.readString();
        this.JumpValue = in.readString();
        this.GamePackage = in.readString();
        this.GamePackageUrl = in.readString();
        this.GamePackageSize = in.readString();
    }

    public static final Parcelable.Creator<RecommendList> CREATOR = new Parcelable.Creator<RecommendList>() {
        @Override
        public RecommendList createFromParcel(Parcel source) {
            return new RecommendList(source);
        }

        @Override
        public RecommendList[] newArray(int size) {
            return new RecommendList[size];
        }
    };
}
