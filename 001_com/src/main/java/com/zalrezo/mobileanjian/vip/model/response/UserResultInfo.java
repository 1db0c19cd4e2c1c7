/*
 * Holds a user's id, nickname and head picture address as public fields with pass-through
 * accessors, and is Serializable with a fixed serialVersionUID so compatible field additions keep
 * older serialized data readable.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.io.Serializable;

/**
 * 用户的登录的返回信息
 */

public class UserResultInfo implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * 用户的Id
     */
    public long UserId;

    /**
     * 用户的昵称
     */
    public String NickName;

    /**
     * 用户的头像地址
     */
    public String HeadPic;

    public String getHeadPic() {
        return HeadPic;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * Returns 0 when UserId was never set.
     */
    public long getUserId() {
        return UserId;
    }

    public void setHeadPic(String headPic) {
        HeadPic = headPic;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }
}
