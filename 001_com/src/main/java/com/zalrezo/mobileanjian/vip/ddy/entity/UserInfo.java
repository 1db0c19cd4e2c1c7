/*
 * Holds four user profile strings. toObject builds an instance from a JSON string, and toString
 * writes an instance back out as JSON; both go through JsonUtil.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity;

import app.util2.JsonUtil;

public class UserInfo {
    /**
     * HeadImg : string
     * PhoneNumber : string
     * UserFolderName : string
     * UserId : string
     */

    public String HeadImg;
    public String PhoneNumber;
    public String UserFolderName;
    public String UserId;

    public static UserInfo toObject(String strJson) {
        // The result comes entirely from JsonUtil.fromJson, including what is returned for null or
        // malformed input.
        return JsonUtil.fromJson(strJson,UserInfo.class);
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getUserFolderName() {
        return UserFolderName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setUserFolderName(String userFolderName) {
        UserFolderName = userFolderName;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        // UserInfo.this is simply this here; toString returns JSON rather than a short debug form,
        // so printing an instance outputs all four fields.
        return JsonUtil.toJson(UserInfo.this);
    }

}
