/*
 * Parcelable holder that pairs paging info with a list of SZScriptInfo entries. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, the list first and then pages,
 * whatever order the fields are declared in.
 */
package com.syterex.gundam.fengwoscript.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.model.PageInfo;

import java.util.List;

public class SZScriptListInfo implements Parcelable {

    public PageInfo pages;

    public List<SZScriptInfo> rdata;

    public SZScriptListInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.rdata);
        dest.writeParcelable(this.pages, flags);
    }

    protected SZScriptListInfo(Parcel in) {
        this.rdata = in.createTypedArrayList(SZScriptInfo.CREATOR);
        // The PageInfo class loader lets readParcelable create the nested PageInfo.
        this.pages = in.readParcelable(PageInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SZScriptListInfo> CREATOR = new Parcelable.Creator<SZScriptListInfo>() {
        @Override
        public SZScriptListInfo createFromParcel(Parcel source) {
            return new SZScriptListInfo(source);
        }

        @Override
        public SZScriptListInfo[] newArray(int size) {
            return new SZScriptListInfo[size];
        }
    };
}
