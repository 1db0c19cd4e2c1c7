/*
 * Holds a script entry's url, name and star rating, and moves it through a Parcel with
 * writeToParcel and CREATOR.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FWScriptBean implements Parcelable{
    public float starCount;
    public String url;
    public String name;

    /**
     * Builds an empty instance, in which starCount defaults to 0.
     */
    public FWScriptBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel order is url, name, then starCount, which is not declaration order; the Parcel
     * constructor follows this order, not the field list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeFloat(this.starCount);
    }

    public FWScriptBean(Parcel in) {
        this.url = in.readString();
        this.name = in.readString();
        this.starCount = in.readFloat();
    }

    public static final Creator<FWScriptBean> CREATOR = new Creator<FWScriptBean>() {
        @Override
        public FWScriptBean createFromParcel(Parcel source) {
            return new FWScriptBean(source);
        }

        @Override
        public FWScriptBean[] newArray(int size) {
            return new FWScriptBean[size];
        }
    };
}
