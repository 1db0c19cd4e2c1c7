package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks before a request is sent.
 */
public class NetworkUtil {

    /** True when the app's context sees a connected network. */
    public static boolean isAvailable() {
        return isAvailable(com.zalrezo.mobileanjian.vip.application.BaseApplication.getInstance());
    }

    /** True when a network is connected. */
    public static boolean isAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
