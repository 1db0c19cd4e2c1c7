/*
 * A Parcelable with no fields: writing stores nothing and reading consumes nothing, so an instance
 * round-trips as an empty object.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SLBaseResultInfo implements Parcelable {
    public SLBaseResultInfo() {
    }

    /**
     * Ignores the parcel; any field added to the class must be read here in the order
     * writeToParcel writes it.
     */
    public SLBaseResultInfo(Parcel in) {
    }

    public static final Creator<SLBaseResultInfo> CREATOR = new Creator<SLBaseResultInfo>() {
        @Override
        public SLBaseResultInfo createFromParcel(Parcel in) {
            return new SLBaseResultInfo(in);
        }

        @Override
        public SLBaseResultInfo[] newArray(int size) {
            return new SLBaseResultInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
