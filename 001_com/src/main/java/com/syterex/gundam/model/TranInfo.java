/*
 * Carries repost details for a feed entry: the name it was reposted from, the original post and
 * user ids, the repost note and a share id. It is passed as a Parcel, for example nested inside
 * MyFavoriteInfo.
 */
package com.syterex.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态转载信息
 */

public class TranInfo implements Parcelable {
    public String NickName;//转载自
    public long TwitterID;//动态id
    public long UserID;//原作者用户id
    public String ShareContent;//转载说明
    /**
     * Kept as a String, unlike the long TwitterID above.
     */
    public String ShareTwitterID;//share转载用i

    /**
     * Writes fields in the order the Parcel constructor reads them, so the two must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(NickName);
        dest.writeLong(TwitterID);
        dest.writeLong(UserID);
        dest.writeString(ShareContent);
        dest.writeString(ShareTwitterID);
    }

    public TranInfo() {

    }

    protected TranInfo(Parcel in) {
        NickName = in.readString();
        TwitterID = in.readLong();
        UserID = in.readLong();
        ShareContent=in.readString();
        ShareTwitterID = in.readString();
    }

    public static final Creator<TranInfo> CREATOR = new Creator<TranInfo>() {
        @Override
        public TranInfo createFromParcel(Parcel in) {
            return new TranInfo(in);
        }

        @Override
        public TranInfo[] newArray(int size) {
            return new TranInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
