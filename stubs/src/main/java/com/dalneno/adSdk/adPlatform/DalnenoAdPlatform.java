/* Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): ad app downloads are dropped. */
package com.dalneno.adSdk.adPlatform;

import android.content.Context;

public class DalnenoAdPlatform {

    public static void startDownloadExecute(String url, Context context, Object extra) {
    }
}
