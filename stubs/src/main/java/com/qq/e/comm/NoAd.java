/* Stand-in for the GDT (Tencent) ad SDK, which no registry serves: no ad ever loads. */
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/** Delivers the "no ad" answer of every load on the main thread. */
public final class NoAd {

    public interface Receiver {
        void onNoAD(AdError error);
    }

    private NoAd() {
    }

    public static AdError error() {
        return new AdError(-1, "no ad: ad SDK not available");
    }

    public static void post(final Receiver receiver) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                receiver.onNoAD(error());
            }
        });
    }
}
