/*
 * VIP expiry callback result that carries a date string and an isVip int on top of the inherited
 * type and msg. In the parcel they sit in the order type, msg, vipDateTime, isVip.
 */
package com.syterex.gundam.sdkcallback.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FwVipDateResultInfo extends SyteRexCallBackBaseResultInfo{
    public FwVipDateResultInfo(int type,String msg,String vipDateTime,int isVip){
    	super(type,msg);
    	this.isVip=isVip;
    	this.vipDateTime=vipDateTime;
    }
    public FwVipDateResultInfo(){
    	
    	}
    
    public String vipDateTime;//vip到期时间
    public int isVip;
    
    /*
	 *创建内部对象以便获取实例 
	 */
	public static final Parcelable.Creator<FwVipDateResultInfo> CREATOR
					   = new Parcelable.Creator<FwVipDateResultInfo>() {
				       public FwVipDateResultInfo createFromParcel(Parcel in) {
				           return new FwVipDateResultInfo(in);
				       }

				       public FwVipDateResultInfo[] newArray(int size) {
				           return new FwVipDateResultInfo[size];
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
				// Base fields go first, and the Parcel constructor reads in the same order, so any
				// new field must be added at the same position in both methods.
				super.writeToParcel(out, flags);
				out.writeString(vipDateTime);
				out.writeInt(isVip);
			}
			/*
			 *反序列化
			 */
			    protected FwVipDateResultInfo(Parcel in) {
			        super(in);
			        // Mirrors writeToParcel after super(in) has already consumed type and msg.
			        vipDateTime=in.readString();
			        isVip=in.readInt();
			    }
			

}
