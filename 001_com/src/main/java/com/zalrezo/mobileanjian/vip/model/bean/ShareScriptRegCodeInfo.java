/*
 * Stores the registration code for one shared script. ORMLite persists it in the
 * share_scipt_regcode_info table keyed by ScriptUUId, and it is passed as a Parcelable. The parcel
 * carries just the two fields, ScriptUUId first and then RegCode.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "share_scipt_regcode_info")
public class ShareScriptRegCodeInfo implements Parcelable {

    /**
     * No-argument constructor, which ORMLite needs when it loads rows.
     */
    public ShareScriptRegCodeInfo() {
    }

    /**
     * Primary key set by the caller rather than generated, so the table holds at most one code row
     * per script UUID.
     */
    @DatabaseField(id = true)
    public String ScriptUUId;
    @DatabaseField
    public String RegCode;

    /**
     * Starts a record for a script with RegCode still null, to be filled later through setRegCode.
     */
    public ShareScriptRegCodeInfo(String scriptUUID) {
        this.ScriptUUId = scriptUUID;
    }

    public String getRegCode() {
        return RegCode;
    }

    public String getScriptUUId() {
        return ScriptUUId;
    }

    public void setRegCode(String regCode) {
        RegCode = regCode;
    }

    public void setScriptUUId(String scriptUUId) {
        ScriptUUId = scriptUUId;
    }

    @Override
    public String toString() {
        return "ShareScriptRegCodeInfo{" +
                "ScriptUUId='" + ScriptUUId + '\'' +
                ", RegCode='" + RegCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ScriptUUId);
        dest.writeString(this.RegCode);
    }

    /**
     * Reads ScriptUUId and then RegCode, the same order writeToParcel uses; swapping either side
     * alone would exchange the two values.
     */
    public ShareScriptRegCodeInfo(Parcel in) {
        this.ScriptUUId = in.readString();
        this.RegCode = in.readString();
    }

    public static final Creator<ShareScriptRegCodeInfo> CREATOR = new Creator<ShareScriptRegCodeInfo>() {
        @Override
        public ShareScriptRegCodeInfo createFromParcel(Parcel source) {
            return new ShareScriptRegCodeInfo(source);
        }

        @Override
        public ShareScriptRegCodeInfo[] newArray(int size) {
            return new ShareScriptRegCodeInfo[size];
        }
    };
}
