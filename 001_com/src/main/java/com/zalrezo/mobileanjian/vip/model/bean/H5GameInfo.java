/*
 * Describes a game entry by id, name, page URL and icon URL, and carries it through an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class H5GameInfo implements Parcelable {
	public long ID;
	public String GameName;
	public String Url;
	/**
	 * Empty for objects built with the no-arg constructor; a parceled copy gets whatever string
	 * was written.
	 */
	public String IconUrl = "";

	public H5GameInfo() {

	}

	@Override
	public String toString() {
		return "H5GameInfo{" + "ID=" + ID + ", GameName='" + GameName + '\'' + ", Url='" + Url + '\'' + ", IconUrl='" + IconUrl + '\'' + '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.ID);
		dest.writeString(this.GameName);
		dest.writeString(this.Url);
		dest.writeString(this.IconUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads in write order: one long, then three strings.
	 */
	public H5GameInfo(Parcel dest) {
		this.ID = dest.readLong();
		this.GameName = dest.readString();
		this.Url = dest.readString();
		this.IconUrl = dest.readString();
	}

	public final static Parcelable.Creator<H5GameInfo> CREATOR = new Parcelable.Creator<H5GameInfo>() {
		@Override
		public H5GameInfo createFromParcel(Parcel source) {
			return new H5GameInfo(source);
		}

		@Override
		public H5GameInfo[] newArray(int size) {
			return new H5GameInfo[size];
		}
	};

}
