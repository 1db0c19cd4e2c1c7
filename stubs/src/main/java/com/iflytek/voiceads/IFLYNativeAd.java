/*
 * Stand-in for the iFlytek ad SDK, which no registry serves: a load reports a failure (no ad) on
 * the main thread, so the app goes on without the ad.
 */
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IFLYNativeAd {

    private final IFLYNativeListener listener;

    public IFLYNativeAd(Context context, String adUnitId, IFLYNativeListener listener) {
        this.listener = listener;
    }

    public void loadAd(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(new AdError(-1, "no ad: ad SDK not available"));
                }
            }
        });
    }
}
