/*
 * Response model holding a code, a message and one nested FwAuxiliaryAndJumpBean, made Parcelable
 * so it can be passed through a Parcel; the Parcel constructor reads the fields back in the same
 * order writeToParcel writes them.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class FwAuxiliaryAndJumpInfo implements Parcelable {

    public String    Code;
    public String    Msg;
    public FwAuxiliaryAndJumpBean Data;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Code);
        dest.writeString(this.Msg);
        // Data is written together with its class name, so the constructor's readParcelable needs
        // a class loader that can find FwAuxiliaryAndJumpBean; a null Data reads back as null.
        dest.writeParcelable(this.Data, flags);
    }

    public FwAuxiliaryAndJumpInfo(Parcel in) {
        this.Code = in.readString();
        this.Msg = in.readString();
        this.Data = in.readParcelable(FwAuxiliaryAndJumpBean.class.getClassLoader());
    }

    public static final Creator<FwAuxiliaryAndJumpInfo> CREATOR = new Creator<FwAuxiliaryAndJumpInfo>() {
        @Override
        public FwAuxiliaryAndJumpInfo createFromParcel(Parcel source) {
            return new FwAuxiliaryAndJumpInfo(source);
        }

        @Override
        public FwAuxiliaryAndJumpInfo[] newArray(int size) {
            return new FwAuxiliaryAndJumpInfo[size];
        }
    };


}
