/* Stand-in for the GDT (Tencent) ad SDK, which no registry serves: no ad ever loads. */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    /** The SDK never starts: the listener hears the failure on the main thread. */
    public static void start(final OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onStartFailed(new IllegalStateException("ad SDK not available"));
            }
        });
    }
}
