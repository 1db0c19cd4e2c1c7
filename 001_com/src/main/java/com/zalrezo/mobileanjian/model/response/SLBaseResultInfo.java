/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance comes back from a parcel only as a new empty object.
 */
package com.zalrezo.mobileanjian.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SLBaseResultInfo implements Parcelable {

    public SLBaseResultInfo() {
    }

    /**
     * A subclass that adds fields has to write and read them itself, in matching order.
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
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
