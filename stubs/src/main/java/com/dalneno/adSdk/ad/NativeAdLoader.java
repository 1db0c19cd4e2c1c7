/*
 * Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): native ads never
 * load; the listener hears the failure on the main thread.
 */
package com.dalneno.adSdk.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalneno.adSdk.OnNativeAdLoadListener;

public class NativeAdLoader {

    public NativeAdLoader(Context context, String adId) {
    }

    public void load(boolean firstLoad, int adCount, final OnNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdLoadFail("no ad: ad SDK not available");
            }
        });
    }
}
