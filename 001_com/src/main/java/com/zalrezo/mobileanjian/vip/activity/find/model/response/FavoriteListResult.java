/*
 * Holds the reply for the favorites list: the outer result wraps one FavoriteListData, whose only
 * content is a list of posts. Both levels are Parcelable. The outer object nests the inner one
 * with writeParcelable, and the inner one writes the list with writeTypedList.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import java.util.List;

/**
 * Description:收藏列表返回参数
 */

public class FavoriteListResult extends ResultWrapper implements Parcelable {

    public FavoriteListData data;

    public FavoriteListData getData() {
        return data;
    }

    public void setData(FavoriteListData data) {
        this.data = data;
    }

    public FavoriteListResult() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class FavoriteListData implements Parcelable {
        /**
         * Same item type as the post list in BBSListResult.
         */
        public List<BBSList> BBSList;

        public FavoriteListData() {
            super();
        }

        public List<BBSList> getBBSList() {
            return BBSList;
        }

        public void setBBSList(List<BBSList> BBSList) {
            this.BBSList = BBSList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null list is written as length -1 and comes back as null; an empty list comes back
            // as an empty ArrayList.
            dest.writeTypedList(this.BBSList);
        }

        public FavoriteListData(Parcel in) {
            // Fully qualified because the bare name BBSList before .CREATOR would resolve to the
            // field, which obscures the type.
            this.BBSList = in.createTypedArrayList(com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList.CREATOR);
        }

        public static final Creator<FavoriteListData> CREATOR = new Creator<FavoriteListData>() {
            @Override
            public FavoriteListData createFromParcel(Parcel source) {
                return new FavoriteListData(source);
            }

            @Override
            public FavoriteListData[] newArray(int size) {
                return new FavoriteListData[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null data field is stored as a null marker and read back as null by the Parcel
        // constructor.
        dest.writeParcelable(this.data, 0);
    }

    public FavoriteListResult(Parcel in) {
        this.data = in.readParcelable(FavoriteListData.class.getClassLoader());
    }

    public static final Creator<FavoriteListResult> CREATOR = new Creator<FavoriteListResult>() {
        @Override
        public FavoriteListResult createFromParcel(Parcel source) {
            return new FavoriteListResult(source);
        }

        @Override
        public FavoriteListResult[] newArray(int size) {
            return new FavoriteListResult[size];
        }
    };
}
