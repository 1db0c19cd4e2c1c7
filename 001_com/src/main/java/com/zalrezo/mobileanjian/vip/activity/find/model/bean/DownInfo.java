/*
 * Records the state of one file download. The record is stored as a row in an ORMLite table and
 * can also be passed as a Parcelable. downloadUrl is the primary key, so each URL maps to at most
 * one row, and the byte counters, save path and progress are columns of that row.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ajjl_down")
public class DownInfo implements Parcelable {
    /**
     * Because of id = true, ORMLite lookups and updates by id use the URL.
     */
    @DatabaseField(id = true)
    public String downloadUrl;
    @DatabaseField
    public long currentDownloadSize;
    @DatabaseField
    public long maxDownloadSize;
    @DatabaseField
    public String localSavePath;
    /**
     * Stored as its own column rather than computed from the two sizes, so it holds whatever was
     * last assigned.
     */
    @DatabaseField
    public int progress;

    /**
     * ORMLite creates objects from rows through this no-argument constructor.
     */
    public DownInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.downloadUrl);
        // The sizes are written with writeLong and read with readLong; writing them with a
        // different width would misalign every later field.
        dest.writeLong(this.currentDownloadSize);
        dest.writeLong(this.maxDownloadSize);
        dest.writeString(this.localSavePath);
        dest.writeInt(this.progress);
    }

    public DownInfo(Parcel in) {
        this.downloadUrl = in.readString();
        this.currentDownloadSize = in.readLong();
        this.maxDownloadSize = in.readLong();
        this.localSavePath = in.readString();
        this.progress = in.readInt();
    }

    public static final Creator<DownInfo> CREATOR = new Creator<DownInfo>() {
        @Override
        public DownInfo createFromParcel(Parcel source) {
            return new DownInfo(source);
        }

        @Override
        public DownInfo[] newArray(int size) {
            return new DownInfo[size];
        }
    };
}
