/*
 * Holds an image URL and a link URL, and can travel both as an Android Parcel and through Java
 * serialization.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 师妹（Sissy）广告条信息
 */
public class Binnerinfo implements Parcelable, Serializable {

    public String ImageUrl;
    public String LinkUrl;


    /**
     * Reads ImageUrl and then LinkUrl, matching the order in writeToParcel; if a field is added,
     * both methods must change together in the same position.
     */
    public Binnerinfo(Parcel in) {
        ImageUrl = in.readString();
        LinkUrl = in.readString();
    }

    public static final Creator<Binnerinfo> CREATOR = new Creator<Binnerinfo>() {
        @Override
        public Binnerinfo createFromParcel(Parcel in) {
            return new Binnerinfo(in);
        }

        @Override
        public Binnerinfo[] newArray(int size) {
            return new Binnerinfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ImageUrl);
        dest.writeString(LinkUrl);
    }
}
