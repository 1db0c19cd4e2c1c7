/*
 * Response wrapper holding a code, a message and an AbnormalGameSwitchInfo payload, made
 * Parcelable. writeToParcel writes Code, Msg, then Data, and the Parcel constructor reads them
 * back in that order.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultDataInfo implements Parcelable{
    public String Code;
    public String Msg;
    public AbnormalGameSwitchInfo Data;
    public ResultDataInfo(Parcel in) {
        this.Code = in.readString();
        this.Msg = in.readString();
        // Passing AbnormalGameSwitchInfo's class loader lets readParcelable resolve the payload
        // class and its CREATOR. If Data was written as null, it is read back as null.
        this.Data = in.readParcelable(AbnormalGameSwitchInfo.class.getClassLoader());
    }

    public static final Creator<ResultDataInfo> CREATOR = new Creator<ResultDataInfo>() {
        @Override
        public ResultDataInfo createFromParcel(Parcel source) {
            return new ResultDataInfo(source);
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Code);
        dest.writeString(this.Msg);
        // writeParcelable writes the payload's class name before its fields, and readParcelable
        // uses that name to find the class.
        dest.writeParcelable(this.Data, flags);
    }
}
