package com.zalrezo.mobileanjian.vip.ddy.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Device helpers of the cloud-phone module.
 */
public class AppDevicesUtils {

    /** Screen size in pixels, x the width and y the height. */
    public static Point getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
