/*
 * A LitePal-persisted record for one install batch: the app's display name, its package name, the
 * server URL of its APK and a batch id. Install items carry the same batchId string, which links
 * each device's install to its batch.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 安装任务
 */
public class InstallBatch extends LitePalSupport {

    public String batchId;

    public String appName;

    public String apkPackageName;

    public String apkServerUrl;


    /**
     * The constructor takes batchId as its last argument even though it is the first field, so
     * callers must keep to this order; passing the arguments in field order would store the values
     * in the wrong fields.
     */
    public InstallBatch(String appName, String apkPackageName, String apkServerUrl, String batchId) {
        this.batchId = batchId;
        this.appName = appName;
        this.apkPackageName = apkPackageName;
        this.apkServerUrl = apkServerUrl;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public String getApkServerUrl() {
        return apkServerUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public void setApkServerUrl(String apkServerUrl) {
        this.apkServerUrl = apkServerUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    /**
     * Every field is printed in single quotes, so a null value shows as 'null'.
     */
    @Override
    public String toString() {
        return "InstallBatch{" +
                "batchId='" + batchId + '\'' +
                ", appName='" + appName + '\'' +
                ", apkPackageName='" + apkPackageName + '\'' +
                ", apkServerUrl='" + apkServerUrl + '\'' +
                '}';
    }
}
