/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.common;

import android.util.Log;

public class AdLog {

    public static void log(String tag, String msg) {
        Log.d("CJAd-" + tag, String.valueOf(msg));
    }
}
