/*
 * Holds a real-name check result (ucid, isrealname flag and timestamps) and moves it between
 * Android components through a Parcel.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实名认证的检查
 */

public class RealNameAuthCheckResultInfo implements Parcelable {

    public long ucid;
    public int isrealname; //值为"1"才是成功
    public long timestamps;

    /**
     * Reads a long, an int and a long in exactly the order writeToParcel writes them; changing a
     * field's type or position on one side only breaks unparcelling.
     */
    public RealNameAuthCheckResultInfo(Parcel in) {
        ucid = in.readLong();
        isrealname = in.readInt();
        timestamps = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<RealNameAuthCheckResultInfo> CREATOR = new Creator<RealNameAuthCheckResultInfo>() {
        @Override
        public RealNameAuthCheckResultInfo createFromParcel(Parcel in) {
            return new RealNameAuthCheckResultInfo(in);
        }

        @Override
        public RealNameAuthCheckResultInfo[] newArray(int size) {
            return new RealNameAuthCheckResultInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ucid);
        dest.writeInt(isrealname);
        dest.writeLong(timestamps);
    }
}
