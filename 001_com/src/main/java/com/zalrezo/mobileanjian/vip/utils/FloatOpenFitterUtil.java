package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.util2.AlertWindowUtil;

/**
 * Checks the overlay (floating window) permission and, when it is missing, opens the system page
 * that grants it.
 */
public class FloatOpenFitterUtil {

    /** True when floating windows may be shown; otherwise the permission page is opened. */
    public static boolean floatopenfitter(Context context) {
        if (AlertWindowUtil.canShowAlertWindow(context)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }
}
