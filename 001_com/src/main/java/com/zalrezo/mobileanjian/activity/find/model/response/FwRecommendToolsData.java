/*
 * Carries a reply code, a message and a list of FwRecommendToolsInfo entries across Android
 * Parcels. The list is written with writeTypedList and read with createTypedArrayList using the
 * element's CREATOR, so the two calls must stay paired and come after Code and Msg on both sides.
 */
package com.zalrezo.mobileanjian.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @功能描述: 每日推荐辅助类
 */
public class FwRecommendToolsData implements Parcelable {

    public String Code;
    public String Msg;
    public List<FwRecommendToolsInfo> Data;

    protected FwRecommendToolsData(Parcel in) {
        Code = in.readString();
        Msg = in.readString();
        // A null list that was written with writeTypedList comes back as null here, not as an
        // empty list.
        Data = in.createTypedArrayList(FwRecommendToolsInfo.CREATOR);
    }

    public static final Creator<FwRecommendToolsData> CREATOR = new Creator<FwRecommendToolsData>() {
        @Override
        public FwRecommendToolsData createFromParcel(Parcel in) {
            return new FwRecommendToolsData(in);
        }

        @Override
        public FwRecommendToolsData[] newArray(int size) {
            return new FwRecommendToolsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Code);
        parcel.writeString(Msg);
        parcel.writeTypedList(Data);
    }
}
