/*
 * Holds two app key strings, a contact string, an SDK type number and two timestamps, and makes
 * them Parcelable. writeToParcel and the Parcel constructor handle the six fields in the same
 * order: three strings, one int, then two longs. The no-arg constructor creates an empty instance
 * for filling through setters, while CREATOR rebuilds one from a Parcel.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DdyAppKeyResult implements Parcelable {

    public String ContactQQ;
    public String DDYSdkAppKey;
    public String DDYCommonSdkAppKey;
    public int DDYSDKType;
    /**
     * Both timestamps are stored as given; no method here compares them or converts their units.
     */
    public long ClientTimestamp;
    public long ServerTimestamp;

    public DdyAppKeyResult() {
    }

    /**
     * Order must match writeToParcel exactly. Both keys are strings, so swapping DDYSdkAppKey and
     * DDYCommonSdkAppKey on one side would silently exchange the two keys without any error.
     */
    public DdyAppKeyResult(Parcel in) {
        ContactQQ = in.readString();
        DDYSdkAppKey = in.readString();
        DDYCommonSdkAppKey = in.readString();
        DDYSDKType = in.readInt();
        ClientTimestamp = in.readLong();
        ServerTimestamp = in.readLong();
    }

    public static final Creator<DdyAppKeyResult> CREATOR = new Creator<DdyAppKeyResult>() {
        @Override
        public DdyAppKeyResult createFromParcel(Parcel in) {
            return new DdyAppKeyResult(in);
        }

        @Override
        public DdyAppKeyResult[] newArray(int size) {
            return new DdyAppKeyResult[size];
        }
    };

    /**
     * Returns the same CREATOR object as the static field, for callers that prefer a method.
     */
    public static Creator<DdyAppKeyResult> getCREATOR() {
        return CREATOR;
    }

    public String getContactQQ() {
        return ContactQQ;
    }

    public void setContactQQ(String ContactQQ) {
        this.ContactQQ = ContactQQ;
    }

    public String getDDYSdkAppKey() {
        return DDYSdkAppKey;
    }

    public void setDDYSdkAppKey(String DDYSdkAppKey) {
        this.DDYSdkAppKey = DDYSdkAppKey;
    }

    public String getDDYCommonSdkAppKey() {
        return DDYCommonSdkAppKey;
    }

    public void setDDYCommonSdkAppKey(String DDYCommonSdkAppKey) {
        this.DDYCommonSdkAppKey = DDYCommonSdkAppKey;
    }

    public int getDDYSDKType() {
        return DDYSDKType;
    }

    public void setDDYSDKType(int DDYSDKType) {
        this.DDYSDKType = DDYSDKType;
    }

    public long getClientTimestamp() {
        return ClientTimestamp;
    }

    public void setClientTimestamp(long ClientTimestamp) {
        this.ClientTimestamp = ClientTimestamp;
    }

    public long getServerTimestamp() {
        return ServerTimestamp;
    }

    public void setServerTimestamp(long ServerTimestamp) {
        this.ServerTimestamp = ServerTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ContactQQ);
        dest.writeString(DDYSdkAppKey);
        dest.writeString(DDYCommonSdkAppKey);
        dest.writeInt(DDYSDKType);
        dest.writeLong(ClientTimestamp);
        dest.writeLong(ServerTimestamp);
    }
}
