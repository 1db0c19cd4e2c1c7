/*
 * Wraps a single AbnormalGameBean together with a Code and a Msg string. It makes the whole
 * response parcelable by handing the nested record to that bean's own parcel logic.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AbnormalGameDetailsBean implements Parcelable {

    public String Code;

    public String Msg;

    public AbnormalGameBean Data;

    public AbnormalGameDetailsBean(Parcel in) {
        Code = in.readString();
        Msg = in.readString();
        // readParcelable needs a class loader that can find AbnormalGameBean; a null Data written
        // by writeParcelable reads back as null.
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
        // Writes the nested bean's class name before its fields, which is what lets readParcelable
        // find the matching CREATOR.
        dest.writeParcelable(Data, flags);
    }
}
