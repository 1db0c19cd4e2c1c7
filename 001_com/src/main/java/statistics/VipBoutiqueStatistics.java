/*
 * Sends a click in the VIP boutique to SetHoneycombClickStatistics with the module, the IMEI and
 * the item title, and the reply is ignored. A static instance is created on the first getInstance
 * call and cleared by clearInstance.
 */
package statistics;

import android.content.Context;

import app.config.AppConstants;
import app.util2.FeatureGate;
import app.util2.ScreenUtils;

public class VipBoutiqueStatistics extends BaseStatistics {

    public static final String TYPE_1 = String.valueOf(1);

    public void recordClick(Context context, String module, String title) {
        try {
            // Any exception, including from reading the IMEI, is swallowed so recording never
            // disturbs the caller.
            String url = AppConstants.buildApiUri(
                    "SetHoneycombClickStatistics")
                    .appendQueryParameter("module", module)
                    .appendQueryParameter("imei",  ScreenUtils.getImei(context))
                    .appendQueryParameter("title", title)
                    .build().toString();
            FeatureGate.onTaskStart("FwVipBoutiqueStatistics fwVipBoutiqueClickStatistics url " + url);
            requester.requestFromContext(context, url);
        } catch (Exception e) {
        }

    }

    public static VipBoutiqueStatistics instance;

    /**
     * Lazily creates the shared instance and returns it on every later call.
     */
    public static VipBoutiqueStatistics getInstance() {
        if (instance == null) {
            instance = new VipBoutiqueStatistics();
        }
        return instance;
    }

    /**
     * Only drops the reference; the next getInstance builds a new recorder with its own requester.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
