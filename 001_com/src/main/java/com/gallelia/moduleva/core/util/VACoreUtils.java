/*
 * Records the device's real screen size in shared preferences and later resizes a surface view in
 * matching activities to that stored size. It also forwards launch, pre-optimization and
 * installed-app queries to VirtualCore and VActivityManager. fixLayoutParams reads the values that
 * saveRealMetrics writes; until they are saved, both default to 0.
 */
package com.gallelia.moduleva.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;
import com.gallelia.moduleva.PXKJApp;
import app.module.game.GameEntry;
import app.util2.JsonUtil;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.gallelia.moduleva.core.models.VAGameScreenAdapterInfo;
import app.module.cache.GameCache;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;
import com.lody.virtual.remote.InstalledAppInfo;

import java.io.IOException;
import java.util.List;

public class VACoreUtils {

    /**
     * Lowercased once at class load so they compare directly against the lowercase-sensitive
     * entries checked in fixLayoutParams.
     */
    public static final String BRAND = android.os.Build.BRAND.toLowerCase();
    public static final String MODEL = android.os.Build.MODEL.toLowerCase();

    /**
     * Only marks the cached game entry, if present, as disabled; userId is not read and nothing is
     * launched.
     */
    public static void launchApp(String pkg, int userId) {
        GameEntry appData = GameCache.getInstance().getGame(pkg);
        if (appData != null) {
            appData.enabled = false;
        }
    }

    public static void fixLayoutParams(Activity activity) {
        String string = SharepreferenceUtil.getSharePreString(PXKJApp.getInstance().getContext(), "nrzs", "screen_pp", "");
        // A null or empty parsed list leaves the activity untouched.
        List<VAGameScreenAdapterInfo> vaGameScreenAdapterInfoList = JsonUtil.fromJson(string, new TypeToken<List<VAGameScreenAdapterInfo>>() {
        }.getType());

        if (vaGameScreenAdapterInfoList == null || vaGameScreenAdapterInfoList.isEmpty()) {
            return;
        }

        // An entry matches when its orientation field equals the activity's class name and its
        // title and packageName fields equal BRAND and MODEL.
        for (VAGameScreenAdapterInfo info : vaGameScreenAdapterInfoList) {
            if (!activity.getComponentName().getClassName().equals(info.orientation)) {
                continue;
            }
            if (!BRAND.equals(info.title) || !MODEL.equals(info.packageName)) {
                continue;
            }
            // Assumes the content frame's first child is a ViewGroup whose first child is a
            // SurfaceView; any cast or null failure is swallowed.
            try {
                FrameLayout content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                View child = content.getChildAt(0);
                View view = ((ViewGroup) child).getChildAt(0);
                SurfaceView surfaceView = (SurfaceView) view;
                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                // Height takes the stored shorter side and width the longer side, giving landscape
                // size: a 1080x2400 screen yields width 2400, height 1080.
                params.height = SharepreferenceUtil.getSharePreInt(PXKJApp.getInstance().getContext(), "nrzs_comm_file", "screen_y_key", 0);
                params.width = SharepreferenceUtil.getSharePreInt(PXKJApp.getInstance().getContext(), "nrzs_comm_file", "screen_x_key", 0);
                surfaceView.setLayoutParams(params);
            } catch (Exception e) {
            }
            // Stops at the first matching entry even when resizing failed.
            break;
        }
    }

    /**
     * 保存屏幕真实尺寸
     */
    public static void saveRealMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics needs API 17, so older devices save nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        } else {
            display = wm.getDefaultDisplay();
        }
        display.getRealMetrics(dm);
        // The longer side is stored as x and the shorter as y regardless of current rotation, so
        // portrait and landscape produce the same values.
        SharepreferenceUtil.putSharePreInt(context, "nrzs_comm_file", "screen_x_key", dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels);
        SharepreferenceUtil.putSharePreInt(context, "nrzs_comm_file", "screen_y_key", dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels);
    }

    public static boolean launchApp(int userId, String pkg) {
        return VActivityManager.get().launchApp(userId, pkg);
    }

    public static Intent getLaunchIntent(String packageName, int userId) {
        return VirtualCore.get().getLaunchIntent(packageName, userId);
    }

    public static void preOpt(String packageName) throws IOException {
        VirtualCore.get().preOpt(packageName);
    }

    public static int startActivity(Intent intent, int userId) {
        return VActivityManager.get().startActivity(intent, userId);
    }

    public static List<InstalledAppInfo> getInstallVaList() {
        return VirtualCore.get().getInstalledApps(0);
    }
}
