/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorterel.ysad.ad.listener.ConfigLoadListener;

import java.io.IOException;

public class ConfigRequester {

    /** The ad server is not available: the listener hears the error on the main thread. */
    public static void request(Context context, String appId, String posId, final ConfigLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onError(new IOException("ad server not available"), -1);
            }
        });
    }
}
