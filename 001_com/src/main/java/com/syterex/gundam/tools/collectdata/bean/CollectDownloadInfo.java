package com.syterex.gundam.tools.collectdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the three event codes for one download flow: start, completion and failure.
 */
public class CollectDownloadInfo implements Parcelable {

    public String downloadStart;
    public String downloadCompleted;
    public String downloadFaild;

    protected CollectDownloadInfo(Parcel in) {
        // Must read in the same order writeToParcel writes: start, completed, then failed.
        downloadStart = in.readString();
        downloadCompleted = in.readString();
        downloadFaild = in.readString();
    }


    public CollectDownloadInfo() {
    }

    public static final Creator<CollectDownloadInfo> CREATOR = new Creator<CollectDownloadInfo>() {
        @Override
        public CollectDownloadInfo createFromParcel(Parcel in) {
            return new CollectDownloadInfo(in);
        }

        @Override
        public CollectDownloadInfo[] newArray(int size) {
            return new CollectDownloadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.downloadStart);
        dest.writeString(this.downloadCompleted);
        dest.writeString(this.downloadFaild);
    }
}
