/*
 * Holds fourteen fields describing one script entry, mixing long, int and String values, and
 * parcels them in declaration order. The public no-argument constructor allows direct
 * construction, while the CREATOR rebuilds instances from a Parcel.
 */
package com.zalrezo.mobileanjian.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FWScriptListBean implements Parcelable {

    /**
     * ScriptID and ScriptAuthor are longs and travel as 8-byte values; the int fields travel as
     * 4-byte values.
     */
    public long ScriptID;
    public String ScriptName;
    public int Status;
    public String ScriptPath;
    public String ScriptIco;
    /**
     * IsEncrypt, IsVip and IsRunLast are ints rather than booleans, so any value, not only 0 or 1,
     * passes through the Parcel unchanged.
     */
    public int IsEncrypt;
    public String EncryptKey;
    public int IsVip;
    public int StarLevel;
    public int IsRunLast;
    public String OnlyID;
    public long ScriptAuthor;
    public String ScriptVersion;
    public String UpdateTime;

    public FWScriptListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ScriptID);
        dest.writeString(this.ScriptName);
        dest.writeInt(this.Status);
        dest.writeString(this.ScriptPath);
        dest.writeString(this.ScriptIco);
        dest.writeInt(this.IsEncrypt);
        dest.writeString(this.EncryptKey);
        dest.writeInt(this.IsVip);
        dest.writeInt(this.StarLevel);
        dest.writeInt(this.IsRunLast);
        dest.writeString(this.OnlyID);
        dest.writeLong(this.ScriptAuthor);
        dest.writeString(this.ScriptVersion);
        dest.writeString(this.UpdateTime);
    }

    /**
     * A Parcel carries no field tags, so each read must use the same type as its matching write.
     * Reading ScriptID with readInt instead of readLong would misalign all thirteen fields after
     * it.
     */
    protected FWScriptListBean(Parcel in) {
        this.ScriptID = in.readLong();
        this.ScriptName = in.readString();
        this.Status = in.readInt();
        this.ScriptPath = in.readString();
        this.ScriptIco = in.readString();
        this.IsEncrypt = in.readInt();
        this.EncryptKey = in.readString();
        this.IsVip = in.readInt();
        this.StarLevel = in.readInt();
        this.IsRunLast = in.readInt();
        this.OnlyID = in.readString();
        this.ScriptAuthor = in.readLong();
        this.ScriptVersion = in.readString();
        this.UpdateTime = in.readString();
    }

    public static final Parcelable.Creator<FWScriptListBean> CREATOR = new Parcelable.Creator<FWScriptListBean>() {
        @Override
        public FWScriptListBean createFromParcel(Parcel source) {
            return new FWScriptListBean(source);
        }

        @Override
        public FWScriptListBean[] newArray(int size) {
            return new FWScriptListBean[size];
        }
    };
}
