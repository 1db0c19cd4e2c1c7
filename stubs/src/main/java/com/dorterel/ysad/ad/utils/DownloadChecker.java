/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.utils;

import android.content.Context;

public class DownloadChecker {

    /** No ad download is ever running. */
    public static boolean check(Context context) {
        return false;
    }
}
