/*
 * Base callback result holding a type code and a message. Each subclass shown extends the parcel
 * format by first calling this class's writeToParcel and Parcel constructor, so type and msg lead
 * every such parcel.
 */
package com.syterex.gundam.sdkcallback.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SyteRexCallBackBaseResultInfo implements Parcelable{
	public SyteRexCallBackBaseResultInfo(int type,String msg){
		this.type=type;
		this.msg=msg;
	}
	public SyteRexCallBackBaseResultInfo(){
		
	}
	public int type;
	public String msg;
	@Override
	public int describeContents() {
		return 0;
	}
	/*
	 *序列化
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(msg);
	}
	/*
	 *创建内部对象以便获取实例 
	 */
	public static final Parcelable.Creator<SyteRexCallBackBaseResultInfo> CREATOR
			   = new Parcelable.Creator<SyteRexCallBackBaseResultInfo>() {
		       public SyteRexCallBackBaseResultInfo createFromParcel(Parcel in) {
		           return new SyteRexCallBackBaseResultInfo(in);
		       }

		       public SyteRexCallBackBaseResultInfo[] newArray(int size) {
		           return new SyteRexCallBackBaseResultInfo[size];
		       }
	   };
	/*
	 *反序列化
	 */
    protected SyteRexCallBackBaseResultInfo(Parcel in) {
    	// The read order must match writeToParcel: int type, then msg, which may be null because
    	// writeString and readString carry null through.
    	this.type=in.readInt();
    	this.msg=in.readString();
    }
}
