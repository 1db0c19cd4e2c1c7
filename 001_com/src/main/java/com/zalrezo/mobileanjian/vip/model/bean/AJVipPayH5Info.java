/*
 * Holds a user's avatar, name and ids so they can travel through an Android Parcel. writeToParcel
 * and the Parcel constructor move only UcId, so Avatar, UserName and CloudUserId arrive null on
 * the receiving side.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AJVipPayH5Info implements Parcelable {
	public String Avatar;
	public String UserName;
	public String UcId;
	public String CloudUserId;

	public AJVipPayH5Info() {
		
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.UcId);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public AJVipPayH5Info(Parcel dest) {
		this.UcId = dest.readString();
	}

	public final static Parcelable.Creator<AJVipPayH5Info> CREATOR = new Creator<AJVipPayH5Info>() {
		@Override
		public AJVipPayH5Info createFromParcel(Parcel source) {
			return new AJVipPayH5Info(source);
		}

		@Override
		public AJVipPayH5Info[] newArray(int size) {
			return new AJVipPayH5Info[size];
		}
	};

}
