/*
 * Carries one entry of the game recommendation list (display text, image address, package download
 * data and jump settings) and lets it pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order, and
 * CREATOR hooks that constructor into Android's unparcelling.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏推荐列表
 */
public class RecommendList implements Parcelable {
    /**
     * 游戏ID
     */
    public long GameID;
    /**
     * 显示的图片地址
     */
    public String ImgUrl;
    /**
     * 显示的标题
     */
    public String Title;
    /**
     * 游戏描述
     */
    public String Desc;
    /**
     * 游戏发布时间
     */
    public String RelaseTime;
    /**
     * 游戏包大小文本描述
     */
    public String Size;
    /**
     * 是否异常包
     */
    public boolean isAbnormalGame;

    /**
     * 是否跳转到外部
     */
    public boolean IsJumpOutside;
    /**
     * 跳转的命令
     */
    public String JumpCommand;
    /**
     * 跳转的值
     */
    public String JumpValue;
    /**
     * 游戏的包名
     */
    public String GamePackage;
    /**
     * 游戏的下载地址
     */
    public String GamePackageUrl;
    /**
     * 游戏的大小
     */
    public String GamePackageSize;

    public String getDesc() {
        return Desc;
    }

    public long getGameID() {
        return GameID;
    }

    public String getGamePackage() {
        return GamePackage;
    }

    public String getGamePackageSize() {
        return GamePackageSize;
    }

    public String getGamePackageUrl() {
        return GamePackageUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getJumpCommand() {
        return JumpCommand;
    }

    public String getJumpValue() {
        return JumpValue;
    }

    public String getRelaseTime() {
        return RelaseTime;
    }

    public String getSize() {
        return Size;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isAbnormalGame() {
        return isAbnormalGame;
    }

    /**
     * Getter for the IsJumpOutside field, named in the is-form used for boolean properties.
     */
    public boolean isJumpOutside() {
        return IsJumpOutside;
    }

    public void setAbnormalGame(boolean abnormalGame) {
        isAbnormalGame = abnormalGame;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setGameID(long gameID) {
        GameID = gameID;
    }

    public void setGamePackage(String gamePackage) {
        GamePackage = gamePackage;
    }

    public void setGamePackageSize(String gamePackageSize) {
        GamePackageSize = gamePackageSize;
    }

    public void setGamePackageUrl(String gamePackageUrl) {
        GamePackageUrl = gamePackageUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setJumpCommand(String jumpCommand) {
        JumpCommand = jumpCommand;
    }

    public void setJumpOutside(boolean jumpOutside) {
        IsJumpOutside = jumpOutside;
    }

    public void setJumpValue(String jumpValue) {
        JumpValue = jumpValue;
    }

    public void setRelaseTime(String relaseTime) {
        RelaseTime = relaseTime;
    }

    public void setSize(String size) {
        Size = size;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the wire format: a long ID, five strings, two flag bytes, then five
        // strings. A new field has to go in at the same place in the Parcel constructor, or every
        // later read picks up the wrong value.
        parcel.writeLong(this.GameID);
        parcel.writeString(this.ImgUrl);
        parcel.writeString(this.Title);
        parcel.writeString(this.Desc);
        parcel.writeString(this.RelaseTime);
        parcel.writeString(this.Size);
        // Each boolean goes out as a byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.isAbnormalGame ? 1 : 0));
        parcel.writeByte((byte) (this.IsJumpOutside ? 1 : 0));
        parcel.writeString(this.JumpCommand);
        parcel.writeString(this.JumpValue);
        parcel.writeString(this.GamePackage);
        parcel.writeString(this.GamePackageUrl);
        parcel.writeString(this.GamePackageSize);
    }

    /**
     * Empty constructor for building an entry field by field through the setters.
     */
    public RecommendList() {
    }

    /**
     * Reads back in the order writeToParcel wrote; if the two sides drift apart, the fields after
     * the mismatch are misread.
     */
    public RecommendList(Parcel in) {
        this.GameID = in.readLong();
        this.ImgUrl = in.readString();
        this.Title = in.readString();
        this.Desc = in.readString();
        this.RelaseTime = in.readString();
        this.Size = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 written above.
        this.isAbnormalGame = in.readByte() != 0;
        this.IsJumpOutside = in.readByte() != 0;
        this.JumpCommand = in.readString();
        this.JumpValue = in.readString();
        this.GamePackage = in.readString();
        this.GamePackageUrl = in.readString();
        this.GamePackageSize = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild entries from a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<RecommendList> CREATOR = new Creator<RecommendList>() {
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
