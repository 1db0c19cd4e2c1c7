/*
 * Uses the same Code/Msg wrapper as the details bean, but carries a list of AbnormalGameBean
 * records. The list is flattened into the Parcel with the typed-list calls.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AbnormalGameListBean implements Parcelable {

    public String Code;
    public String Msg;
    public List<AbnormalGameBean> Data;

    public AbnormalGameListBean(Parcel in) {
        Code = in.readString();
        Msg = in.readString();
        // Rebuilds the list through AbnormalGameBean.CREATOR. A null list written by
        // writeTypedList comes back as null, and an empty list comes back empty.
        Data = in.createTypedArrayList(AbnormalGameBean.CREATOR);
    }

    public static final Creator<AbnormalGameListBean> CREATOR = new Creator<AbnormalGameListBean>() {
        @Override
        public AbnormalGameListBean createFromParcel(Parcel in) {
            return new AbnormalGameListBean(in);
        }

        @Override
        public AbnormalGameListBean[] newArray(int size) {
            return new AbnormalGameListBean[size];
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
        // Writes a count and then each item, which is the layout createTypedArrayList expects in
        // the constructor.
        dest.writeTypedList(Data);
    }

}
