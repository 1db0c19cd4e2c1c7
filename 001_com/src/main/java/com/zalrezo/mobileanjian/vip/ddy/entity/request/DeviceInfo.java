package com.zalrezo.mobileanjian.vip.ddy.entity.request;

/**
 * The phone's identity sent with every cloud-phone request.
 */
public class DeviceInfo {
    public String DeviceId;
    public String DeviceCode;
}
