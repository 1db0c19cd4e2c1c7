/*
 * Holds one run record row that ORMLite maps to the ajjl_click_and_record_run_info table, and that
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * move the same nine fields in the same order. The platform uses CREATOR to rebuild instances from
 * a parcel.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ajjl_click_and_record_run_info")
public class ClickAndRecordRunRecordInfo implements Parcelable {
    /**
     * Primary key that the database assigns on insert because generatedId is true; a new object
     * holds 0 until ORMLite creates its row.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "packageName")
    public String packageName;
    @DatabaseField(columnName = "iconPath")
    public String iconPath;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "recordType")
    public String recordType;
    @DatabaseField(columnName = "propPath")
    public String propPath;
    @DatabaseField(columnName = "addTime")
    public long addTime;
    @DatabaseField(columnName = "scriptId")
    public String scriptId;
    @DatabaseField(columnName = "gameName")
    public String gameName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.packageName);
        dest.writeString(this.iconPath);
        dest.writeString(this.name);
        dest.writeString(this.recordType);
        dest.writeString(this.propPath);
        dest.writeLong(this.addTime);
        dest.writeString(this.scriptId);
        dest.writeString(this.gameName);
    }

    /**
     * No-argument constructor, which ORMLite needs to build instances when it reads rows.
     */
    public ClickAndRecordRunRecordInfo() {
    }

    /**
     * Reads the nine values in exactly the order writeToParcel writes them.
     */
    public ClickAndRecordRunRecordInfo(Parcel in) {
        this.id = in.readInt();
        this.packageName = in.readString();
        this.iconPath = in.readString();
        this.name = in.readString();
        this.recordType = in.readString();
        this.propPath = in.readString();
        this.addTime = in.readLong();
        this.scriptId = in.readString();
        this.gameName = in.readString();
    }

    /**
     * Used by the platform to rebuild instances; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<ClickAndRecordRunRecordInfo> CREATOR = new Parcelable.Creator<ClickAndRecordRunRecordInfo>() {
        @Override
        public ClickAndRecordRunRecordInfo createFromParcel(Parcel source) {
            return new ClickAndRecordRunRecordInfo(source);
        }

        @Override
        public ClickAndRecordRunRecordInfo[] newArray(int size) {
            return new ClickAndRecordRunRecordInfo[size];
        }
    };
}
