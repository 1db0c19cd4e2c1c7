/*
 * Holds the reply to publishing a comment or reply on a post: the outer result wraps one
 * RealseCommentData with an integer NeedCheck, a Message, and the created comment and reply items.
 * Both levels are Parcelable. The outer object nests the inner one with writeParcelable, and each
 * Parcel constructor reads fields back in write order. Field set and layout match
 * BBSRealseCommentData, though the two types are not interchangeable.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ReplyList;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

/**
 * Description:帖子发布评论与回复返回数据的类
 */

public class RealseCommentResult extends ResultWrapper implements Parcelable {
    public RealseCommentData data;

    public RealseCommentData getData() {
        return data;
    }

    public void setData(RealseCommentData data) {
        this.data = data;
    }

    /**
     * Unlike the other results in this package, this constructor has no explicit super() call;
     * Java inserts one anyway, so the behaviour is the same.
     */
    public RealseCommentResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class RealseCommentData implements Parcelable {
        public int NeedCheck;
        public String Message;
        public CommentList CommentInfo;
        public ReplyList ReplyInfo;

        public int getNeedCheck() {
            return NeedCheck;
        }

        public void setNeedCheck(int NeedCheck) {
            this.NeedCheck = NeedCheck;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public CommentList getCommentInfo() {
            return CommentInfo;
        }

        public void setCommentInfo(CommentList CommentInfo) {
            this.CommentInfo = CommentInfo;
        }

        public ReplyList getReplyInfo() {
            return ReplyInfo;
        }

        public void setReplyInfo(ReplyList ReplyInfo) {
            this.ReplyInfo = ReplyInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: NeedCheck, Message, comment, reply. RealseCommentData(Parcel) reads in the
            // same order, so changing one method requires the same change in the other.
            dest.writeInt(this.NeedCheck);
            dest.writeString(this.Message);
            // Either item may be null; writeParcelable stores a null marker, which readParcelable
            // returns as null.
            dest.writeParcelable(this.CommentInfo, 0);
            dest.writeParcelable(this.ReplyInfo, 0);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit default one;
         * without it the type could not be created empty and filled through the setters.
         */
        public RealseCommentData() {
        }

        public RealseCommentData(Parcel in) {
            this.NeedCheck = in.readInt();
            this.Message = in.readString();
            this.CommentInfo = in.readParcelable(CommentList.class.getClassLoader());
            this.ReplyInfo = in.readParcelable(ReplyList.class.getClassLoader());
        }

        public static final Creator<RealseCommentData> CREATOR = new Creator<RealseCommentData>() {
            @Override
            public RealseCommentData createFromParcel(Parcel source) {
                return new RealseCommentData(source);
            }

            @Override
            public RealseCommentData[] newArray(int size) {
                return new RealseCommentData[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data goes into the Parcel, matching the single readParcelable in the Parcel
        // constructor.
        dest.writeParcelable(this.data, 0);
    }

    public RealseCommentResult(Parcel in) {
        this.data = in.readParcelable(RealseCommentData.class.getClassLoader());
    }

    public static final Creator<RealseCommentResult> CREATOR = new Creator<RealseCommentResult>() {
        @Override
        public RealseCommentResult createFromParcel(Parcel source) {
            return new RealseCommentResult(source);
        }

        @Override
        public RealseCommentResult[] newArray(int size) {
            return new RealseCommentResult[size];
        }
    };
}
