package com.zalrezo.mobileanjian.vip.utils;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.dialog.FloatLoadingAppDialog;
import com.gallelia.moduleva.core.models.PackageAppData;
import com.gallelia.moduleva.core.repo.PackageAppDataStorage;

public class PXKJCoreUtils {
    /**
     * Does nothing when no stored data exists for pack. Clears isFirstOpen before showing the
     * loading dialog.
     */
    public static void launchApp(String pack, int layout) {
        PackageAppData app = PackageAppDataStorage.get().acquire(pack);
        if (app!=null) {
            app.isFirstOpen = false;
            FloatLoadingAppDialog.showDialog(BaseApplication.getInstance(), layout, app.packageName, app);
        }
    }
}
