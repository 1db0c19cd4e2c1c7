/*
 * Holds the reply for a page of posts: the outer result wraps one BBSListData with the search text
 * and search type, the list of posts and paging info. Both levels are Parcelable. The outer object
 * nests the inner one via writeParcelable, and each Parcel constructor reads values back in write
 * order.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import java.util.List;

/**
 * Description:帖子列表返回参数类
 */

public class BBSListResult extends ResultWrapper implements Parcelable {
    public BBSListData data;

    public BBSListData getData() {
        return data;
    }

    public void setData(BBSListData data) {
        this.data = data;
    }

    public BBSListResult() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class BBSListData implements Parcelable {
        public String SearchData;
        public int SearchType;
        public List<BBSList> BBSList;
        public PageInfo Pags;

        public BBSListData() {
            super();
        }

        public String getSearchData() {
            return SearchData;
        }

        public void setSearchData(String SearchData) {
            this.SearchData = SearchData;
        }

        public int getSearchType() {
            return SearchType;
        }

        public void setSearchType(int SearchType) {
            this.SearchType = SearchType;
        }

        public List<BBSList> getBBSList() {
            return BBSList;
        }

        public void setBBSList(List<BBSList> BBSList) {
            this.BBSList = BBSList;
        }

        public PageInfo getPags() {
            return Pags;
        }

        public void setPags(PageInfo Pags) {
            this.Pags = Pags;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: search text, search type, post list, paging. The Parcel constructor reads
            // these four in the same order, so adding a field means changing both methods at the
            // same position.
            dest.writeString(this.SearchData);
            // An int cannot be null, so an unset SearchType travels as 0.
            dest.writeInt(this.SearchType);
            // A null post list is written as length -1 and read back as null, not as an empty
            // list.
            dest.writeTypedList(this.BBSList);
            // PageInfo is carried by Java serialization and cast back on read, so it must remain
            // Serializable.
            dest.writeSerializable(this.Pags);
        }

        public BBSListData(Parcel in) {
            this.SearchData = in.readString();
            this.SearchType = in.readInt();
            // The full name is required: written bare before .CREATOR, BBSList would resolve to
            // the List field, which obscures the type of the same name.
            this.BBSList = in.createTypedArrayList(com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList.CREATOR);
            this.Pags = (PageInfo) in.readSerializable();
        }

        public static final Parcelable.Creator<BBSListData> CREATOR = new Parcelable.Creator<BBSListData>() {
            @Override
            public BBSListData createFromParcel(Parcel source) {
                return new BBSListData(source);
            }

            @Override
            public BBSListData[] newArray(int size) {
                return new BBSListData[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested object carries all the list data; the Parcel constructor reads back this
        // single value, which is null if data was null.
        dest.writeParcelable(this.data, 0);
    }

    public BBSListResult(Parcel in) {
        this.data = in.readParcelable(BBSListData.class.getClassLoader());
    }

    public static final Creator<BBSListResult> CREATOR = new Creator<BBSListResult>() {
        @Override
        public BBSListResult createFromParcel(Parcel source) {
            return new BBSListResult(source);
        }

        @Override
        public BBSListResult[] newArray(int size) {
            return new BBSListResult[size];
        }
    };
}
