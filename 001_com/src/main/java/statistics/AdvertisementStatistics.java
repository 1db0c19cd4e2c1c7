/*
 * Reports one advertisement event to the SetAnJianAdvertisementCount API, sending the type and the
 * ad id as query parameters. The base class discards the reply.
 */
package statistics;

import android.content.Context;

import app.config.AppConstants;
import app.util2.FeatureGate;

public class AdvertisementStatistics extends BaseStatistics {

    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";

    public void recordAdvertisement(Context context, String type, String id) {
        // Any failure while building or sending the URL is swallowed, so recording never
        // interrupts the caller.
        try {
            String url = AppConstants.buildApiUri(
                    "SetAnJianAdvertisementCount")
                    .appendQueryParameter("type", type)
                    .appendQueryParameter("id", id)
                    .build().toString();
            FeatureGate.onTaskStart("BackgroundSetAdStatistics url " + url);
            requester.requestFromContext(context, url);
        } catch (Exception e) {
        }
    }

}
