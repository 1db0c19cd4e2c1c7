/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay;

/** The pay SDK's trade types and app ids. */
public class MainApplication {

    public static final String PAY_WX_APP = "pay.weixin.wappay";
    public static final String PAY_ZFB_APP = "pay.alipay.wappay";
    public static final String PAY_WX_BACODE_APP = "wx";
    public static final String PAY_ZFB_BACODE_APP = "zfb";
    public static final String PAYAPP = "app";
}
