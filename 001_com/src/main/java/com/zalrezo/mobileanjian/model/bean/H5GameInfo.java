/*
 * Holds one H5 game's id, name, address and icon address and passes it between Android components
 * as a Parcelable. writeToParcel writes ID as a long followed by the three strings, and the
 * protected constructor reached through CREATOR reads them back in that same order.
 */
package com.zalrezo.mobileanjian.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class H5GameInfo implements Parcelable {
    /**
     * 游戏ID
     */
    public long ID;
    //游戏名称
    public String GameName;
    //游戏地址
    public String Url;
    //图标地址
    public String IconUrl = "";


    /**
     * The field initialiser gives IconUrl an empty string, but here it is replaced by whatever was
     * written, null included.
     */
    protected H5GameInfo(Parcel in) {
        ID = in.readLong();
        GameName = in.readString();
        Url = in.readString();
        IconUrl = in.readString();
    }

    /**
     * Leaves ID at 0, GameName and Url null, and IconUrl as an empty string.
     */
    public H5GameInfo() {
    }

    public static final Creator<H5GameInfo> CREATOR = new Creator<H5GameInfo>() {
        @Override
        public H5GameInfo createFromParcel(Parcel in) {
            return new H5GameInfo(in);
        }

        @Override
        public H5GameInfo[] newArray(int size) {
            return new H5GameInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeString(GameName);
        dest.writeString(Url);
        dest.writeString(IconUrl);
    }

    @Override
    public String toString() {
        return "H5GameInfo{" +
                "ID=" + ID +
                ", GameName='" + GameName + '\'' +
                ", Url='" + Url + '\'' +
                ", IconUrl='" + IconUrl + '\'' +
                '}';
    }
}
