/*
 * Wraps one command's list of key/value parameters and parcels it as a typed list. Each element is
 * written through its own writeToParcel and rebuilt through CollectDataCommandParamEntity.CREATOR.
 */
package com.syterex.gundam.tools.collectdata.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * MsgBody-CommandList -CommandList 对象
 */

public class CollectDataCommandListInfo implements Parcelable {

    public List<CollectDataCommandParamEntity> CommandParam;

    public CollectDataCommandListInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes element data without class names, so the reading side must name
        // the element type by passing its CREATOR.
        dest.writeTypedList(this.CommandParam);
    }

    protected CollectDataCommandListInfo(Parcel in) {
        // createTypedArrayList builds a new list sized from the count that writeTypedList
        // recorded, which pairs it with writeToParcel above.
        this.CommandParam = in.createTypedArrayList(CollectDataCommandParamEntity.CREATOR);
    }

    public static final Creator<CollectDataCommandListInfo> CREATOR = new Creator<CollectDataCommandListInfo>() {
        @Override
        public CollectDataCommandListInfo createFromParcel(Parcel source) {
            return new CollectDataCommandListInfo(source);
        }

        @Override
        public CollectDataCommandListInfo[] newArray(int size) {
            return new CollectDataCommandListInfo[size];
        }
    };
}
