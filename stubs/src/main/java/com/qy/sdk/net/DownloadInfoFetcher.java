/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class DownloadInfoFetcher {

    /** The ad server is not available: the callback hears the failure on the main thread. */
    public void fetch(String url, final ResultCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onFailure(new IOException("ad server not available"), -1, "ad server not available");
            }
        });
    }
}
