/*
 * Bean for an APK found on the device or in storage, adding a package name, an installed or
 * uninstalled status and an isFirst flag to the CheckableItem fields; FindApkTask creates and
 * fills these items.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.file;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 存放apk信息的bean类
 */

public class ApkItem extends CheckableItem {

    private @InstallStatus int installedStatus;
    private String packageName;
    /**
     * Set by FindApkTask on the first element of each result list only.
     */
    private boolean isFirst;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * 是否已安装的状态
     *
     * {@link #STATUS_INSTALLED}
     * {@link #STATUS_UNINSTALLED}
     *
     */
    public void setInstalledStatus(@InstallStatus int status) {
        this.installedStatus = status;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getInstalledStatus() {
        return installedStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Limits installedStatus to the two constants below at lint time; the field's default value 0
     * is neither of them.
     */
    @IntDef({STATUS_INSTALLED, STATUS_UNINSTALLED})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface InstallStatus {}

    public static final int STATUS_INSTALLED = 1;
    public static final int STATUS_UNINSTALLED = 2;

}
