/*
 * Pairs the result fields inherited from ResultWrapper with a DevConfig payload held in data,
 * which stays null until set.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import com.zalrezo.mobileanjian.vip.model.bean.DevConfig;

/**
 * 开发中心配置接口的返回结果
 */

public class DevConfigResponse extends ResultWrapper {

    public DevConfig data;

    public DevConfig getData() {
        return data;
    }

    public void setData(DevConfig data) {
        this.data = data;
    }
}
