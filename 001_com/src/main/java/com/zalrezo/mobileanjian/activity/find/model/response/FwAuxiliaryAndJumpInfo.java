/*
 * Wraps a code, a message and one FwAuxiliaryAndJumpBean so the whole reply can pass through an
 * Android Parcel. CREATOR calls the protected constructor, which reads the fields in the order
 * writeToParcel writes them.
 */
package com.zalrezo.mobileanjian.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @功能描述:悬浮窗辅助跳转活页面
 */
public class FwAuxiliaryAndJumpInfo implements Parcelable {

    public String Code;
    public String Msg;
    public FwAuxiliaryAndJumpBean Data;

    protected FwAuxiliaryAndJumpInfo(Parcel in) {
        Code = in.readString();
        Msg = in.readString();
        // writeParcelable stores the bean's class name, so reading it back needs a class loader
        // that can find FwAuxiliaryAndJumpBean.
        Data = in.readParcelable(FwAuxiliaryAndJumpBean.class.getClassLoader());
    }

    public static final Creator<FwAuxiliaryAndJumpInfo> CREATOR = new Creator<FwAuxiliaryAndJumpInfo>() {
        @Override
        public FwAuxiliaryAndJumpInfo createFromParcel(Parcel in) {
            return new FwAuxiliaryAndJumpInfo(in);
        }

        @Override
        public FwAuxiliaryAndJumpInfo[] newArray(int size) {
            return new FwAuxiliaryAndJumpInfo[size];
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
