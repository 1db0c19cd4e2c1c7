/*
 * Replacement for the partner SDK's collection message head (the SDK is not served by any
 * registry). Fields as CollectDataManager fills them; parcelled in field order.
 */
package com.syterex.gundam.tools.collectdata.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectDataHeadInfo implements Parcelable {

    public String AppCode;
    public String AppVersion;
    public String Channel;
    public String UserKey;
    public String DeviceKey;
    public String HardwareType;
    public String HardwareVendor;
    public String HardwareOS;

    public CollectDataHeadInfo() {
    }

    protected CollectDataHeadInfo(Parcel in) {
        AppCode = in.readString();
        AppVersion = in.readString();
        Channel = in.readString();
        UserKey = in.readString();
        DeviceKey = in.readString();
        HardwareType = in.readString();
        HardwareVendor = in.readString();
        HardwareOS = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AppCode);
        dest.writeString(AppVersion);
        dest.writeString(Channel);
        dest.writeString(UserKey);
        dest.writeString(DeviceKey);
        dest.writeString(HardwareType);
        dest.writeString(HardwareVendor);
        dest.writeString(HardwareOS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollectDataHeadInfo> CREATOR = new Creator<CollectDataHeadInfo>() {
        @Override
        public CollectDataHeadInfo createFromParcel(Parcel in) {
            return new CollectDataHeadInfo(in);
        }

        @Override
        public CollectDataHeadInfo[] newArray(int size) {
            return new CollectDataHeadInfo[size];
        }
    };
}
