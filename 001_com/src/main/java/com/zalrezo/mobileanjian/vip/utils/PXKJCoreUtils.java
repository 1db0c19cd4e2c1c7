package com.zalrezo.mobileanjian.vip.utils;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.dialog.FloatLoadingAppDialog;
import app.module.cache.GameCache;
import app.module.game.GameEntry;

public class PXKJCoreUtils {
    /**
     * Does nothing when no stored data exists for pack. Clears enabled (the first-open mark) before showing the
     * loading dialog.
     */
    public static void launchApp(String pack, int layout) {
        GameEntry app = GameCache.getInstance().getGame(pack);
        if (app!=null) {
            app.enabled = false;
            FloatLoadingAppDialog.showDialog(BaseApplication.getInstance(), layout, app.packageName, app);
        }
    }
}
