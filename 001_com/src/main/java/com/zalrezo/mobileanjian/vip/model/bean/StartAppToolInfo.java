/*
 * Wraps one RegCodeScriptInfo in the public field AppInfo, which callers can reach directly or
 * through the getter and setter.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

public class StartAppToolInfo {
    public RegCodeScriptInfo AppInfo;

    public RegCodeScriptInfo getAppInfo() {
        return AppInfo;
    }

    public void setAppInfo(RegCodeScriptInfo mAppInfo) {
        AppInfo = mAppInfo;
    }
}
