/*
 * Wraps one CloudDeviceInfo and parcels it as a nested Parcelable.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDeviceData implements Parcelable {
    public CloudDeviceInfo UserDevice;

    public CloudDeviceInfo getUserDevice() {
        return UserDevice;
    }

    public void setUserDevice(CloudDeviceInfo userDevice) {
        UserDevice = userDevice;
    }

    public UserDeviceData(Parcel in) {
        // Uses CloudDeviceInfo's class loader to resolve the class name that writeParcelable
        // stored before the fields. A null UserDevice written on the other side reads back as
        // null.
        UserDevice = in.readParcelable(CloudDeviceInfo.class.getClassLoader());
    }

    public static final Creator<UserDeviceData> CREATOR = new Creator<UserDeviceData>() {
        @Override
        public UserDeviceData createFromParcel(Parcel in) {
            return new UserDeviceData(in);
        }

        @Override
        public UserDeviceData[] newArray(int size) {
            return new UserDeviceData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(UserDevice, flags);
    }
}
