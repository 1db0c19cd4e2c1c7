/*
 * Parcelable holder of the shared client fields that the SL-family requests extend: app version,
 * inner version, device id and name, OS type and client timestamp. A copy constructor clones these
 * six values from another instance, so each request can start from a common base. writeToParcel
 * and the Parcel constructor move the same six values across a Parcel.
 */
package com.zalrezo.mobileanjian.vip.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SLBaseRequestInfo implements Parcelable {
	public String AppVersion;
	public int AppInnerVersion;
	public String DeviceId;
	public String DeviceName;
	public int OSType;
	public long ClientTimestamp;


	/**
	 * Reads in exactly the order writeToParcel writes; adding or reordering a field must change
	 * both places.
	 */
	public SLBaseRequestInfo(Parcel in) {
		AppVersion = in.readString();
		AppInnerVersion = in.readInt();
		DeviceId = in.readString();
		DeviceName = in.readString();
		OSType = in.readInt();
		ClientTimestamp = in.readLong();
	}

	/**
	 * Always rebuilds the base type, so fields declared by a subclass are not carried through this
	 * Creator.
	 */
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

	public static Creator<SLBaseRequestInfo> getCREATOR() {
		return CREATOR;
	}

	public String getAppVersion() {
		return AppVersion;
	}

	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}

	public int getAppInnerVersion() {
		return AppInnerVersion;
	}

	public void setAppInnerVersion(int appInnerVersion) {
		AppInnerVersion = appInnerVersion;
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

	/**
	 * Leaves all six fields at null or zero.
	 */
	public SLBaseRequestInfo() {
	}

	/**
	 * A null info leaves every field at its default instead of throwing.
	 */
	public SLBaseRequestInfo(SLBaseRequestInfo info) {
		if (info != null) {
			AppVersion = info.getAppVersion();
			AppInnerVersion = info.getAppInnerVersion();
			DeviceId = info.getDeviceId();
			DeviceName = info.getDeviceName();
			OSType = info.getOSType();
			ClientTimestamp = info.getClientTimestamp();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(AppVersion);
		dest.writeInt(AppInnerVersion);
		dest.writeString(DeviceId);
		dest.writeString(DeviceName);
		dest.writeInt(OSType);
		dest.writeLong(ClientTimestamp);
	}
}
