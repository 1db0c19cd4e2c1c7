/* Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): there is no ad platform to start. */
package com.dalneno.adSdk.adPlatform;

import android.content.Context;

public class AdPlatformInitializer {

    public static void init(Context context, String adPlatformKey) {
    }
}
