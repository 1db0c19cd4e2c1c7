/*
 * Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): a splash never
 * loads; its listener hears the failure on the main thread.
 */
package com.dalneno.adSdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.dalneno.adSdk.AdSetting;
import com.dalneno.adSdk.adListener.SplashAdListener;

public class SplashAd {

    public SplashAd(AdSetting adSetting, final SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdFailed("no ad: ad SDK not available");
            }
        });
    }
}
