/*
 * Carries one script entry's fields and lets Android pass it between components as a Parcel.
 * writeToParcel writes the fields in a fixed order. The Parcel constructor, which CREATOR calls
 * when unparceling, reads them back in that same order, so the two must always change together.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FWScriptListBean implements Parcelable {
    public long ScriptID;
    public String ScriptName;
    public int Status;
    public String ScriptPath;
    public String ScriptIco;//脚本ICON
    public int IsEncrypt; // 0未加密  1加密
    public String EncryptKey;
    public int IsVip; //0:普通脚本     1:VIP脚本
    public int StarLevel;//单机均下载脚本时星级对照：1~5
    public int IsRunLast; //0:普通脚本     1:上次运行脚本
    public String OnlyID;//脚本唯一ID
    public long ScriptAuthor;//脚本作者ID
    public String ScriptVersion;//脚本版本号
    public String UpdateTime;//脚本更新时间


    /**
     * Leaves every field at its Java default (0 or null), so callers assign the public fields
     * directly.
     */
    public FWScriptListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. Adding, removing or reordering a field without the
     * same change in the Parcel constructor shifts every later read onto the wrong value: for
     * example, readString would run where writeInt wrote Status.
     */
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
     * Mirrors writeToParcel step for step. ScriptID and ScriptAuthor are longs, the four flags and
     * StarLevel are ints, and the rest are strings. A string written as null is read back as null.
     */
    public FWScriptListBean(Parcel in) {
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

    /**
     * Android finds this field by name to rebuild instances. newArray only allocates an array of
     * nulls.
     */
    public static final Creator<FWScriptListBean> CREATOR = new Creator<FWScriptListBean>() {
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
