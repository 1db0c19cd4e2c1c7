/*
 * Reports that find-page content was shown. A module display goes to
 * SetAnJianFindHomePageShowStatistics and the recommended-game block goes to
 * SetAnJianFindHomePageRecommendedGameShowStatistics, each with the module string and the device
 * IMEI. A lazily created shared instance is kept in a static field. clearInstance drops it, so the
 * next getInstance builds a new one with a fresh requester.
 */
package statistics;

import android.content.Context;

import app.config.AppConstants;
import app.util2.FeatureGate;
import app.util2.ScreenUtils;

public class FindPageDisplayStatistics extends BaseStatistics {

    /**
     * Module values are passed as strings; for example, MODULE_1 is "1" and MODULE_0 is "0".
     */
    public static final String MODULE_1 = String.valueOf(1);
    public static final String MODULE_2 = String.valueOf(2);
    public static final String MODULE_3 = String.valueOf(3);
    public static final String MODULE_0 = String.valueOf(0);

    public static final String TYPE_1 = String.valueOf(1);

    public static final String TYPE_2 = String.valueOf(2);

    public void recordModuleDisplay(Context context, String module) {
        // Errors while building or sending are swallowed, so a display event is simply lost.
        try {
            String url = AppConstants.buildApiUri(
                    "SetAnJianFindHomePageShowStatistics")
                    .appendQueryParameter("module", module)
                    .appendQueryParameter("imei",  ScreenUtils.getImei(context))
                    .build().toString();
            FeatureGate.onTaskStart("FindPageDisplayStatistics findPageModuleDisStatis url " + url);
            requester.requestFromContext(context, url);
        } catch (Exception e) {
        }

    }

    /**
     * Same shape as recordModuleDisplay but aimed at the recommended-game endpoint; the argument
     * is still sent under the name "module".
     */
    public void recordSpecificTypeDisplay(Context context, String module) {

        try {
            String url = AppConstants.buildApiUri(
                    "SetAnJianFindHomePageRecommendedGameShowStatistics")
                    .appendQueryParameter("module", module)
                    .appendQueryParameter("imei",  ScreenUtils.getImei(context))
                    .build().toString();
            FeatureGate.onTaskStart("FindPageDisplayStatistics findPageSpecificTypeDisStatis url " + url);
            requester.requestFromContext(context, url);
        } catch (Exception e) {
        }

    }

    public static FindPageDisplayStatistics instance;

    /**
     * Creates the instance on first use and returns that same one until clearInstance runs.
     */
    public static FindPageDisplayStatistics getInstance() {
        if (instance == null) {
            instance = new FindPageDisplayStatistics();
        }
        return instance;
    }

    /**
     * Only drops the reference; requests already sent by the old instance are not cancelled.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

}
