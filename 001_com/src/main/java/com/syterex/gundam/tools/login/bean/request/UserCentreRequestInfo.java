/*
 * Request payload carrying one user ID, which can be set through the constructor or left at its
 * default, and which can be passed through a Parcel. Only UserID is written to and read from the
 * Parcel. writeToParcel does not call into BaseRequestInfo.
 */
package com.syterex.gundam.tools.login.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.syterex.gundam.model.request.BaseRequestInfo;

public class UserCentreRequestInfo extends BaseRequestInfo implements Parcelable {
    public long UserID;

    public UserCentreRequestInfo(long userID) {
        this.UserID = userID;
    }

    /**
     * Leaves UserID at its default of 0.
     */
    public UserCentreRequestInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserID);
    }

    protected UserCentreRequestInfo(Parcel in) {
        // Reads back the single long that writeToParcel writes.
        this.UserID = in.readLong();
    }

    public static final Creator<UserCentreRequestInfo> CREATOR = new Creator<UserCentreRequestInfo>() {
        @Override
        public UserCentreRequestInfo createFromParcel(Parcel source) {
            return new UserCentreRequestInfo(source);
        }

        @Override
        public UserCentreRequestInfo[] newArray(int size) {
            return new UserCentreRequestInfo[size];
        }
    };
}
