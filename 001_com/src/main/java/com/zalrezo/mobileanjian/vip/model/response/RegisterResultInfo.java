package com.zalrezo.mobileanjian.vip.model.response;

import java.io.Serializable;

/**
 * 注册返回包实体
 */
public class RegisterResultInfo extends ResultWrapper implements Serializable {
    /**
     * Java serialization stores only data here; ResultWrapper is not Serializable, so its fields
     * reset.
     */
    public com.zalrezo.mobileanjian.vip.model.bean.UserInfo data;

}
