/*
 * Request body that copies the shared client fields from a given SLBaseRequestInfo and adds a
 * caller-supplied UcId. It also adds this app's package name and version code, both read when the
 * object is built.
 */
package com.zalrezo.mobileanjian.vip.model.request;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import com.blankj.utilcode.util.AppUtils;

public class AntiDetectionRequestInfo extends SLBaseRequestInfo {
    public long UcId;
    public String PackageName = BaseApplication.getInstance().getPackageName();
    public int VersionCode = AppUtils.getAppVersionCode();

    /**
     * UcId is set after super() has copied the base fields. A null baseRequestInfo leaves those
     * base fields at their defaults.
     */
    public AntiDetectionRequestInfo(SLBaseRequestInfo baseRequestInfo, long ucId) {
        super(baseRequestInfo);
        UcId = ucId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public long getUcId() {
        return UcId;
    }

    public void setUcId(long ucId) {
        UcId = ucId;
    }
}
