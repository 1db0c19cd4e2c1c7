/*
 * Carries a type number, a numeric ID and a title name between components as a Parcelable.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UMBean implements Parcelable {

    /**
     * 类型
     */
    public int type;

    /**
     * ID
     */
    public long ID;

    /**
     * 名称
     */
    public String TitleName;

    public UMBean() {
    }

    public long getID() {
        return ID;
    }

    public String getTitleName() {
        return TitleName;
    }

    public int getType() {
        return type;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written as int, long, string; the Parcel constructor reads the same sequence, so the two
        // must change together.
        parcel.writeInt(this.type);
        parcel.writeLong(this.ID);
        parcel.writeString(this.TitleName);

    }

    public UMBean(Parcel in) {
        this.type = in.readInt();
        this.ID = in.readLong();
        this.TitleName = in.readString();


    }

    /**
     * Android looks up this CREATOR by name to rebuild the bean from a Parcel; newArray only
     * allocates an empty array.
     */
    public static final Creator<UMBean> CREATOR = new Creator<UMBean>() {
        @Override
        public UMBean createFromParcel(Parcel in) {
            return new UMBean(in);
        }

        @Override
        public UMBean[] newArray(int size) {
            return new UMBean[size];
        }
    };

    /**
     * Returns 0 since the bean holds no file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
