package app.util2;

import android.content.Context;

/**
 * Whether an ad may be asked for: the ad switch and the ad itself come from the server, so
 * nothing is shown without a network.
 */
public class AdShowChecker {

    public static boolean canShowAd(Context context) {
        return NetworkUtils2.isNetworkAvailable(context);
    }
}
