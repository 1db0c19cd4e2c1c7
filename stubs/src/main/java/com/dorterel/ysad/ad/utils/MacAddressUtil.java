/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.utils;

import android.content.Context;

/** Ad delivery states are dropped. */
public class MacAddressUtil {

    public static void setState(Context context, String packageName, String state) {
    }
}
