/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.utils;

import android.content.Context;

/** Keeps the last ad config in the app's shared preferences. */
public class ConfigCache {

    private static final String PREFS = "ys_ad_config";

    public static String read(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("config", "");
    }

    public static void write(Context context, String config) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("config", config).apply();
    }
}
