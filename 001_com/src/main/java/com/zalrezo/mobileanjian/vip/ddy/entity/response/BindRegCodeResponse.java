/*
 * Holds a Code, a Message and a RegCodeTimeInfo Data, and serializes them through an Android
 * Parcel in the fixed order Code, Message, Data. The Parcel constructor reads in that same order,
 * and CREATOR uses it to rebuild instances.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BindRegCodeResponse implements Parcelable {

    public int Code;
    public String Message;
    public RegCodeTimeInfo Data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Code);
        dest.writeString(this.Message);
        // writeParcelable also records the class name of Data, so a null Data can be written and
        // is read back as null.
        dest.writeParcelable(this.Data, flags);
    }

    public BindRegCodeResponse(Parcel in) {
        this.Code = in.readInt();
        this.Message = in.readString();
        // The class loader of RegCodeTimeInfo is passed so the Parcel can resolve that class while
        // unmarshalling.
        this.Data = in.readParcelable(RegCodeTimeInfo.class.getClassLoader());
    }

    public static final Creator<BindRegCodeResponse> CREATOR = new Creator<BindRegCodeResponse>() {
        @Override
        public BindRegCodeResponse createFromParcel(Parcel source) {
            return new BindRegCodeResponse(source);
        }

        @Override
        public BindRegCodeResponse[] newArray(int size) {
            return new BindRegCodeResponse[size];
        }
    };
}
