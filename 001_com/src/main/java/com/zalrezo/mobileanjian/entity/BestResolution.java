package com.zalrezo.mobileanjian.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The screen size a script was recorded for: the "BestResolution" object (X, Y) of its prop file.
 */
public class BestResolution implements Parcelable {

	private int x;
	private int y;

	public BestResolution() {
	}

	public BestResolution(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(x);
		dest.writeInt(y);
	}

	public static final Creator<BestResolution> CREATOR = new Creator<BestResolution>() {
		@Override
		public BestResolution createFromParcel(Parcel source) {
			return new BestResolution(source.readInt(), source.readInt());
		}

		@Override
		public BestResolution[] newArray(int size) {
			return new BestResolution[size];
		}
	};
}
