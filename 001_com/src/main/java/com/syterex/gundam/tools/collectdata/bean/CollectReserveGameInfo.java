package com.syterex.gundam.tools.collectdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Source name and key of a reserved game, sent as SourceName and SourceKey of the message body.
 */
public class CollectReserveGameInfo extends BaseCollectInfo implements Parcelable {

    public String SourceName;
    public String SourceKey;

    public CollectReserveGameInfo(String name, String vkey) {
        SourceName = name;
        SourceKey = vkey;
    }

    public CollectReserveGameInfo() {
    }

    /**
     * Read order must match writeToParcel: SourceName, then SourceKey. Only these two fields are
     * parcelled.
     */
    protected CollectReserveGameInfo(Parcel in) {
        SourceName = in.readString();
        SourceKey = in.readString();
    }

    public static final Creator<CollectReserveGameInfo> CREATOR = new Creator<CollectReserveGameInfo>() {
        @Override
        public CollectReserveGameInfo createFromParcel(Parcel in) {
            return new CollectReserveGameInfo(in);
        }

        @Override
        public CollectReserveGameInfo[] newArray(int size) {
            return new CollectReserveGameInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SourceName);
        dest.writeString(this.SourceKey);
    }
}
