/*
 * Holds the reply for the favorites count as a single int, which is the only value written to and
 * read from the Parcel.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

/**
 * Description:获取收藏数量的返回参数
 */

public class GetFavoriteCountResult extends ResultWrapper implements Parcelable {

    public int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public GetFavoriteCountResult() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An int has no null, so a result whose data was never set is parceled as 0.
        dest.writeInt(this.data);
    }

    public GetFavoriteCountResult(Parcel in) {
        this.data = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<GetFavoriteCountResult> CREATOR = new Creator<GetFavoriteCountResult>() {
        @Override
        public GetFavoriteCountResult createFromParcel(Parcel source) {
            return new GetFavoriteCountResult(source);
        }

        @Override
        public GetFavoriteCountResult[] newArray(int size) {
            return new GetFavoriteCountResult[size];
        }
    };
}
