/*
 * Wraps a list of CloudDeviceInfo so the whole list can be passed as one Parcelable. Each element
 * is written by CloudDeviceInfo.writeToParcel and rebuilt through its CREATOR.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CloudDeviceData implements Parcelable {

    public List<CloudDeviceInfo> DeviceList;

    public CloudDeviceData(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list, and
        // an empty list comes back empty.
        DeviceList = in.createTypedArrayList(CloudDeviceInfo.CREATOR);
    }

    public static final Creator<CloudDeviceData> CREATOR = new Creator<CloudDeviceData>() {
        @Override
        public CloudDeviceData createFromParcel(Parcel in) {
            return new CloudDeviceData(in);
        }

        @Override
        public CloudDeviceData[] newArray(int size) {
            return new CloudDeviceData[size];
        }
    };

    public List<CloudDeviceInfo> getDeviceList() {
        return DeviceList;
    }

    public void setDeviceList(List<CloudDeviceInfo> DeviceList) {
        this.DeviceList = DeviceList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(DeviceList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
