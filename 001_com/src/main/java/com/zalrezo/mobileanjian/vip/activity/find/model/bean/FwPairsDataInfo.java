/*
 * Wraps a list of FwGameListInfo so it can travel in a Parcel. writeToParcel writes the list as a
 * typed list, and the Parcel constructor rebuilds it element by element through
 * FwGameListInfo.CREATOR.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FwPairsDataInfo implements Parcelable {
	public List<FwGameListInfo> Data;

	public FwPairsDataInfo(Parcel in) {
		// writeTypedList records a null list as length -1, so a null Data written here comes back
		// as null rather than as an empty list.
		this.Data = in.createTypedArrayList(FwGameListInfo.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.Data);
	}

	public static final Creator<FwPairsDataInfo> CREATOR = new Creator<FwPairsDataInfo>() {
		@Override
		public FwPairsDataInfo createFromParcel(Parcel source) {
			return new FwPairsDataInfo(source);
		}

		@Override
		public FwPairsDataInfo[] newArray(int size) {
			return new FwPairsDataInfo[size];
		}
	};
}
