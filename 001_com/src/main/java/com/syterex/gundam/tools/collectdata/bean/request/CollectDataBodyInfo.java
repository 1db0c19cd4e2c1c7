/*
 * Holds one message-body entry, made of four string identifiers and a list of command entries, and
 * moves it through an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel stores values by position.
 */
package com.syterex.gundam.tools.collectdata.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * MsgBody对象
 */

public class CollectDataBodyInfo implements Parcelable {

    public String SourceName;
    public String SourceKey;
    public String PositionCode;
    public String EventCode;

    public List<CollectDataCommandListInfo> CommandList;

    public CollectDataBodyInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order identical to the read order in the Parcel constructor; changing a
        // field on one side only would shift every later value.
        dest.writeString(this.SourceName);
        dest.writeString(this.SourceKey);
        dest.writeString(this.PositionCode);
        dest.writeString(this.EventCode);
        // writeList stores each element together with its class, which is why the reading side
        // passes a class loader to resolve CollectDataCommandListInfo.
        dest.writeList(this.CommandList);
    }

    protected CollectDataBodyInfo(Parcel in) {
        this.SourceName = in.readString();
        this.SourceKey = in.readString();
        this.PositionCode = in.readString();
        this.EventCode = in.readString();
        // readList fills an existing list in place, so a fresh ArrayList is created first and the
        // field is never null after unparcelling.
        this.CommandList = new ArrayList<CollectDataCommandListInfo>();
        in.readList(this.CommandList, CollectDataCommandListInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CollectDataBodyInfo> CREATOR = new Parcelable.Creator<CollectDataBodyInfo>() {
        @Override
        public CollectDataBodyInfo createFromParcel(Parcel source) {
            return new CollectDataBodyInfo(source);
        }

        @Override
        public CollectDataBodyInfo[] newArray(int size) {
            return new CollectDataBodyInfo[size];
        }
    };

}
