/*
 * Login callback result that adds no fields to its base, so parceling writes and reads only the
 * inherited type and msg through the super calls.
 */
package com.syterex.gundam.sdkcallback.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FwLoginResultInfo extends SyteRexCallBackBaseResultInfo{
	public FwLoginResultInfo(){
		
	}
	/**
	 * This class has its own CREATOR so that unparceling yields this subclass rather than the base
	 * type.
	 */
	public static final Parcelable.Creator<FwLoginResultInfo> CREATOR
		   = new Parcelable.Creator<FwLoginResultInfo>() {
	       public FwLoginResultInfo createFromParcel(Parcel in) {
	           return new FwLoginResultInfo(in);
	       }
	
	       public FwLoginResultInfo[] newArray(int size) {
	           return new FwLoginResultInfo[size];
	       }
   };
	@Override
	public int describeContents() {
		return 0;
	}
	/*
	 *序列化
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
	}
	/*
	 *反序列化
	 */
	protected FwLoginResultInfo(Parcel in) {
		super(in);
	}

}
