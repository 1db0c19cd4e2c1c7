/*
 * Carries a reply of an int code, a message and a nested ScriptStartRunInfo payload across an
 * Android Parcel, in one fixed field order.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ScriptStartRunResponse implements Parcelable {
	public int Code;
	public String Message;
	public ScriptStartRunInfo Data;
	
	/**
	 * Static, so all instances share it and it is never written to or read from the parcel.
	 */
	public static long sClientTime;
	
	public ScriptStartRunResponse(Parcel in) {
		this.Code = in.readInt();
		this.Message = in.readString();
		// The class loader lets the Parcel build the nested type; a null Data comes back as null.
		this.Data = in.readParcelable(ScriptStartRunInfo.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.Code);
		dest.writeString(this.Message);
		dest.writeParcelable(this.Data, flags);
	}
	
	public static final Creator<ScriptStartRunResponse> CREATOR = new Creator<ScriptStartRunResponse>() {
		@Override
		public ScriptStartRunResponse createFromParcel (Parcel source) {
			return new ScriptStartRunResponse(source);
		}
		
		@Override
		public ScriptStartRunResponse[] newArray(int size) {
			return new ScriptStartRunResponse[size];
		}
	};
}
