/*
 * Reads display size and orientation from the context's resources and converts dp to pixels.
 */
package permission.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** 屏幕适应  */

public class ScreenUtils {

    /** 获取屏幕长边（横屏取宽，竖屏取高） */
    public static int getScreenLongSide(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // In landscape the width is the long side, otherwise the height, so the result does not
        // depend on orientation. For example, 2340×1080 in landscape returns 2340.
        return isLandscape(context) ? dm.widthPixels : dm.heightPixels;
    }

    /** 获取屏幕短边（横屏取高，竖屏取宽） */
    public static int getScreenShortSide(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return isLandscape(context) ? dm.heightPixels : dm.widthPixels;
    }

    /** 获取屏幕相关数据 */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /** 判断是否横屏 */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** dp 转 px */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 70dp at density 2.75 is 192.5
        // + 0.5, which gives 193 px.
        return (int) (dp * scale + 0.5f);
    }

}
