/*
 * Plain data holder describing an app package by type code, bundle id, display name and version
 * string, exposed both as public fields and through matching getters and setters that read or
 * write those fields directly with no checks.
 */
package com.auto.engin.pojo;

public class PkgInfo {
    public int appType;
    public String bundleId;
    public String displayName;
    public String version;

    public int getAppType() {
        return this.appType;
    }

    public String getBundleId() {
        return this.bundleId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
