package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.util2.AlertWindowUtil;

/**
 * Opens the floating-window permission where the system has not granted it yet.
 */
public class FloatOpenFitterUtil {

    /**
     * True when floating windows may be shown already. Otherwise the system's overlay permission
     * page for this app is opened and false is returned.
     */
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
