/*
 * Holds a url, a name and a float starCount, and parcels them as two strings followed by a float.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FWScriptBean implements Parcelable {

    public String url;
    public String name;
    /**
     * Travels through writeFloat and readFloat, so fractional values such as 3.5 come back
     * unchanged.
     */
    public float starCount;

    public FWScriptBean() {
    }

    /**
     * Reads in the same url, name, starCount sequence that writeToParcel uses.
     */
    protected FWScriptBean(Parcel in) {
        url = in.readString();
        name = in.readString();
        starCount = in.readFloat();
    }

    public static final Creator<FWScriptBean> CREATOR = new Creator<FWScriptBean>() {
        @Override
        public FWScriptBean createFromParcel(Parcel in) {
            return new FWScriptBean(in);
        }

        @Override
        public FWScriptBean[] newArray(int size) {
            return new FWScriptBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
        dest.writeFloat(starCount);
    }
}
