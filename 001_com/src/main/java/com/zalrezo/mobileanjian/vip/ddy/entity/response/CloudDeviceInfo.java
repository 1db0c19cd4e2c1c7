/*
 * Carries one device record: device, order and group ids, card and status text, expiry values, a
 * token, and local display state (indexRemark, isSelect, type, isChecked). It implements
 * Parcelable by writing every instance field, twenty-one in all, in a fixed order in
 * writeToParcel. The Parcel constructor, which CREATOR calls, reads them back in that same order.
 * Any field that is added or moved must change in both methods together. The no-arg constructor
 * gives an empty record for code that fills fields through setters.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudDeviceInfo implements Parcelable {

    public static int ADD      = 1;
    public static int NORMAL   = 2;

    public String ExpireTime;
    public String CardName;
    public int Status;
    public String CardType;
    public String NameColor;
    public String StatusRemark;
    public long DeviceId;
    public String CardIcon;
    public long DdyunDeviceOrderId;
    public String ExpirationTime;
    public String IsUpgrade;
    public String DeviceToken;
    public String Remark;
    public String DeviceNo;//设备编号
    public long GroupId; // 分组标识符
    // ---------------------------My-----------------------
    public String indexRemark;
    public boolean isSelect;

    /**
     * The initializer runs before either constructor body. A no-arg instance is therefore NORMAL
     * (2), while the Parcel constructor overwrites type with whatever value was parceled.
     */
    public  int  type = NORMAL;  // 设备项类型： 1： 添加类型， 2: 项目类型

    public long ExpireTimeSecond;
    public long ExpireTimeStamp;

    /**
     * isSelect and isChecked are two separate flags. Both are parceled, but only isChecked has
     * accessors.
     */
    public boolean isChecked;


    /**
     * Reads in the exact order writeToParcel writes. For example, DeviceId is the first long and
     * DeviceNo the first string; reading a string where a long was written would shift every later
     * value.
     */
    public CloudDeviceInfo(Parcel in) {
        DeviceId = in.readLong();
        DeviceNo = in.readString();
        CardType = in.readString();
        Remark = in.readString();
        DdyunDeviceOrderId = in.readLong();
        GroupId = in.readLong();
        ExpireTime = in.readString();
        CardIcon = in.readString();
        ExpirationTime = in.readString();
        NameColor = in.readString();
        IsUpgrade = in.readString();
        StatusRemark = in.readString();
        Status = in.readInt();
        DeviceToken = in.readString();
        ExpireTimeSecond = in.readLong();
        ExpireTimeStamp = in.readLong();
        // Booleans travel as one byte each. writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isSelect = in.readByte() != 0;
        indexRemark = in.readString();
        CardName = in.readString();
        type = in.readInt();
        isChecked = in.readByte() != 0;
    }

    public static final Creator<CloudDeviceInfo> CREATOR = new Creator<CloudDeviceInfo>() {
        @Override
        public CloudDeviceInfo createFromParcel(Parcel in) {
            return new CloudDeviceInfo(in);
        }

        @Override
        public CloudDeviceInfo[] newArray(int size) {
            return new CloudDeviceInfo[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR object that Android unparceling and
     * CloudDeviceData use.
     */
    public static Creator<CloudDeviceInfo> getCREATOR() {
        return CREATOR;
    }

    public long getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(long deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * ExpireTimeSecond and ExpireTimeStamp are plain stored longs. Nothing here derives either one
     * from ExpireTime or ExpirationTime, so callers must keep them consistent themselves.
     */
    public long getExpireTimeSecond() {
        return ExpireTimeSecond;
    }

    public void setExpireTimeSecond(long expireTimeSecond) {
        ExpireTimeSecond = expireTimeSecond;
    }



    public long getExpireTimeStamp() {
        return ExpireTimeStamp;
    }

    public void setExpireTimeStamp(long expireTimeStamp) {
        ExpireTimeStamp = expireTimeStamp;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String ExpireTime) {
        this.ExpireTime = ExpireTime;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }

    public String getNameColor() {
        return NameColor;
    }

    public void setNameColor(String NameColor) {
        this.NameColor = NameColor;
    }

    public String getStatusRemark() {
        return StatusRemark;
    }

    public void setStatusRemark(String StatusRemark) {
        this.StatusRemark = StatusRemark;
    }


    public String getCardIcon() {
        return CardIcon;
    }

    public void setCardIcon(String CardIcon) {
        this.CardIcon = CardIcon;
    }

    public long getDdyunDeviceOrderId() {
        return DdyunDeviceOrderId;
    }

    public void setDdyunDeviceOrderId(long DdyunDeviceOrderId) {
        this.DdyunDeviceOrderId = DdyunDeviceOrderId;
    }

    public String getExpirationTime() {
        return ExpirationTime;
    }

    public void setExpirationTime(String ExpirationTime) {
        this.ExpirationTime = ExpirationTime;
    }

    public String getIsUpgrade() {
        return IsUpgrade;
    }

    public void setIsUpgrade(String IsUpgrade) {
        this.IsUpgrade = IsUpgrade;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String DeviceToken) {
        this.DeviceToken = DeviceToken;
    }

    public String getIndexRemark() {
        return indexRemark;
    }

    public void setIndexRemark(String indexRemark) {
        this.indexRemark = indexRemark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because no file descriptors are among the parceled values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field at its Java default (null, 0 or false) except type, which the initializer
     * sets to NORMAL.
     */
    public CloudDeviceInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. Keep the two lists
        // identical, including whether each entry is a long, string, int or byte.
        dest.writeLong(DeviceId);
        dest.writeString(DeviceNo);
        dest.writeString(CardType);
        dest.writeString(Remark);
        dest.writeLong(DdyunDeviceOrderId);
        dest.writeLong(GroupId);
        dest.writeString(ExpireTime);
        dest.writeString(CardIcon);
        dest.writeString(ExpirationTime);
        dest.writeString(NameColor);
        dest.writeString(IsUpgrade);
        dest.writeString(StatusRemark);
        dest.writeInt(Status);
        dest.writeString(DeviceToken);
        dest.writeLong(ExpireTimeSecond);
        dest.writeLong(ExpireTimeStamp);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(indexRemark);
        dest.writeString(CardName);
        dest.writeInt(type);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
