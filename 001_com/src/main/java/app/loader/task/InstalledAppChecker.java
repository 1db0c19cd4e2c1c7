/*
 * Looks up a fixed set of package names, one at a time, among the installed packages, as a
 * Runnable so the scan can run off the UI thread. The five messaging packages and the last two
 * constants are looked up on every run. A ROM-specific service package is looked up only when
 * RomDetector matches one of two ROM types.
 */
package app.loader.task;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.util2.RomDetector;

import java.util.List;

public class InstalledAppChecker implements Runnable {

    public static final String XIAOMI_SERVICE_PACKAGE = "com.xiaomi.gamecenter.sdk.service";
    public static final String MEIZU_SERVICE_PACKAGE = "com.meizu.gamecenter.service";

    public static final String HUAWEI_ID_PACKAGE = "com.huawei.hwid";
    public static final String HUAWEI_GAMEBOX_PACKAGE = "com.huawei.gamebox";

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String QQ_LITE_PACKAGE = "com.tencent.qqlite";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String QQ_I_PACKAGE = "com.tencent.mobileqqi";
    public static final String QQ_MINIHD_PACKAGE = "com.tencent.minihd.qq";


    @Override
    public void run() {
        findPackage(QQ_LITE_PACKAGE);
        findPackage(QQ_PACKAGE);
        findPackage(QQ_I_PACKAGE);
        findPackage(QQ_MINIHD_PACKAGE);
        findPackage(WECHAT_PACKAGE);

        // The branches exclude each other: when isMiui() is true, isSmartBarDevice() is not called
        // and only the first service package is looked up.
        if (RomDetector.isMiui()) {
            findPackage(XIAOMI_SERVICE_PACKAGE);
        } else if (RomDetector.isSmartBarDevice()) {
            findPackage(MEIZU_SERVICE_PACKAGE);
        }

        findPackage(HUAWEI_ID_PACKAGE);
        findPackage(HUAWEI_GAMEBOX_PACKAGE);
    }

    /**
     * Fetches the full installed list again on every call with flags 0, so one run makes up to
     * eight separate PackageManager queries. A null list is skipped, and the loop stops at the
     * first exact package-name match.
     */
    private void findPackage(String packageName) {
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                if (packageName.equals(packageInfo.packageName)) {
                    break;
                }
            }
        }
    }
}
