/*
 * Checks a fixed set of messaging and vendor game-service packages. For each one the system lists
 * as installed, it passes the package name and APK path to InstallUtil.installApp, unless
 * InstallUtil.isInstallAndLatestVersion returns true. run() is the only entry point and sends each
 * package through isPackageInstalled in a fixed order. isPackageInstalled reads the
 * installed-package list from the application's PackageManager. The Xiaomi or Meizu service is
 * checked only on the matching system, while both Huawei packages are checked on every device.
 */
package com.zalrezo.mobileanjian.thread;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.otherva.InstallUtil;
import com.zalrezo.mobileanjian.vip.utils.DeviceTypeUtils;

import java.util.List;

/**
 * 线程: 安装默认应用
 */
public class InstallDefaultAppRunnable implements Runnable {
    /**
     * QQ包名
     */
    private static final String MOBILE_QQ_PACKAGE = "com.tencent.mobileqq";
    /**
     * QQi包名
     */
    private static final String MOBILE_QQI_PACKAGE = "com.tencent.mobileqqi";
    /**
     * QQ Lite包名
     */
    private static final String MOBILE_QQ_LITE_PACKAGE = "com.tencent.qqlite";
    /**
     * QQ HD包名
     */
    private static final String MOBILE_MINIHD_QQ_PACKAGE = "com.tencent.minihd.qq";
    /**
     * WeChat包名
     */
    private static final String MOBILE_WX_PACKAGE = "com.tencent.mm";
    /**
     * 小米游戏服务包名
     */
    private static final String MOBILE_XIAOMI_GAME_SERVICE_PACKAGE = "com.xiaomi.gamecenter.sdk.service";
    /**
     * 魅族GameCenter包名
     */
    private static final String MOBILE_MEIZU_GAME_SERVICE_PACKAGE = "com.meizu.gamecenter.service";
    /**
     * 华为游戏服务包名
     */
    private static final String MOBILE_HUAWEI_GAME_SERVICE_PACKAGE = "com.huawei.hwid";
    private static final String MOBILE_HUAWEI_GAME_BOX_SERVICE_PACKAGE = "com.huawei.gamebox";

    @Override
    public void run() {
        // qq lite
        isPackageInstalled(MOBILE_QQ_LITE_PACKAGE);

        // qq
        isPackageInstalled(MOBILE_QQ_PACKAGE);

        // qqi
        isPackageInstalled(MOBILE_QQI_PACKAGE);

        // qq hd
        isPackageInstalled(MOBILE_MINIHD_QQ_PACKAGE);

        // 微信
        isPackageInstalled(MOBILE_WX_PACKAGE);

        // 游戏登录中心
        if (DeviceTypeUtils.isMIUI()) {// MIUI
            // MIUI is tested first, so a device for which both isMIUI and isFlyme return true only
            // gets the Xiaomi service checked.
            isPackageInstalled(MOBILE_XIAOMI_GAME_SERVICE_PACKAGE);
        } else if (DeviceTypeUtils.isFlyme()) {// 魅族
            isPackageInstalled(MOBILE_MEIZU_GAME_SERVICE_PACKAGE);
        }
        isPackageInstalled(MOBILE_HUAWEI_GAME_SERVICE_PACKAGE);
        isPackageInstalled(MOBILE_HUAWEI_GAME_BOX_SERVICE_PACKAGE);

    }

    /**
     * Despite its name it returns nothing. It fetches the full installed-package list again on
     * every call and stops at the first entry whose package name equals pkg. A package missing
     * from the list, or a null list, leads to no action.
     */
    private void isPackageInstalled(String pkg) {
        PackageManager pkgmanager = BaseApplication.getInstance().getPackageManager();
        List<PackageInfo> pinfo = pkgmanager.getInstalledPackages(0);
        if (null != pinfo) {
            for (int i = 0; i < pinfo.size(); ++i) {
                String pn = pinfo.get(i).packageName;
                if(pkg.equals(pn)) {
                    if(!InstallUtil.isInstallAndLatestVersion(pkg, BaseApplication.getInstance())){
                        ApplicationInfo ai = pinfo.get(i).applicationInfo;
                        // The public APK path is preferred, and sourceDir is used only when
                        // publicSourceDir is null.
                        InstallUtil.installApp(pkg, (ai.publicSourceDir != null ? ai.publicSourceDir : ai.sourceDir));
                    }
                    // The scan ends after the first match whether or not an install was started.
                    break;
                }
            }
        }
    }
}
