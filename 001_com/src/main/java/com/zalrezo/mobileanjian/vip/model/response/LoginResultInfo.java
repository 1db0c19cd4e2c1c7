/*
 * ResultWrapper fields plus a UserInfo bean in data; also Serializable.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.io.Serializable;

/**
 * 登录返回包实体
 * 
 * 
 */
public class LoginResultInfo extends ResultWrapper implements Serializable {
    public com.zalrezo.mobileanjian.vip.model.bean.UserInfo data;

}
