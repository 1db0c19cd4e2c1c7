/*
 * Thin wrappers over Toast.makeText that show a message at once, short or long, from literal text
 * or a string resource id. showToastLocation centres the toast and shifts it by x and y pixels.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showToastShort(Context context, String strToast){
        Toast.makeText(context, strToast, Toast.LENGTH_SHORT).show();
    }
    /**
     * The int overloads take a string resource id, resolved through the context's resources.
     */
    public static void showToastShort(Context context, int strToast){
        Toast.makeText(context, strToast, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String strToast){
        Toast.makeText(context, strToast, Toast.LENGTH_LONG).show();
    }

    public static void showToastLong(Context context, int strToast){
        Toast.makeText(context, strToast, Toast.LENGTH_LONG).show();
    }

    public static void showToastLocation(Context context, int strToast, int x, int y){
        Toast toast = Toast.makeText(context, strToast, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, x, y);
        toast.show();
    }
}
