/*
 * Looks up a fixed set of package names in the installed-package list on a worker thread. run
 * checks several messaging package names, then at most one vendor game-service package chosen by
 * DeviceTypeUtils, then two more vendor packages on every device. isPackageInstalled returns
 * nothing, so run passes no result to any caller.
 */
package com.zalrezo.mobileanjian.vip.thread;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.DeviceTypeUtils;

import java.util.List;

public class InstallDefaultAppRunnable implements Runnable{
    private static final String MOBILE_QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String MOBILE_QQ_LITE_PACKAGE = "com.tencent.qqlite";
    private static final String MOBILE_QQI_PACKAGE = "com.tencent.mobileqqi";
    private static final String MOBILE_WX_PACKAGE = "com.tencent.mm";
    private static final String MOBILE_MINIHD_QQ_PACKAGE = "com.tencent.minihd.qq";
    private static final String MOBILE_XIAOMI_GAME_SERVICE_PACKAGE = "com.xiaomi.gamecenter.sdk.service";
    private static final String MOBILE_MEIZU_GAME_SERVICE_PACKAGE = "com.meizu.gamecenter.service";
    private static final String MOBILE_HUAWEI_GAME_SERVICE_PACKAGE = "com.huawei.hwid";
    private static final String MOBILE_HUAWEI_GAME_BOX_SERVICE_PACKAGE = "com.huawei.gamebox";


    @Override
    public void run() {

        isPackageInstalled(MOBILE_QQ_LITE_PACKAGE);
        isPackageInstalled(MOBILE_QQ_PACKAGE);
        isPackageInstalled(MOBILE_QQI_PACKAGE);
        isPackageInstalled(MOBILE_MINIHD_QQ_PACKAGE);
        isPackageInstalled(MOBILE_WX_PACKAGE);
        // The else-if means at most one of these two packages is looked up, and neither is looked
        // up when both checks are false.
        if (DeviceTypeUtils.isMIUI()) {// 小米系统判断是否安装小米SDK
            isPackageInstalled(MOBILE_XIAOMI_GAME_SERVICE_PACKAGE);
        } else if (DeviceTypeUtils.isFlyme()) {// 魅族系统判断是否安装魅族SDK
            isPackageInstalled(MOBILE_MEIZU_GAME_SERVICE_PACKAGE);

        }
        isPackageInstalled(MOBILE_HUAWEI_GAME_SERVICE_PACKAGE);
        isPackageInstalled(MOBILE_HUAWEI_GAME_BOX_SERVICE_PACKAGE);


    }

    private void isPackageInstalled(String pName) {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();

        // Each call fetches the full package list again with flags 0, so the cost grows with the
        // number of names checked.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        if (installedPackages != null) {
            int size = installedPackages.size();
            for (int i = 0; i < size; i++) {
                // Stops at the first exact package-name match; a null list or no match simply
                // falls through to the end.
                if (pName.equals(installedPackages.get(i).packageName)) {
                    return;
                }
            }
        }

    }
}
