/*
 * Carries one script's metadata as public fields and packs them into an Android Parcel so it can
 * be passed between components. writeToParcel and the Parcel constructor handle the same seventeen
 * fields in the same order and with matching types. CREATOR is the hook the platform uses to call
 * that constructor.
 */
package com.syterex.gundam.fengwoscript.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 脚本信息
 * 
 */
public class SZScriptInfo implements Parcelable {

    // -------------------------------以下字段必填------------
    public long ScriptID;
    public String ScriptName;
    public int Status;
    public String ScriptPath;// 脚本下载地址
    public String ScriptIco;
    public int IsEncrypt;// 是否加密
    public String EncryptKey;// 脚本加密标识（0.不加密，则为空；1.新加密，则为newkey；2.老加密则为自定义key，
    // 该key为其他加密的每个在键位文件scriptname.txt中的固定key，用于解密）
    public int IsVip;
    public float StarLevel;
    public int IsRunLast;
    public String OnlyID; // 脚本标示，用于上传脚本异常信息（这个字段，不要手动编辑，属于统计接口的的关键要素之一
    // ，否则会导致脚本统计信息，数据错误）用户更新相关信息
    public long ScriptAuthor;
    public String ScriptVersion;
    public String UpdateTime;
    // ----------------不是必填 ----------
    public long TopicID;// 非必填（默认0）
    public long TwitterID;
    public String NewEncryptKey;// 非必填

    /**
     * Leaves every field at its Java default, 0 or null, for the caller to fill in.
     */
    public SZScriptInfo() {
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format. A new field must be written and read at the same
        // position in both methods. Otherwise every later read picks up the wrong data, for
        // example a long read where an int was written.
        dest.writeLong(this.ScriptID);
        dest.writeString(this.ScriptName);
        dest.writeInt(this.Status);
        dest.writeString(this.ScriptPath);
        dest.writeString(this.ScriptIco);
        dest.writeInt(this.IsEncrypt);
        dest.writeString(this.EncryptKey);
        dest.writeInt(this.IsVip);
        dest.writeFloat(this.StarLevel);
        dest.writeInt(this.IsRunLast);
        dest.writeString(this.OnlyID);
        dest.writeLong(this.ScriptAuthor);
        dest.writeString(this.ScriptVersion);
        dest.writeString(this.UpdateTime);
        dest.writeLong(this.TopicID);
        dest.writeLong(this.TwitterID);
        dest.writeString(this.NewEncryptKey);
    }

    /**
     * Reads back in exactly the order written above; a null string written there comes back as
     * null here.
     */
    protected SZScriptInfo(Parcel in) {
        this.ScriptID = in.readLong();
        this.ScriptName = in.readString();
        this.Status = in.readInt();
        this.ScriptPath = in.readString();
        this.ScriptIco = in.readString();
        this.IsEncrypt = in.readInt();
        this.EncryptKey = in.readString();
        this.IsVip = in.readInt();
        this.StarLevel = in.readFloat();
        this.IsRunLast = in.readInt();
        this.OnlyID = in.readString();
        this.ScriptAuthor = in.readLong();
        this.ScriptVersion = in.readString();
        this.UpdateTime = in.readString();
        this.TopicID = in.readLong();
        this.TwitterID = in.readLong();
        this.NewEncryptKey = in.readString();
    }

    public static final Parcelable.Creator<SZScriptInfo> CREATOR = new Parcelable.Creator<SZScriptInfo>() {
        @Override
        public SZScriptInfo createFromParcel(Parcel source) {
            return new SZScriptInfo(source);
        }

        @Override
        public SZScriptInfo[] newArray(int size) {
            // Used by the platform when unparcelling arrays; every slot starts as null.
            return new SZScriptInfo[size];
        }
    };
}
