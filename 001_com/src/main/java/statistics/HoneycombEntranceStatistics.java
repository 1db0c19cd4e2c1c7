/*
 * Sends a click on the honeycomb entrance to SetAnJianPushHoneycombEntranceClickCount with only
 * the module parameter and no IMEI. Any exception is swallowed, and the reply is ignored by the
 * base class.
 */
package statistics;

import android.content.Context;

import app.config.AppConstants;
import app.util2.FeatureGate;

public class HoneycombEntranceStatistics extends BaseStatistics {

    public void recordClick(Context context, String module) {
        try {
            String url = AppConstants.buildApiUri(
                    "SetAnJianPushHoneycombEntranceClickCount")
                    .appendQueryParameter("module", module)
                    .build().toString();
            FeatureGate.onTaskStart("CLCAndRecordClickStatis url " + url);
            requester.requestFromContext(context, url);
        } catch (Exception e) {
        }
    }

}
