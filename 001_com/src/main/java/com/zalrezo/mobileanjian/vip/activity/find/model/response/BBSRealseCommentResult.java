/*
 * Holds the reply to posting a comment or a reply: the outer result wraps one BBSRealseCommentData
 * with an integer NeedCheck, a message, and the created comment and reply items. Both levels are
 * Parcelable. The outer writeToParcel nests the inner object, and each Parcel constructor reads
 * fields in the order they were written.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ReplyList;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

/**
 * Description:发表评论或者回复返回参数
 */

public class BBSRealseCommentResult extends ResultWrapper implements Parcelable {

    public BBSRealseCommentData data;

    public BBSRealseCommentData getData() {
        return data;
    }

    public void setData(BBSRealseCommentData data) {
        this.data = data;
    }

    public BBSRealseCommentResult() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field set and Parcel layout match RealseCommentData in this package, but the two are
     * distinct types: writeParcelable records the class name, so each reads back as the type that
     * was written.
     */
    public static class BBSRealseCommentData implements Parcelable {
        public int NeedCheck;
        public String Message;
        public CommentList CommentInfo;
        public ReplyList ReplyInfo;

        public BBSRealseCommentData() {
            super();
        }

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
            // Layout: NeedCheck, Message, comment, reply. The Parcel constructor reads them in
            // this order, so both methods must change together.
            dest.writeInt(this.NeedCheck);
            dest.writeString(this.Message);
            // CommentInfo and ReplyInfo may each be null; writeParcelable stores a null marker and
            // readParcelable returns null for it, so either can be absent after the round trip.
            dest.writeParcelable(this.CommentInfo, 0);
            dest.writeParcelable(this.ReplyInfo, 0);
        }

        public BBSRealseCommentData(Parcel in) {
            this.NeedCheck = in.readInt();
            this.Message = in.readString();
            // The class loader given here lets readParcelable load the concrete class whose name
            // writeParcelable stored.
            this.CommentInfo = in.readParcelable(CommentList.class.getClassLoader());
            this.ReplyInfo = in.readParcelable(ReplyList.class.getClassLoader());
        }

        public static final Creator<BBSRealseCommentData> CREATOR = new Creator<BBSRealseCommentData>() {
            @Override
            public BBSRealseCommentData createFromParcel(Parcel source) {
                return new BBSRealseCommentData(source);
            }

            @Override
            public BBSRealseCommentData[] newArray(int size) {
                return new BBSRealseCommentData[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written, and the Parcel constructor reads back only data.
        dest.writeParcelable(this.data, 0);
    }

    public BBSRealseCommentResult(Parcel in) {
        this.data = in.readParcelable(BBSRealseCommentData.class.getClassLoader());
    }

    public static final Creator<BBSRealseCommentResult> CREATOR = new Creator<BBSRealseCommentResult>() {
        @Override
        public BBSRealseCommentResult createFromParcel(Parcel source) {
            return new BBSRealseCommentResult(source);
        }

        @Override
        public BBSRealseCommentResult[] newArray(int size) {
            return new BBSRealseCommentResult[size];
        }
    };
}
