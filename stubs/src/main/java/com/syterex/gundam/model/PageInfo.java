/*
 * Replacement for the partner SDK's paging info (the SDK is not served by any registry). List
 * answers carry it as "pages"; the list beans pass it on in a Parcel.
 */
package com.syterex.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PageInfo implements Parcelable {

    public int PageSize;

    public int PageCount;

    public int CurrentPage;

    /**
     * 1 when this page is the last one.
     */
    public int IsLastPage;

    public int DataCount;

    public PageInfo() {
    }

    protected PageInfo(Parcel in) {
        PageSize = in.readInt();
        PageCount = in.readInt();
        CurrentPage = in.readInt();
        IsLastPage = in.readInt();
        DataCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PageSize);
        dest.writeInt(PageCount);
        dest.writeInt(CurrentPage);
        dest.writeInt(IsLastPage);
        dest.writeInt(DataCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel in) {
            return new PageInfo(in);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
}
