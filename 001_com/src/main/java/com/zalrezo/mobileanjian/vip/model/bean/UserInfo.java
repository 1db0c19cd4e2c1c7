/*
 * Serializable group of public user fields that are filled in directly, so unset strings stay null
 * and numbers stay zero; toString lists every field.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric fields are not.
        return "UserInfo{" +
                "UserID='" + UserID + '\'' +
                ", UserName='" + UserName + '\'' +
                ", CanPost=" + CanPost +
                ", CanComment=" + CanComment +
                ", AvatarUrl='" + AvatarUrl + '\'' +
                ", isrealname=" + isrealname +
                ", UCID=" + UCID +
                '}';
    }

    public String UserID;
    public String UserName;
    public int CanPost;
    public int CanComment;
    public String AvatarUrl;
    /**
     * 是否实名制认证
     */
    public long isrealname;
    public int UCID;
}
