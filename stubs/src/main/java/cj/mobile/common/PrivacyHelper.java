/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.common;

import android.content.Context;

public class PrivacyHelper {

    public static void onAdExposed(Context context) {
    }
}
