/*
 * Extends SLBaseRequestInfo with account name, nickname and UcId fields, exposed both directly and
 * through plain accessors.
 */
package com.zalrezo.mobileanjian.vip.model.request;

/**
 * 用户的登录的请求实体
 */

public class UserAjRequestInfo extends SLBaseRequestInfo {



    /**
     * 用戶的账号
     */
    public String UserName;

    /**
     * 用户的昵称
     */
    public String NickName;

    public long UcId;

    /**
     * This is the only constructor, so there is no no-arg form: every instance is built from an
     * existing SLBaseRequestInfo, handed unchanged to the superclass constructor.
     */
    public UserAjRequestInfo(SLBaseRequestInfo loginRequestInfo){
        super(loginRequestInfo);
    }

    public String getNickName() {
        return NickName;
    }

    public long getUcId() {
        return UcId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setUcId(long ucId) {
        UcId = ucId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
