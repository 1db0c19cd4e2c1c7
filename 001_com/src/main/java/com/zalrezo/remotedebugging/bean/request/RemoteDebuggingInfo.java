/*
 * Carries a debug code and password as a Parcelable pair. writeToParcel writes debugCode then
 * debugPassword, and the Parcel constructor reads them back in that order, so the two methods must
 * change together. The no-argument constructor and the setters build an instance by hand.
 */
package com.zalrezo.remotedebugging.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteDebuggingInfo implements Parcelable {

    public String debugCode;

    public String debugPassword;


    public static Parcelable.Creator<RemoteDebuggingInfo> getCREATOR() {
        return CREATOR;
    }

    public String getDebugCode() {
        return debugCode;
    }

    public String getDebugPassword() {
        return debugPassword;
    }

    public void setDebugCode(String debugCode) {
        this.debugCode = debugCode;
    }

    public void setDebugPassword(String debugPassword) {
        this.debugPassword = debugPassword;
    }

    public RemoteDebuggingInfo() {
    }

    public RemoteDebuggingInfo(Parcel in) {
        this.debugCode = in.readString();
        this.debugPassword = in.readString();
    }

    /**
     * Android looks this creator up by the field name CREATOR when unmarshalling. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<RemoteDebuggingInfo> CREATOR = new Parcelable.Creator<RemoteDebuggingInfo>() {
        @Override
        public RemoteDebuggingInfo createFromParcel(Parcel source) {
            return new RemoteDebuggingInfo(source);
        }

        @Override
        public RemoteDebuggingInfo[] newArray(int size) {
            return new RemoteDebuggingInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.debugCode);
        dest.writeString(this.debugPassword);
    }
}
