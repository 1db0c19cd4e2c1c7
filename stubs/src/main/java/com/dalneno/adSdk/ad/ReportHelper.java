/* Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): ad reports are dropped. */
package com.dalneno.adSdk.ad;

import android.content.Context;

import java.util.List;

public class ReportHelper {

    public static void showToast(Context context, String msg) {
    }

    public static void executeReport(Context context, List<String> urls) {
    }
}
