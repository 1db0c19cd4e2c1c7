/*
 * Carries a remote-debugging code and its client and server timestamps, all strings, as a
 * Parcelable. writeToParcel writes the code, the client timestamp and the server timestamp in that
 * order, and the Parcel constructor reads them back in the same order. A field added to one side
 * must be added to the other at the same position.
 */
package com.zalrezo.mobileanjian.vip.remotedebugging.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 远程调试码信息
 */
public class DebugCodeData implements Parcelable {
    public String DebugCode;
    public String ClientTimestamp;
    public String ServerTimestamp;

    public DebugCodeData(Parcel in) {
        DebugCode = in.readString();
        ClientTimestamp = in.readString();
        ServerTimestamp = in.readString();
    }

    /**
     * The framework looks up this static CREATOR to rebuild instances, and newArray only allocates
     * an array of nulls.
     */
    public static final Creator<DebugCodeData> CREATOR = new Creator<DebugCodeData>() {
        @Override
        public DebugCodeData createFromParcel(Parcel in) {
            return new DebugCodeData(in);
        }

        @Override
        public DebugCodeData[] newArray(int size) {
            return new DebugCodeData[size];
        }
    };

    public String getClientTimestamp() {
        return ClientTimestamp;
    }

    public String getDebugCode() {
        return DebugCode;
    }

    public String getServerTimestamp() {
        return ServerTimestamp;
    }

    public void setClientTimestamp(String ClientTimestamp) {
        this.ClientTimestamp = ClientTimestamp;
    }

    public void setDebugCode(String DebugCode) {
        this.DebugCode = DebugCode;
    }

    public void setServerTimestamp(String ServerTimestamp) {
        this.ServerTimestamp = ServerTimestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DebugCode);
        dest.writeString(ClientTimestamp);
        dest.writeString(ServerTimestamp);
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptors.
        return 0;
    }
}
