/*
 * Describes one shared script download. ORMLite persists it in the ajjl_share_script table keyed
 * by ScriptUUId, and it is passed between Android components as a Parcelable. Nine fields are
 * stored columns; ScriptIconURL, IsCharge and AppId have no DatabaseField annotation, yet they
 * still travel in the parcel. writeToParcel and the Parcel constructor handle all twelve fields in
 * one order, and CREATOR rebuilds instances from that stream.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ajjl_share_script")
public class ShareScriptDetail implements Parcelable {

    /**
     * Natural primary key (id = true): ORMLite does not generate it, so it must be set before a
     * create, and a second row with the same value collides with the first.
     */
    @DatabaseField(id = true)
    public String ScriptUUId;
    @DatabaseField
    public String ScriptName;
    @DatabaseField
    public String DownloadURL;
    @DatabaseField
    public String ScriptSize;
    @DatabaseField
    public String UserName;
    @DatabaseField
    public String ScriptFileMD5;
    @DatabaseField
    public String savePath;
    @DatabaseField
    public int UserId;
    @DatabaseField
    public String key;
    /**
     * This field and the next two are not columns, so a row loaded from the table leaves them at
     * null, false and 0 until set.
     */
    public String ScriptIconURL;
    public boolean IsCharge;
    public int AppId;

    public ShareScriptDetail() {
    }

    /**
     * Static accessor that returns the same CREATOR object as the field below.
     */
    public static Parcelable.Creator<ShareScriptDetail> getCREATOR() {
        return CREATOR;
    }

    public int getAppId() {
        return AppId;
    }

    public String getDownloadURL() {
        return DownloadURL;
    }

    public String getKey() {
        return key;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getScriptFileMD5() {
        return ScriptFileMD5;
    }

    public String getScriptIconURL() {
        return ScriptIconURL;
    }

    public String getScriptName() {
        return ScriptName;
    }

    public String getScriptSize() {
        return ScriptSize;
    }

    public String getScriptUUId() {
        return ScriptUUId;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getVersion() {
        return ScriptFileMD5;
    }

    public boolean isCharge() {
        return IsCharge;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public void setCharge(boolean charge) {
        IsCharge = charge;
    }

    public void setDownloadURL(String downloadURL) {
        DownloadURL = downloadURL;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setScriptFileMD5(String scriptFileMD5) {
        ScriptFileMD5 = scriptFileMD5;
    }

    public void setScriptIconURL(String scriptIconURL) {
        ScriptIconURL = scriptIconURL;
    }

    public void setScriptName(String scriptName) {
        ScriptName = scriptName;
    }

    public void setScriptSize(String scriptSize) {
        ScriptSize = scriptSize;
    }

    public void setScriptUUId(String scriptUUId) {
        ScriptUUId = scriptUUId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Includes IsCharge and AppId, which are not stored, alongside the stored columns.
     */
    @Override
    public String toString() {
        return "ShareScriptDetail{" +
                "ScriptUUId='" + ScriptUUId + '\'' +
                ", ScriptName='" + ScriptName + '\'' +
                ", DownloadURL='" + DownloadURL + '\'' +
                ", ScriptSize='" + ScriptSize + '\'' +
                ", UserName='" + UserName + '\'' +
                ", ScriptFileMD5='" + ScriptFileMD5 + '\'' +
                ", savePath='" + savePath + '\'' +
                ", UserId=" + UserId +
                ", key='" + key + '\'' +
                ", IsCharge=" + IsCharge +
                ", AppId=" + AppId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Twelve values are written in a fixed order. IsCharge goes as a single byte, 1 for true and 0
     * for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ScriptUUId);
        dest.writeString(this.ScriptName);
        dest.writeString(this.DownloadURL);
        dest.writeString(this.ScriptSize);
        dest.writeString(this.UserName);
        dest.writeString(this.ScriptFileMD5);
        dest.writeString(this.savePath);
        dest.writeInt(this.UserId);
        dest.writeString(this.key);
        dest.writeString(this.ScriptIconURL);
        dest.writeByte(this.IsCharge ? (byte) 1 : (byte) 0);
        dest.writeInt(this.AppId);
    }

    /**
     * Reads back in exactly the write order, and any nonzero byte becomes IsCharge true. Changing
     * a field means editing both methods at the same position, or every later value is read from
     * the wrong slot.
     */
    public ShareScriptDetail(Parcel in) {
        this.ScriptUUId = in.readString();
        this.ScriptName = in.readString();
        this.DownloadURL = in.readString();
        this.ScriptSize = in.readString();
        this.UserName = in.readString();
        this.ScriptFileMD5 = in.readString();
        this.savePath = in.readString();
        this.UserId = in.readInt();
        this.key = in.readString();
        this.ScriptIconURL = in.readString();
        this.IsCharge = in.readByte() != 0;
        this.AppId = in.readInt();
    }

    /**
     * Used by the platform to rebuild instances; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<ShareScriptDetail> CREATOR = new Creator<ShareScriptDetail>() {
        @Override
        public ShareScriptDetail createFromParcel(Parcel source) {
            return new ShareScriptDetail(source);
        }

        @Override
        public ShareScriptDetail[] newArray(int size) {
            return new ShareScriptDetail[size];
        }
    };
}
