/*
 * Carries a user ID and a BBSID as one request that can be flattened into an Android Parcel and
 * rebuilt from it. writeToParcel and the Parcel constructor must handle the two fields in the same
 * order.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class AddFavoriteRequest extends BaseRequestInfo implements Parcelable {
    public String UserID;

    public long BBSID;

    /**
     * Kept explicit because declaring the Parcel constructor removes the implicit no-argument
     * constructor that plain callers need.
     */
    public AddFavoriteRequest() {}

    public long getBBSID() {
        return BBSID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setBBSID(long BBSID) {
        this.BBSID = BBSID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddFavoriteRequest> CREATOR = new Creator<AddFavoriteRequest>() {
        @Override
        public AddFavoriteRequest createFromParcel(Parcel parcel) {
            return new AddFavoriteRequest(parcel);
        }

        @Override
        public AddFavoriteRequest[] newArray(int i) {
            return new AddFavoriteRequest[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is UserID then BBSID, and the Parcel constructor reads in that same
        // order. Changing one side without the other reads the values from the wrong positions.
        parcel.writeString(UserID);
        parcel.writeLong(BBSID);
    }

    public AddFavoriteRequest(Parcel in) {
        UserID = in.readString();
        BBSID = in.readLong();
    }
}
