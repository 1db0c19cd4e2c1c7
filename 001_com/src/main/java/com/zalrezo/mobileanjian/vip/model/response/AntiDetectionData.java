/*
 * Describes a separately installed package by version code, version name, package name, app name
 * and download URL, stored as public fields with pass-through accessors. Nothing here compares
 * versions or validates the URL; unset strings stay null and VersionCode stays 0.
 */
package com.zalrezo.mobileanjian.vip.model.response;

/**
 * 防检测独立包类
 */
public class AntiDetectionData {

    /**
     * An int, so it can be compared numerically, unlike the String VersionName.
     */
    public int VersionCode;

    public String VersionName;

    public String PackageName;

    public String AppName;

    public String PackageUrl;

    public String getAppName() {
        return AppName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getPackageUrl() {
        return PackageUrl;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public void setPackageUrl(String packageUrl) {
        PackageUrl = packageUrl;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }
}
