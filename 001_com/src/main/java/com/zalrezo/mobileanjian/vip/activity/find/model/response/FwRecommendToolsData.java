/*
 * Response model with a code, a message and a list of FwRecommendToolsInfo entries, made
 * Parcelable; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FwRecommendToolsData implements Parcelable {

    public String                    Code;
    public String                    Msg;
    public List<FwRecommendToolsInfo> Data;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Code);
        dest.writeString(this.Msg);
        // writeTypedList writes the element count and then each item without its class name, which
        // is why the constructor rebuilds the list through FwRecommendToolsInfo.CREATOR; a null
        // list reads back as null.
        dest.writeTypedList(this.Data);
    }

    public FwRecommendToolsData(Parcel in) {
        this.Code = in.readString();
        this.Msg = in.readString();
        this.Data = in.createTypedArrayList(FwRecommendToolsInfo.CREATOR);
    }

    public static final Parcelable.Creator<FwRecommendToolsData> CREATOR = new Parcelable.Creator<FwRecommendToolsData>() {
        @Override
        public FwRecommendToolsData createFromParcel(Parcel source) {
            return new FwRecommendToolsData(source);
        }

        @Override
        public FwRecommendToolsData[] newArray(int size) {
            return new FwRecommendToolsData[size];
        }
    };


}
