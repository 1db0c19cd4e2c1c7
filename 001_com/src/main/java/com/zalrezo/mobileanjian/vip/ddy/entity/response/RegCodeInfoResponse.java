/*
 * Carries a reply of an int code, a message and a string payload across an Android Parcel:
 * writeToParcel writes Code, Message, then Data, and the Parcel constructor, reached through
 * CREATOR, must read them in that same order or the fields come back wrong.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RegCodeInfoResponse implements Parcelable {
	public int Code;
	public String Message;
	public String Data;
	
	public RegCodeInfoResponse() {
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.Code);
		dest.writeString(this.Message);
		dest.writeString(this.Data);
	}

	/**
	 * Leaves Data null; a null string is written and read back as null.
	 */
	public RegCodeInfoResponse(int code, String message){
		this.Code = code;
		this.Message = message;
	}

	public RegCodeInfoResponse(Parcel in) {
		this.Code = in.readInt();
		this.Message = in.readString();
		this.Data = in.readString();
	}
	
	public static final Creator<RegCodeInfoResponse> CREATOR = new Creator<RegCodeInfoResponse>() {
		@Override
		public RegCodeInfoResponse createFromParcel (Parcel source) {
			return new RegCodeInfoResponse(source);
		}
		
		@Override
		public RegCodeInfoResponse[] newArray(int size) {
			return new RegCodeInfoResponse[size];
		}
	};
}
