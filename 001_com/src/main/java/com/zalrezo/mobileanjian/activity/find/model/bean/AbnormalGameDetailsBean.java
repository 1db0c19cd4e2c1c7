/*
 * Wraps a Code and Msg pair with one nested AbnormalGameBean in Data, and parcels all three in a
 * fixed order so the whole response can be handed between components.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AbnormalGameDetailsBean implements Parcelable {

    public String Code;
    public String Msg;
    public AbnormalGameBean Data;

    protected AbnormalGameDetailsBean(Parcel in) {
        Code = in.readString();
        Msg = in.readString();
        // readParcelable needs a class loader that can find AbnormalGameBean, because
        // writeParcelable stores the nested object with its class name. A null Data travels as
        // null.
        Data = in.readParcelable(AbnormalGameBean.class.getClassLoader());
    }

    public static final Creator<AbnormalGameDetailsBean> CREATOR = new Creator<AbnormalGameDetailsBean>() {
        @Override
        public AbnormalGameDetailsBean createFromParcel(Parcel in) {
            return new AbnormalGameDetailsBean(in);
        }

        @Override
        public AbnormalGameDetailsBean[] newArray(int size) {
            return new AbnormalGameDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Code);
        dest.writeString(Msg);
        dest.writeParcelable(Data, flags);
    }
}
