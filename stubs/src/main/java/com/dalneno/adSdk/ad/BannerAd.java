/*
 * Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): a banner never
 * loads; its listener hears the failure on the main thread.
 */
package com.dalneno.adSdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.dalneno.adSdk.AdSetting;
import com.dalneno.adSdk.adListener.BannerAdListener;

public class BannerAd {

    public BannerAd(AdSetting adSetting, final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdFailed("no ad: ad SDK not available");
            }
        });
    }

    public void destroy() {
    }
}
