/*
 * Stand-in for the OneWay ad SDK, which no registry serves: a splash never shows; its listener
 * hears "no fill" on the main thread, so the app goes on without it.
 */
package mobi.oneway.export;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import mobi.oneway.export.enums.OnewaySdkError;

public class Ad {

    public static class OWSplashAd {

        public OWSplashAd(String placementId) {
        }

        public void show(Activity activity, ViewGroup container, final AdListener.OWSplashAdListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onAdError(OnewaySdkError.NO_FILL, "no ad: ad SDK not available");
                    }
                }
            });
        }
    }
}
