/*
 * Carries a server reply of a code, a message and an AbnormalGameSwitchInfo payload through
 * Android Parcels, where CREATOR rebuilds an instance by reading the fields in the same order
 * writeToParcel wrote them.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultDataInfo implements Parcelable {

    public String Code;
    public String Msg;
    public AbnormalGameSwitchInfo Data;

    protected ResultDataInfo(Parcel in) {
        Code = in.readString();
        Msg = in.readString();
        // Reading with the AbnormalGameSwitchInfo class loader requires that type to be
        // Parcelable, and a null Data that was written comes back as null.
        Data = in.readParcelable(AbnormalGameSwitchInfo.class.getClassLoader());
    }

    public static final Creator<ResultDataInfo> CREATOR = new Creator<ResultDataInfo>() {
        @Override
        public ResultDataInfo createFromParcel(Parcel in) {
            return new ResultDataInfo(in);
        }

        @Override
        public ResultDataInfo[] newArray(int size) {
            return new ResultDataInfo[size];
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
        parcel.writeParcelable(Data, i);
    }
}
