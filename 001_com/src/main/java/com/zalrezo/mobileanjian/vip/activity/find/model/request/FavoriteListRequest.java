/*
 * Wraps a single user ID in a request that can travel in an Android Parcel, writing and reading
 * just that one string.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class FavoriteListRequest extends BaseRequestInfo implements Parcelable {
    public String UserID;

    /**
     * Explicit because adding the Parcel constructor removes the implicit empty one.
     */
    public FavoriteListRequest() {}

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FavoriteListRequest> CREATOR = new Creator<FavoriteListRequest>() {
        @Override
        public FavoriteListRequest createFromParcel(Parcel parcel) {
            return new FavoriteListRequest(parcel);
        }

        @Override
        public FavoriteListRequest[] newArray(int i) {
            return new FavoriteListRequest[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The only value written; the Parcel constructor reads it back, giving null if UserID was
        // null here.
        parcel.writeString(UserID);
    }

    public FavoriteListRequest(Parcel in) {
        UserID = in.readString();
    }
}
