/*
 * Describes a comment action on a post: who acts, on which post, which kind of operation, which
 * comment and with what text. It implements Parcelable by writing the five fields in declaration
 * order and reading them back in that same order in the Parcel constructor. The CREATOR passes
 * incoming parcels to that constructor.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class BBSRealseCommentRequest extends BaseRequestInfo implements Parcelable {
    /*
    *  用户编号
    * */
    public String UserID;
    /*
    * 帖子编号
    * */
    public long BBSID;
    /*
     * 操作类型
     * */
    public int RelaseType;
    /*
    * 评论编号
    * */
    public long CommentID;
    /*
    * 评论内容
    * */
    public String CommentContent;

    /**
     * Explicit because the Parcel constructor would otherwise leave no way to create an empty
     * instance for the setters.
     */
    public BBSRealseCommentRequest() {}

    public long getBBSID() {
        return BBSID;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public long getCommentID() {
        return CommentID;
    }

    public int getRelaseType() {
        return RelaseType;
    }

    public String getUserID() {
        return UserID;
    }

    public void setBBSID(long BBSID) {
        this.BBSID = BBSID;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public void setCommentID(long commentID) {
        CommentID = commentID;
    }

    public void setRelaseType(int relaseType) {
        RelaseType = relaseType;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BBSRealseCommentRequest> CREATOR = new Creator<BBSRealseCommentRequest>() {
        @Override
        public BBSRealseCommentRequest createFromParcel(Parcel parcel) {
            return new BBSRealseCommentRequest(parcel);
        }

        @Override
        public BBSRealseCommentRequest[] newArray(int i) {
            return new BBSRealseCommentRequest[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The types are written in the order String, long, int, long, String, and the Parcel
        // constructor must read in exactly this sequence. Swapping two writes without swapping the
        // reads makes every later field read from the wrong position.
        parcel.writeString(UserID);
        parcel.writeLong(BBSID);
        parcel.writeInt(RelaseType);
        parcel.writeLong(CommentID);
        parcel.writeString(CommentContent);
    }

    /**
     * A UserID or CommentContent that was null on write comes back as null, since readString
     * returns null for a written null.
     */
    public BBSRealseCommentRequest(Parcel in) {
        UserID = in.readString();
        BBSID = in.readLong();
        RelaseType = in.readInt();
        CommentID = in.readLong();
        CommentContent = in.readString();
    }
}
