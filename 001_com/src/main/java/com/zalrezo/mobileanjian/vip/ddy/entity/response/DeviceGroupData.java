/*
 * Wraps a list of CMDeviceGroup entries behind a getter and setter. It declares itself Parcelable,
 * with a CREATOR that calls the Parcel constructor.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceGroupData implements Parcelable {

    /**
     * Null until setDeviceGroupList is called or a caller assigns the public field directly.
     */
    public List<CMDeviceGroup> DeviceGroupList;

    public DeviceGroupData(Parcel in) {
    }

    public static final Creator<DeviceGroupData> CREATOR = new Creator<DeviceGroupData>() {
        @Override
        public DeviceGroupData createFromParcel(Parcel in) {
            return new DeviceGroupData(in);
        }

        @Override
        public DeviceGroupData[] newArray(int size) {
            return new DeviceGroupData[size];
        }
    };

    /**
     * Returns the static CREATOR, the same object Android uses when unparceling this type.
     */
    public static Creator<DeviceGroupData> getCREATOR() {
        return CREATOR;
    }

    public List<CMDeviceGroup> getDeviceGroupList() {
        return DeviceGroupList;
    }

    public void setDeviceGroupList(List<CMDeviceGroup> DeviceGroupList) {
        this.DeviceGroupList = DeviceGroupList;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
