/*
 * Holds the reply for a single post: the outer result wraps one BBSInfoData, which groups the post
 * itself, its comments, paging info and a search string. Both levels are Parcelable, so the whole
 * reply can be flattened into a Parcel and rebuilt. The outer writeToParcel nests the inner object
 * through writeParcelable, and each Parcel constructor reads its values back in the order they
 * were written.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import java.util.List;

/**
 * Description:帖子信息返回参数
 */

public class BBSInfoResult extends ResultWrapper implements Parcelable {

    public BBSInfoData data;

    public BBSInfoData getData() {
        return data;
    }

    public void setData(BBSInfoData data) {
        this.data = data;
    }

    public BBSInfoResult() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class BBSInfoData implements Parcelable {

        public BBSInfo BBSInfo;
        public List<CommentList> CommentList;
        public PageInfo Pags;
        public String SearchData;

        public BBSInfoData() {
            super();
        }

        public BBSInfo getBBSInfo() {
            return BBSInfo;
        }

        public void setBBSInfo(BBSInfo BBSInfo) {
            this.BBSInfo = BBSInfo;
        }

        public List<CommentList> getCommentList() {
            return CommentList;
        }

        public void setCommentList(List<CommentList> CommentList) {
            this.CommentList = CommentList;
        }

        public PageInfo getPags() {
            return Pags;
        }

        public void setPags(PageInfo Pags) {
            this.Pags = Pags;
        }

        public String getSearchData() {
            return SearchData;
        }

        public void setSearchData(String SearchData) {
            this.SearchData = SearchData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the Parcel layout: post, comments, paging, search text. The
            // Parcel constructor must read the same four values in the same order, or each later
            // field is decoded from the wrong bytes.
            dest.writeParcelable(this.BBSInfo, 0);
            // A null list is written as length -1, which createTypedArrayList turns back into null
            // rather than an empty list.
            dest.writeTypedList(this.CommentList);
            // PageInfo goes through Java serialization, so it must stay Serializable; the cast on
            // read relies on the same type coming back.
            dest.writeSerializable(this.Pags);
            dest.writeString(this.SearchData);
        }

        public BBSInfoData(Parcel in) {
            this.BBSInfo = in.readParcelable(com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSInfo.class.getClassLoader());
            // The full name is needed here: the bare name CommentList in an expression would
            // resolve to the List field, which obscures the type of the same name.
            this.CommentList = in.createTypedArrayList(com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList.CREATOR);
            this.Pags = (PageInfo) in.readSerializable();
            this.SearchData = in.readString();
        }

        public static final Creator<BBSInfoData> CREATOR = new Creator<BBSInfoData>() {
            @Override
            public BBSInfoData createFromParcel(Parcel source) {
                return new BBSInfoData(source);
            }

            @Override
            public BBSInfoData[] newArray(int size) {
                return new BBSInfoData[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the contents, so readParcelable can rebuild
        // the nested object with the given class loader; a null data field comes back as null.
        dest.writeParcelable(this.data, 0);
    }

    public BBSInfoResult(Parcel in) {
        this.data = in.readParcelable(BBSInfoData.class.getClassLoader());
    }

    public static final Creator<BBSInfoResult> CREATOR = new Creator<BBSInfoResult>() {
        @Override
        public BBSInfoResult createFromParcel(Parcel source) {
            return new BBSInfoResult(source);
        }

        @Override
        public BBSInfoResult[] newArray(int size) {
            return new BBSInfoResult[size];
        }
    };
}
