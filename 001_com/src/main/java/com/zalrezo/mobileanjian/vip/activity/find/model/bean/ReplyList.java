/*
 * Holds one reply in a thread (its ID, the replier's nickname and ID, an owner marker, the content
 * and the time) and moves it through a Parcel. The write side and the read side list the same six
 * fields in the same order.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyList implements Parcelable {
    /**
     * 回复ID号
     */
    public long ReplyID;
    /**
     * 回复人的昵称
     */
    public String ReplyUser;
    /**
     * 回复人的ID号
     */
    public String ReplyUserID;
    /**
     * 是否是楼主层
     */
    public int IsOnwer;
    /**
     * 回复的内容
     */
    public String ReplyContent;
    /**
     * 回复时间
     */
    public String ReplyTime;

    public int getIsOnwer() {
        return IsOnwer;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public long getReplyID() {
        return ReplyID;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public String getReplyUser() {
        return ReplyUser;
    }

    public String getReplyUserID() {
        return ReplyUserID;
    }

    public void setIsOnwer(int isOnwer) {
        IsOnwer = isOnwer;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    public void setReplyID(long replyID) {
        ReplyID = replyID;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }

    public void setReplyUser(String replyUser) {
        ReplyUser = replyUser;
    }

    public void setReplyUserID(String replyUserID) {
        ReplyUserID = replyUserID;
    }

    public ReplyList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ReplyID);
        dest.writeString(this.ReplyUser);
        dest.writeString(this.ReplyUserID);
        // IsOnwer is an int and travels as a full int, not a flag byte, so any value set survives
        // the trip, not just 0 and 1.
        dest.writeInt(this.IsOnwer);
        dest.writeString(this.ReplyContent);
        dest.writeString(this.ReplyTime);
    }

    /**
     * Reads a long, two strings, an int and two strings, matching writeToParcel; keep both sides
     * in step when fields change.
     */
    public ReplyList(Parcel in) {
        this.ReplyID = in.readLong();
        this.ReplyUser = in.readString();
        this.ReplyUserID = in.readString();
        this.IsOnwer = in.readInt();
        this.ReplyContent = in.readString();
        this.ReplyTime = in.readString();
    }

    /**
     * Android looks this field up as CREATOR to rebuild single replies and reply arrays.
     */
    public static final Parcelable.Creator<ReplyList> CREATOR = new Parcelable.Creator<ReplyList>() {
        @Override
        public ReplyList createFromParcel(Parcel source) {
            return new ReplyList(source);
        }

        @Override
        public ReplyList[] newArray(int size) {
            return new ReplyList[size];
        }
    };
}
