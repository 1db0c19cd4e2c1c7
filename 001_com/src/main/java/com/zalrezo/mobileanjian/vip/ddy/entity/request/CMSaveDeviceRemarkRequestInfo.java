/*
 * Request to save a new remark for one device, on top of the shared header. It is parcelled as the
 * header, then the device id, then the remark. The creator rebuilds the header through the base
 * CREATOR, then reads the id and the remark in that same order.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 保存设备备注实体类
 */
public class CMSaveDeviceRemarkRequestInfo extends CMBaseRequestValueInfo  implements  Parcelable {

	/**设备的id   */
	public long DeviceId;
	
	/** String	设备新备注 */
	public String Remark;

	public CMSaveDeviceRemarkRequestInfo() {
	}

	public long getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(long deviceId) {
		DeviceId = deviceId;
	}


	public CMSaveDeviceRemarkRequestInfo(CMBaseRequestValueInfo cmBaseRequestValueInfo) {
		super(cmBaseRequestValueInfo);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(DeviceId);
		// Parcel writes a null string and reads it back as null, so an unset Remark survives the
		// round trip.
		dest.writeString(Remark);
	}

	public static final Parcelable.Creator<CMSaveDeviceRemarkRequestInfo> CREATOR = new Parcelable.Creator<CMSaveDeviceRemarkRequestInfo>() {
		@Override
		public CMSaveDeviceRemarkRequestInfo createFromParcel(Parcel in) {
			// The base creator consumes exactly the three header values, leaving the parcel
			// positioned at DeviceId.
			CMSaveDeviceRemarkRequestInfo info = new CMSaveDeviceRemarkRequestInfo(
					CMBaseRequestValueInfo.CREATOR.createFromParcel(in));
			info.DeviceId = in.readLong();
			info.Remark = in.readString();
			return info;
		}

		@Override
		public CMSaveDeviceRemarkRequestInfo[] newArray(int size) {
			return new CMSaveDeviceRemarkRequestInfo[size];
		}
	};
}
