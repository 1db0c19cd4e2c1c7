package com.zalrezo.mobileanjian.vip.model.response;

public class ResultWrapper {

    /**
     * 成功null
     * 失败 其他code
     */
    public Integer code;

    /**
     * 成功ok
     * 失败 这里是出错的Msg
     */
    public String msg;

    /**
     * Unlike code, r is a primitive and reads 0 when unset.
     */
    public int r;

    /**
     * sign
     * md5（data）
     */
    public String sign;

}
