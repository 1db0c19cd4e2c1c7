/*
 * White-list fetch callback with bare success and failure signals.
 */
package com.zalrezo.mobileanjian.activity.find.inf.fw;

/**
 * Function:八卦获取白名单接口 和白名单获取
 */

public interface FwWhiteListInf {
    void onSuccess();

    void onFailure();
}
