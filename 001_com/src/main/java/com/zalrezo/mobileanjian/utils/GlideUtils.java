/*
 * Wraps Glide image loading so a request starts only for a usable context: non-null and, for an
 * Activity, neither finishing nor destroyed. A rejected context simply loads nothing.
 */
package com.zalrezo.mobileanjian.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 加载网络图片
 */
public class GlideUtils {
    private GlideUtils() {
        // Throwing here blocks instances, even ones created through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void load(Context context, String imgUrl, ImageView im) {
        if (isValidContextForGlide(context)){
            Glide.with(context)
                    .load(imgUrl)
                    .into(im);
        }
    }

    /**排除非法上下文*/
    public static boolean isValidContextForGlide(Context context) {
        boolean isVC = false;
        if (context != null){
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                // Activity.isDestroyed exists only from API 17, so older devices check finishing
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        return false;
                    }
                } else {
                    if (activity.isFinishing()) {
                        return false;
                    }
                }
            }
            // Contexts that are not Activities, such as the application context, are always
            // accepted.
            isVC = true;
        }
        return isVC;
    }
}
