/*
 * Base parameter set shared by API requests: app version, device id, device name, OS type and
 * client timestamp. The copy constructor lets subclasses start from a filled-in instance, and the
 * Parcelable members let the object be put into Intents and Bundles.
 */
package com.zalrezo.mobileanjian.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接口请求参数基类
 */
public class SLBaseRequestInfo implements Parcelable {

    private String AppVersion;
    private String DeviceId;
    private String DeviceName;
    private int OSType;
    private long ClientTimestamp;

    public SLBaseRequestInfo() {

    }

    /**
     * A null source is allowed and leaves every field at its default: null for the strings and 0
     * for OSType and ClientTimestamp.
     */
    public SLBaseRequestInfo(SLBaseRequestInfo request) {
        if (request != null) {
            this.AppVersion = request.getAppVersion();
            this.DeviceId = request.getDeviceId();
            this.DeviceName = request.getDeviceName();
            this.OSType = request.getOSType();
            this.ClientTimestamp = request.getClientTimestamp();
        }
    }


    /**
     * Reads in the exact order writeToParcel writes (three strings, an int, then a long), so the
     * two must change together.
     */
    protected SLBaseRequestInfo(Parcel in) {
        AppVersion = in.readString();
        DeviceId = in.readString();
        DeviceName = in.readString();
        OSType = in.readInt();
        ClientTimestamp = in.readLong();
    }

    public static final Creator<SLBaseRequestInfo> CREATOR = new Creator<SLBaseRequestInfo>() {
        @Override
        public SLBaseRequestInfo createFromParcel(Parcel in) {
            return new SLBaseRequestInfo(in);
        }

        @Override
        public SLBaseRequestInfo[] newArray(int size) {
            return new SLBaseRequestInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these five fields are written, so fields added by subclasses are not carried by
        // this method.
        dest.writeString(AppVersion);
        dest.writeString(DeviceId);
        dest.writeString(DeviceName);
        dest.writeInt(OSType);
        dest.writeLong(ClientTimestamp);
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public int getOSType() {
        return OSType;
    }

    public void setOSType(int OSType) {
        this.OSType = OSType;
    }

    public long getClientTimestamp() {
        return ClientTimestamp;
    }

    public void setClientTimestamp(long clientTimestamp) {
        ClientTimestamp = clientTimestamp;
    }

    public static Creator<SLBaseRequestInfo> getCREATOR() {
        return CREATOR;
    }
}
