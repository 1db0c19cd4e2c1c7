/*
 * Holds one comment, its nested replies and a flag for whether more replies are shown, and carries
 * all of them through a Parcel. The replies are written as a typed list of ReplyList objects. The
 * reply list may be null, but getReplyList replaces a null with an empty list stored on this
 * object. Callers that add to the returned list therefore change this comment.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommentList implements Parcelable {
    public String AvatarUrl;
    public long CommentID;
    public String CommentUser;
    public String CommentUserID;
    public String CommentContent;
    public String RealseTime;
    public int IsOwner;
    public List<ReplyList> ReplyList;
    /**
     * Starts false. It is carried through the Parcel like the other fields, so the expanded state
     * survives a round trip.
     */
    public boolean isOpenMoreReply = false;

    public CommentList() {
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public long getCommentID() {
        return CommentID;
    }

    public String getCommentUser() {
        return CommentUser;
    }

    public String getCommentUserID() {
        return CommentUserID;
    }

    public int getIsOwner() {
        return IsOwner;
    }

    public String getRealseTime() {
        return RealseTime;
    }

    /**
     * On the first call with no list set, this creates and stores an empty list. The result is
     * never null, and later calls return that same list.
     */
    public List<ReplyList> getReplyList() {
        if (ReplyList == null) {
            ReplyList = new ArrayList<>();
        }
        return ReplyList;
    }

    public boolean isOpenMoreReply() {
        return isOpenMoreReply;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public void setCommentID(long commentID) {
        CommentID = commentID;
    }

    public void setCommentUser(String commentUser) {
        CommentUser = commentUser;
    }

    public void setCommentUserID(String commentUserID) {
        CommentUserID = commentUserID;
    }

    public void setIsOpenMoreReply(boolean openMoreReply) {
        isOpenMoreReply = openMoreReply;
    }

    public void setIsOwner(int isOwner) {
        IsOwner = isOwner;
    }

    public void setRealseTime(String realseTime) {
        RealseTime = realseTime;
    }

    public void setReplyList(List<ReplyList> replyList) {
        ReplyList = replyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes a null reply list as a null marker, and it comes back as null;
     * getReplyList then turns it into an empty list. The boolean is written as a single byte, 1
     * for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.CommentID);
        dest.writeString(this.CommentUser);
        dest.writeString(this.CommentUserID);
        dest.writeInt(this.IsOwner);
        dest.writeString(this.AvatarUrl);
        dest.writeString(this.CommentContent);
        dest.writeString(this.RealseTime);
        dest.writeTypedList(this.ReplyList);
        dest.writeByte(this.isOpenMoreReply ? (byte) 1 : (byte) 0);
    }

    public CommentList(Parcel in) {
        this.CommentID = in.readLong();
        this.CommentUser = in.readString();
        this.CommentUserID = in.readString();
        this.IsOwner = in.readInt();
        this.AvatarUrl = in.readString();
        this.CommentContent = in.readString();
        this.RealseTime = in.readString();
        // The class name is written in full because the field named ReplyList hides the class of
        // the same name inside this class. A bare ReplyList.CREATOR would refer to the field.
        this.ReplyList = in.createTypedArrayList(com.zalrezo.mobileanjian.vip.activity.find.model.bean.ReplyList.CREATOR);
        this.isOpenMoreReply = in.readByte() != 0;
    }

    public static final Creator<CommentList> CREATOR = new Creator<CommentList>() {
        @Override
        public CommentList createFromParcel(Parcel source) {
            return new CommentList(source);
        }

        @Override
        public CommentList[] newArray(int size) {
            return new CommentList[size];
        }
    };
}
