/*
 * Shows short or long toasts from either literal text or a string resource id, doing nothing when
 * no context is supplied.
 */
package com.zalrezo.mobileanjian.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToastShort(Context context, String message) {
        // A null context is ignored rather than failing, so callers can pass a context that may
        // already be gone.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This int overload passes the value to Toast as a string resource id, not as a number to
     * display.
     */
    public static void showToastShort(Context context, int message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastLong(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToastLong(Context context, int message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
