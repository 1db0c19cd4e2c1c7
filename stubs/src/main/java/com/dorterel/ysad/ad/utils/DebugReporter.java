/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.utils;

import android.content.Context;

/** Debug reports are dropped. */
public class DebugReporter {

    public static void report(Context context) {
    }
}
