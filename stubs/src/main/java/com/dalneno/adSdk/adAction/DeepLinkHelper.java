/* Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): no link counts as a deep link, so every link takes the web-page path. */
package com.dalneno.adSdk.adAction;

import android.content.Context;

public class DeepLinkHelper {

    public static boolean isDeepLink(String url) {
        return false;
    }

    public static boolean openDeepLink(Context context, String url) {
        return false;
    }
}
