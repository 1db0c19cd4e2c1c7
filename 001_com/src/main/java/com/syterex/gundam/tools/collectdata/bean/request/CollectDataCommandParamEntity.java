/*
 * A single key/value string pair carried as a command parameter, parcelled as two strings that are
 * written and read back in the same order.
 */
package com.syterex.gundam.tools.collectdata.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MsgBody-CommandList -CommandParam -CommandParam Entity
 */

public class CollectDataCommandParamEntity implements Parcelable {

   public String Key;
   public String Value;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Key is written before Value and the Parcel constructor reads them in that order;
        // swapping either side would exchange the two fields.
        dest.writeString(this.Key);
        dest.writeString(this.Value);
    }

    public CollectDataCommandParamEntity() {
    }

    protected CollectDataCommandParamEntity(Parcel in) {
        this.Key = in.readString();
        this.Value = in.readString();
    }

    /**
     * CollectDataCommandListInfo passes this creator to createTypedArrayList to rebuild its
     * parameter list.
     */
    public static final Creator<CollectDataCommandParamEntity> CREATOR = new Creator<CollectDataCommandParamEntity>() {
        @Override
        public CollectDataCommandParamEntity createFromParcel(Parcel source) {
            return new CollectDataCommandParamEntity(source);
        }

        @Override
        public CollectDataCommandParamEntity[] newArray(int size) {
            return new CollectDataCommandParamEntity[size];
        }
    };
}
