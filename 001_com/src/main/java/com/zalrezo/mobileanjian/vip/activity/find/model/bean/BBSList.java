/*
 * Holds the summary fields of one forum-list entry and makes them Parcelable. BBS extends this
 * class, so this Parcel layout is also the leading part of every BBS Parcel. The fields are public
 * and the accessors add no logic.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BBSList implements Parcelable {
    public int IsTop;//  置顶显示
    public long BBSID;
    public String BBSTitle;
    public String ReaseUser;
    public String AvatarUrl;//头像路径地址
    public int ReplayCount;
    public String ReaseUserID;
    public String RelaseTime;
    public String LastReplayTime;

    public BBSList() {
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public long getBBSID() {
        return BBSID;
    }

    public String getBBSTitle() {
        return BBSTitle;
    }

    public int getIsTop() {
        return IsTop;
    }

    public String getLastReplayTime() {
        return LastReplayTime;
    }

    public String getReaseUser() {
        return ReaseUser;
    }

    public String getReaseUserID() {
        return ReaseUserID;
    }

    public String getRelaseTime() {
        return RelaseTime;
    }

    public int getReplayCount() {
        return ReplayCount;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public void setBBSID(long BBSID) {
        this.BBSID = BBSID;
    }

    public void setBBSTitle(String BBSTitle) {
        this.BBSTitle = BBSTitle;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public void setLastReplayTime(String lastReplayTime) {
        LastReplayTime = lastReplayTime;
    }

    public void setReaseUser(String reaseUser) {
        ReaseUser = reaseUser;
    }

    public void setReaseUserID(String reaseUserID) {
        ReaseUserID = reaseUserID;
    }

    public void setRelaseTime(String relaseTime) {
        RelaseTime = relaseTime;
    }

    public void setReplayCount(int replayCount) {
        ReplayCount = replayCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values: BBSID as a long, six strings, then ReplayCount and IsTop as ints. The
     * Parcel constructor must read the same kinds in the same order. A subclass must call this
     * before writing its own values, because BBS reads its extras right after these nine.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.BBSID);
        dest.writeString(this.AvatarUrl);
        dest.writeString(this.BBSTitle);
        dest.writeString(this.ReaseUser);
        dest.writeString(this.ReaseUserID);
        dest.writeString(this.RelaseTime);
        dest.writeString(this.LastReplayTime);
        dest.writeInt(this.ReplayCount);
        dest.writeInt(this.IsTop);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. A new field must be added at
     * the same position in both methods, or every following value shifts.
     */
    public BBSList(Parcel in) {
        this.BBSID = in.readLong();
        this.AvatarUrl = in.readString();
        this.BBSTitle = in.readString();
        this.ReaseUser = in.readString();
        this.ReaseUserID = in.readString();
        this.RelaseTime = in.readString();
        this.LastReplayTime = in.readString();
        this.ReplayCount = in.readInt();
        this.IsTop = in.readInt();
    }

    /**
     * This CREATOR is used when a Parcel names BBSList itself. A BBS instance is rebuilt through
     * BBS's own CREATOR instead.
     */
    public static final Creator<BBSList> CREATOR = new Creator<BBSList>() {
        @Override
        public BBSList createFromParcel(Parcel source) {
            return new BBSList(source);
        }

        @Override
        public BBSList[] newArray(int size) {
            return new BBSList[size];
        }
    };
}
