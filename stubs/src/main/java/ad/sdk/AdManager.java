/*
 * Stand-in for the ad SDK (ad services are not rebuilt): it never has an ad, so every request
 * ends in the listener's onError and the app takes its no-ad path.
 */
package ad.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import ad.sdk.listener.AdListener;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();
    private final SplashAd splashAd = new SplashAd();
    private final Client client = new Client();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public SplashAd getSplashAd() {
        return splashAd;
    }

    public Client getClient() {
        return client;
    }

    /** The ad client's user settings; with no ad service the user id is only kept. */
    public static class Client {
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class SplashAd {
        public void showSplash(Activity activity, ViewGroup container, int width, int height, AdListener listener) {
            if (listener != null) {
                listener.onError("no_ad", "no ad service");
            }
        }

        public void destroy() {
        }
    }
}
