/*
 * Holds a user's id, nickname, avatar address and two int flags for posting and reply rights, and
 * is Serializable so it can be stored or passed whole.
 */
package com.zalrezo.mobileanjian.model.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * 用户ID
     */
    public String UserID;

    /**
     * 用户昵称
     */
    public String UserName;

    /**
     * 是否权限发帖
     */
    public int CanPost;

    /**
     * 是否权限回复
     */
    public int CanComment;

    /**
     * 用户头像
     */
    public String AvatarUrl;

    @Override
    public String toString() {
	// String fields are wrapped in single quotes and the int flags are not, so a null name prints
	// as 'null'.
	return "UserInfo{" + "UserID='" + UserID + '\'' + ", UserName='" + UserName + '\'' + ", CanPost=" + CanPost
		+ ", CanComment=" + CanComment + ", AvatarUrl='" + AvatarUrl + '\'' + '}';
    }
}
