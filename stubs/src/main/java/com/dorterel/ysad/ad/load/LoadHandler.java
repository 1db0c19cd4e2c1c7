/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.load;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 0 starts the platform requests; any other message is that error code. */
public class LoadHandler extends Handler {

    private final LoadCallback callback;

    public LoadHandler(Activity activity, LoadCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            callback.start();
        } else {
            callback.error(msg.what);
        }
    }
}
