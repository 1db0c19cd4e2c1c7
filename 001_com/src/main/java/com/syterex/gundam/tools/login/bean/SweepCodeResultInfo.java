/*
 * Holds one SweepCodeScriptInfo that Gson fills from JSON and that can be passed through an
 * Android Parcel. writeToParcel writes the nested object as a Parcelable, and the Parcel
 * constructor reads it back with that class's loader.
 */
package com.syterex.gundam.tools.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SweepCodeResultInfo implements Parcelable {


    /**
     * The alternate name lets Gson fill this field from either "twitterInfo" or "TwitterInfo".
     */
    @SerializedName(value = "twitterInfo", alternate = {"TwitterInfo"} )
    public SweepCodeScriptInfo twitterInfo;


    public SweepCodeResultInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.twitterInfo, flags);
    }

    protected SweepCodeResultInfo(Parcel in) {
        // writeParcelable also records a null field, so a missing twitterInfo comes back as null
        // here.
        this.twitterInfo = in.readParcelable(SweepCodeScriptInfo.class.getClassLoader());
    }

    public static final Creator<SweepCodeResultInfo> CREATOR = new Creator<SweepCodeResultInfo>() {
        @Override
        public SweepCodeResultInfo createFromParcel(Parcel source) {
            return new SweepCodeResultInfo(source);
        }

        @Override
        public SweepCodeResultInfo[] newArray(int size) {
            return new SweepCodeResultInfo[size];
        }
    };
}
