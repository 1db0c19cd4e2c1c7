/*
 * Request naming one device by id on top of the shared header. It is parcelled as the header
 * fields followed by the device id. The creator reads the header through the base CREATOR, copies
 * it in with the copy constructor, and then reads the id last.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CMDeviceInfoRequestInfo extends CMBaseRequestValueInfo implements Parcelable{

	public long DeviceId;

	public CMDeviceInfoRequestInfo() {
	}

	public long getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(long deviceId) {
		DeviceId = deviceId;
	}


	public CMDeviceInfoRequestInfo(CMBaseRequestValueInfo cmBaseRequestValueInfo) {
		super(cmBaseRequestValueInfo);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(DeviceId);
	}

	public static final Parcelable.Creator<CMDeviceInfoRequestInfo> CREATOR = new Parcelable.Creator<CMDeviceInfoRequestInfo>() {
		@Override
		public CMDeviceInfoRequestInfo createFromParcel(Parcel in) {
			// The header must be read before DeviceId because writeToParcel writes it first.
			CMDeviceInfoRequestInfo info = new CMDeviceInfoRequestInfo(CMBaseRequestValueInfo.CREATOR.createFromParcel(in));
			info.DeviceId = in.readLong();
			return info;
		}

		@Override
		public CMDeviceInfoRequestInfo[] newArray(int size) {
			return new CMDeviceInfoRequestInfo[size];
		}
	};
}
