/*
 * Starts an app by package name: it looks up the app's GameEntry in GameCache and opens
 * AppLaunchDialog for the given window type, or only shows a toast when
 * AlertWindowUtil.isAtLeastR() holds.
 */
package app.util2;

import app.evrotia.ui.AppLaunchDialog;
import app.module.cache.GameCache;
import app.module.game.GameEntry;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

public class AppLauncher {

    // 通过 va 启动指定应用
    public static void launchApp(String packageName, int windowType) {
        if (AlertWindowUtil.isAtLeastR()) {
            ToastUtils2.show(BaseApplication.getInstance(),"android 11以上暂不支持va启动");
            return;
        }
        GameEntry app = GameCache.getInstance().getGame(packageName);
        // A package with no cached entry gets no dialog and no message.
        if (app != null) {
            app.enabled = false;
            AppLaunchDialog.showDialog(BaseApplication.getInstance(), windowType,app.packageName, app);
        }
    }
}
