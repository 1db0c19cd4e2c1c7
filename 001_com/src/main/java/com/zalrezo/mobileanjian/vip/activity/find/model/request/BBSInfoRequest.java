/*
 * Bundles a BBSID, page size, search text and user ID into one request that can pass through an
 * Android Parcel. The fields are written as long, int, String, String and read back in that order
 * by the Parcel constructor, so both sides must change together.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class BBSInfoRequest extends BaseRequestInfo implements Parcelable {

    public long BBSID;

    public int PageSize;

    public String SearchData;

    public String UserID;

    /**
     * Needed alongside the Parcel constructor so the object can still be built empty and filled
     * through setters.
     */
    public BBSInfoRequest() {}

    public long getBBSID() {
        return BBSID;
    }

    public int getPageSize() {
        return PageSize;
    }

    public String getSearchData() {
        return SearchData;
    }

    public String getUserID() {
        return UserID;
    }

    public void setBBSID(long BBSID) {
        this.BBSID = BBSID;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setSearchData(String searchData) {
        SearchData = searchData;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this static CREATOR to rebuild instances. createFromParcel hands the parcel to
     * the Parcel constructor, and newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Creator<BBSInfoRequest> CREATOR = new Creator<BBSInfoRequest>() {
        @Override
        public BBSInfoRequest createFromParcel(Parcel parcel) {
            return new BBSInfoRequest(parcel);
        }

        @Override
        public BBSInfoRequest[] newArray(int i) {
            return new BBSInfoRequest[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(BBSID);
        parcel.writeInt(PageSize);
        // writeString accepts null, so an unset SearchData or UserID comes back as null after
        // reading.
        parcel.writeString(SearchData);
        parcel.writeString(UserID);
    }

    public BBSInfoRequest(Parcel in) {
        BBSID = in.readLong();
        PageSize = in.readInt();
        SearchData = in.readString();
        UserID = in.readString();
    }
}
