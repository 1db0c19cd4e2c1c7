/*
 * Static helpers for the physical screen: getScreenSize returns the full display size in pixels as
 * {width, height}, and getDisplayRotation reads the current rotation. On API 17 and later
 * getRealMetrics is called directly; on older releases the same method is looked up by reflection,
 * and any failure leaves the result at zeros.
 */
package com.zalrezo.mobileanjian.screencap;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 屏幕尺寸相关
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 获取屏幕的宽高
     *
     * @param context 上下文
     * @return 屏幕的宽高
     */
    public static int[] getScreenSize(Context context) {
        // Starts as {0, 0}, which is what callers get if the reflective branch throws.
        int ret[] = new int[2];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Real metrics cover the whole panel including system bars, so the values can exceed
            // the app window size.
            display.getRealMetrics(dm);
            ret[0] = dm.widthPixels;
            ret[1] = dm.heightPixels;
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
            DisplayMetrics dm = new DisplayMetrics();
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, dm);
                ret[0] = dm.widthPixels;
                ret[1] = dm.heightPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 获取横竖屏状态
     *
     * @param context 上下文
     * @return Surface.ROTATION_0、Surface.ROTATION_90、
     * Surface.ROTATION_180和Surface.ROTATION_270
     */
    private static int getDisplayRotation(Context context) {
        int rotation = 0;
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Falls back to 0, which is Surface.ROTATION_0, when there is no context or window
            // manager.
            rotation = windowManager != null ? windowManager.getDefaultDisplay().getRotation() : 0;
        }
        return rotation;
    }
}
