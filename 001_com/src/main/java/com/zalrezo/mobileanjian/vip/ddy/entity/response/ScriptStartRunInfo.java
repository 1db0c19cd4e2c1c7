package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's answer to starting a shared script; its presence alone tells that the run may start.
 */
public class ScriptStartRunInfo implements Parcelable {

    public ScriptStartRunInfo() {
    }

    public ScriptStartRunInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ScriptStartRunInfo> CREATOR = new Creator<ScriptStartRunInfo>() {
        @Override
        public ScriptStartRunInfo createFromParcel(Parcel source) {
            return new ScriptStartRunInfo(source);
        }

        @Override
        public ScriptStartRunInfo[] newArray(int size) {
            return new ScriptStartRunInfo[size];
        }
    };
}
