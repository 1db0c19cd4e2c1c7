package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields that every signed cloud request carries (device, template, app and time), passable
 * between processes in a Parcel.
 */
public class BaseRequestValueInfo implements Parcelable {

    public long TemplateFileId;
    public String TemplateVersion;
    public long AppId;
    public String AppVersion;
    public int AppInnerVersion;
    public String DeviceId;
    public String DeviceCode;
    public long ClientTimestamp;
    public int IsRedFinger;
    public String AppInfo;

    public BaseRequestValueInfo() {
    }

    /** Copies the shared fields of another request. */
    public BaseRequestValueInfo(BaseRequestValueInfo info) {
        this.TemplateFileId = info.TemplateFileId;
        this.TemplateVersion = info.TemplateVersion;
        this.AppId = info.AppId;
        this.AppVersion = info.AppVersion;
        this.AppInnerVersion = info.AppInnerVersion;
        this.DeviceId = info.DeviceId;
        this.DeviceCode = info.DeviceCode;
        this.ClientTimestamp = info.ClientTimestamp;
        this.IsRedFinger = info.IsRedFinger;
        this.AppInfo = info.AppInfo;
    }

    public BaseRequestValueInfo(Parcel in) {
        this.TemplateFileId = in.readLong();
        this.TemplateVersion = in.readString();
        this.AppId = in.readLong();
        this.AppVersion = in.readString();
        this.AppInnerVersion = in.readInt();
        this.DeviceId = in.readString();
        this.DeviceCode = in.readString();
        this.ClientTimestamp = in.readLong();
        this.IsRedFinger = in.readInt();
        this.AppInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.TemplateFileId);
        dest.writeString(this.TemplateVersion);
        dest.writeLong(this.AppId);
        dest.writeString(this.AppVersion);
        dest.writeInt(this.AppInnerVersion);
        dest.writeString(this.DeviceId);
        dest.writeString(this.DeviceCode);
        dest.writeLong(this.ClientTimestamp);
        dest.writeInt(this.IsRedFinger);
        dest.writeString(this.AppInfo);
    }

    public static final Creator<BaseRequestValueInfo> CREATOR = new Creator<BaseRequestValueInfo>() {
        @Override
        public BaseRequestValueInfo createFromParcel(Parcel source) {
            return new BaseRequestValueInfo(source);
        }

        @Override
        public BaseRequestValueInfo[] newArray(int size) {
            return new BaseRequestValueInfo[size];
        }
    };
}
