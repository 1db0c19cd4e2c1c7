/*
 * Describes one device group by name, id and device count, and lets it travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the three fields in
 * the same order. CREATOR sends all unparceling through that constructor.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备分组
 */
public class CMDeviceGroup implements Parcelable {

    public String GroupName;
    public long GroupId;

    public static final int ALL_DEVICE         = -1;
    public static final int GROUP_MANAGER      = -2;
    public static final int NORMAL_ITEM        = 0;
    public static final int CREATE_NEW_GROUP   = 1;

    public String  getGroupName()  { return GroupName;  }
    public long    getGroupId()    { return GroupId;    }
    public int     getDeviceCount() { return DeviceCount; }

    public void setGroupName(String GroupName )  { this.GroupName  = GroupName; }
    public void setGroupId(long GroupId )        { this.GroupId    = GroupId; }
    public void setDeviceCount(int DeviceCount ) { this.DeviceCount = DeviceCount; }

    /**
     * The two-argument constructor does not set this field, so a group built that way reports a
     * count of 0 until setDeviceCount is called.
     */
    public int DeviceCount;

    public CMDeviceGroup(String GroupName, long GroupId)
    {
        this.GroupName = GroupName;
        this.GroupId   = GroupId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order is name, id, count. The Parcel constructor must read in exactly this order, or
        // later values come out of the wrong slots.
        dest.writeString(GroupName);
        dest.writeLong(GroupId);
        dest.writeInt(DeviceCount);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    public CMDeviceGroup(Parcel in)
    {
        GroupName = in.readString();
        GroupId   = in.readLong();
        DeviceCount = in.readInt();
    }

    public static final Creator<CMDeviceGroup> CREATOR = new Creator<CMDeviceGroup>() {
        @Override
        public CMDeviceGroup createFromParcel(Parcel in) {
            return new CMDeviceGroup(in);
        }

        @Override
        public CMDeviceGroup[] newArray(int size) {
            return new CMDeviceGroup[size];
        }
    };

}
