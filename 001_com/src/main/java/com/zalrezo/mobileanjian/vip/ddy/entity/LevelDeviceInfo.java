/*
 * Holds one cloud device as a row for a list adapter that tells row kinds apart by item type.
 * Fields are either set directly after the empty constructor or copied from a CloudDeviceInfo,
 * while isSelect holds the row's selection state apart from the copied data.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

public class LevelDeviceInfo implements MultiItemEntity {

    /**
     * 是否选择
     */
    public boolean isSelect;

    public long DeviceId;
    public String DeviceNo;
    public String CardType;
    public String Remark;
    public long DdyunDeviceOrderId;
    public long GroupId;
    public String ExpireTime;
    public String CardIcon;
    public String ExpirationTime;
    public String NameColor;
    public String IsUpgrade;
    public String StatusRemark;
    public String CardName;

    @Override
    public int getItemType() {
       // Fixed at 1 whatever the field values, so every one of these rows uses the same layout in
       // a multi-type adapter.
       return 1;
    }

    public LevelDeviceInfo(){

    }
    public LevelDeviceInfo(CloudDeviceInfo deviceInfo) {
        // A null source leaves every field at its default (0 or null) instead of throwing;
        // isSelect is never copied and starts false.
        if (deviceInfo == null) return;
        DeviceId = deviceInfo.getDeviceId();
        DeviceNo = deviceInfo.getDeviceNo();
        CardType = deviceInfo.getCardType();
        Remark = deviceInfo.getRemark();
        DdyunDeviceOrderId = deviceInfo.getDdyunDeviceOrderId();
        GroupId = deviceInfo.getGroupId();
        ExpireTime = deviceInfo.getExpireTime();
        CardIcon = deviceInfo.getCardIcon();
        ExpirationTime = deviceInfo.getExpirationTime();
        NameColor = deviceInfo.getNameColor();
        IsUpgrade = deviceInfo.getIsUpgrade();
        StatusRemark = deviceInfo.getStatusRemark();
        CardName = deviceInfo.getCardName();
    }


}
