/*
 * Holds a user id, a head image and a folder name, and implements Parcelable over UserId alone.
 * writeToParcel writes only UserId and the Parcel constructor reads only UserId, so after a round
 * trip HeadImg and UserFolderName are null.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResult implements Parcelable {

    public String HeadImg;
    public String UserId;
    public String UserFolderName;

    public LoginResult() {
    }

    /**
     * Must stay in step with writeToParcel. Reading a second string here without writing one would
     * read past what was stored.
     */
    public LoginResult(Parcel in) {
        UserId = in.readString();
    }

    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserFolderName() {
        return UserFolderName;
    }

    public void setUserFolderName(String UserFolderName) {
        this.UserFolderName = UserFolderName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserId);
    }
}
