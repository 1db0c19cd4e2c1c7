/*
 * Uses the same Code and Msg envelope as the details bean, but Data holds a list of
 * AbnormalGameBean entries, which is parcelled as a typed list.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AbnormalGameListBean implements Parcelable {

    public String Code;
    public String Msg;
    public List<AbnormalGameBean> Data;

    protected AbnormalGameListBean(Parcel in) {
        Code = in.readString();
        Msg = in.readString();
        // Rebuilds each item through AbnormalGameBean.CREATOR. A null list written by
        // writeTypedList comes back as null rather than as an empty list.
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
        // Writes the element count first, then each bean through its own writeToParcel.
        dest.writeTypedList(Data);
    }
}
