/*
 * Wraps a list of FwGameListInfo entries in its Data field and parcels it as a typed list, so the
 * whole list can be passed between components as one object.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FwPairsDataInfo implements Parcelable {
    public List<FwGameListInfo> Data;

    protected FwPairsDataInfo(Parcel in) {
        // Each element is rebuilt through FwGameListInfo.CREATOR. A null list that was written out
        // comes back as null.
        Data = in.createTypedArrayList(FwGameListInfo.CREATOR);
    }

    public static final Parcelable.Creator<FwPairsDataInfo> CREATOR = new Parcelable.Creator<FwPairsDataInfo>() {
        @Override
        public FwPairsDataInfo createFromParcel(Parcel in) {
            return new FwPairsDataInfo(in);
        }

        @Override
        public FwPairsDataInfo[] newArray(int size) {
            return new FwPairsDataInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(Data);
    }
}
