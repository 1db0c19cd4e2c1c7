/*
 * Parcelable wrapper around the checkhost list of strings, parceled as a single string list.
 */
package com.syterex.gundam.fengwoscript.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VipHeartdomainInfo implements Parcelable {

    public List<String> checkhost;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList stores a length followed by each string; a null list is written as -1.
        dest.writeStringList(this.checkhost);
    }

    public VipHeartdomainInfo() {
    }

    protected VipHeartdomainInfo(Parcel in) {
        // createStringArrayList builds a new ArrayList, or returns null when the stored length was
        // -1.
        this.checkhost = in.createStringArrayList();
    }

    public static final Parcelable.Creator<VipHeartdomainInfo> CREATOR = new Parcelable.Creator<VipHeartdomainInfo>() {
        @Override
        public VipHeartdomainInfo createFromParcel(Parcel source) {
            return new VipHeartdomainInfo(source);
        }

        @Override
        public VipHeartdomainInfo[] newArray(int size) {
            return new VipHeartdomainInfo[size];
        }
    };
}
