package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's answer to starting a shared script: the key that decrypts the script, and the id of
 * this run (sent again when the run stops).
 */
public class ScriptStartRunInfo implements Parcelable {

    public String ScriptEncryptKey;
    public String RunGuid;

    public ScriptStartRunInfo() {
    }

    public ScriptStartRunInfo(Parcel in) {
        ScriptEncryptKey = in.readString();
        RunGuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ScriptEncryptKey);
        dest.writeString(RunGuid);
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
