package com.zalrezo.mobileanjian.vip.model.request;

/**
 * 获取h5信息
 */
public class H5GameInfoRequestInfo extends BaseRequestInfo {
}
