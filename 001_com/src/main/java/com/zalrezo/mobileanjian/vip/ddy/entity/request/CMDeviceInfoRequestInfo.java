package com.zalrezo.mobileanjian.vip.ddy.entity.request;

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


	/**
	 * Takes user, app and SDK type from the base request; DeviceId stays 0 until set.
	 */
	public CMDeviceInfoRequestInfo(CMBaseRequestValueInfo cmBaseRequestValueInfo) {
		super(cmBaseRequestValueInfo);
	}
}
