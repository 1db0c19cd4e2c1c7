/*
 * Plain public fields for a response's code, message, result flag and sign.
 */
package com.zalrezo.mobileanjian.vip.model.response;

/**
 * 咨询返回包的基类，所有的返回包实体应该继承这个类
 * 
 * 
 */
public class BaseResultInfo {
    public int code;

    public String msg;

    /** 0成功，其他失败 */
    public int r;

    /**
     * 把加密的数据解密后与这个比较，如果相等说明数据没有被修改
     */
    public String sign;
}
