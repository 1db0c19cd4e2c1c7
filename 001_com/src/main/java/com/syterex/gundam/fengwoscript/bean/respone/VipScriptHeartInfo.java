/*
 * Parcelable with a status, an interval, a message, a button type, an expiry value and a
 * show-message flag. writeToParcel and the Parcel constructor process these six fields in one
 * matching order, and toString renders all six as text.
 */
package com.syterex.gundam.fengwoscript.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class VipScriptHeartInfo implements Parcelable {

    public int Status ;
    public int HeartbeatInterval;
    public String Msg;
    public int BtnType;
    public int ExpireDate;
    public boolean IsShowMsg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints and the string are written first in declared order, then IsShowMsg as a single
        // byte, 1 for true.
        dest.writeInt(this.Status);
        dest.writeInt(this.HeartbeatInterval);
        dest.writeString(this.Msg);
        dest.writeInt(this.BtnType);
        dest.writeInt(this.ExpireDate);
        dest.writeByte(this.IsShowMsg ? (byte) 1 : (byte) 0);
    }

    public VipScriptHeartInfo() {
    }

    /**
     * Reads back in writeToParcel's order; a byte of 0 gives IsShowMsg false, and any other value
     * gives true.
     */
    protected VipScriptHeartInfo(Parcel in) {
        this.Status = in.readInt();
        this.HeartbeatInterval = in.readInt();
        this.Msg = in.readString();
        this.BtnType = in.readInt();
        this.ExpireDate = in.readInt();
        this.IsShowMsg = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VipScriptHeartInfo> CREATOR = new Parcelable.Creator<VipScriptHeartInfo>() {
        @Override
        public VipScriptHeartInfo createFromParcel(Parcel source) {
            return new VipScriptHeartInfo(source);
        }

        @Override
        public VipScriptHeartInfo[] newArray(int size) {
            return new VipScriptHeartInfo[size];
        }
    };

    /**
     * Msg is wrapped in single quotes, and string concatenation prints a null Msg as 'null', for
     * example VipScriptHeartInfo{Status=1, ..., Msg='null', ...}.
     */
    @Override
    public String toString() {
        return "VipScriptHeartInfo{" +
                "Status=" + Status +
                ", HeartbeatInterval=" + HeartbeatInterval +
                ", Msg='" + Msg + '\'' +
                ", BtnType=" + BtnType +
                ", ExpireDate=" + ExpireDate +
                ", IsShowMsg=" + IsShowMsg +
                '}';
    }
}
