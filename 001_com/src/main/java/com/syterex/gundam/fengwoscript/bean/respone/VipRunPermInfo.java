/*
 * Parcelable set of six boolean flags, each stored as one byte. writeToParcel and the Parcel
 * constructor must keep the same sequence: Run, ShowAd, Try, BanRun, KickedOut, TryExpired.
 */
package com.syterex.gundam.fengwoscript.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class VipRunPermInfo implements Parcelable {

    public boolean Run;
    public boolean ShowAd;
    public boolean Try;
    public boolean BanRun;
    public boolean KickedOut;
    public boolean TryExpired;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True becomes 1 and false becomes 0; for example, Run=true and ShowAd=false write the
        // bytes 1 then 0.
        dest.writeByte(this.Run ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ShowAd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Try ? (byte) 1 : (byte) 0);
        dest.writeByte(this.BanRun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.KickedOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.TryExpired ? (byte) 1 : (byte) 0);
    }

    public VipRunPermInfo() {
    }

    protected VipRunPermInfo(Parcel in) {
        // Any nonzero byte reads as true, so only a 0 byte gives false.
        this.Run = in.readByte() != 0;
        this.ShowAd = in.readByte() != 0;
        this.Try = in.readByte() != 0;
        this.BanRun = in.readByte() != 0;
        this.KickedOut = in.readByte() != 0;
        this.TryExpired = in.readByte() != 0;
    }

    /**
     * VipAdResultInfo reaches this creator when it reads its RunPerm field through readParcelable.
     */
    public static final Parcelable.Creator<VipRunPermInfo> CREATOR = new Parcelable.Creator<VipRunPermInfo>() {
        @Override
        public VipRunPermInfo createFromParcel(Parcel source) {
            return new VipRunPermInfo(source);
        }

        @Override
        public VipRunPermInfo[] newArray(int size) {
            return new VipRunPermInfo[size];
        }
    };
}
