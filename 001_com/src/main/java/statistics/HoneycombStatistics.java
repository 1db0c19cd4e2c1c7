/*
 * Records which honeycomb module was used by calling SetAnJianHoneycombStatistics with the module
 * number, the IMEI and the app version name. A single static instance is created lazily by
 * getInstance and dropped by clearInstance, after which the next call builds a fresh one.
 */
package statistics;

import android.content.Context;

import app.config.AppConstants;
import app.util2.ScreenUtils;

public class HoneycombStatistics extends BaseStatistics {

    public static final int MODULE_1 = 1;
    public static final int MODULE_2 = 2;
    public static final int MODULE_3 = 3;
    public static final int MODULE_4 = 4;
    public static final int MODULE_5 = 5;


    public void recordModule(Context context, int module) {
        try {
            String url = AppConstants.buildApiUri(
                    "SetAnJianHoneycombStatistics")
                    .appendQueryParameter("module", String.valueOf(module))
                    .appendQueryParameter("imei", ScreenUtils.getImei(context))
                    .appendQueryParameter("version", ScreenUtils.getVersionName(context))
                    .build().toString();
            // A failure anywhere above is swallowed without even being printed.
            requester.requestFromContext(context, url);
        } catch (Exception e) {
        }

    }

    public static HoneycombStatistics instance;

    /**
     * Returns the same instance until clearInstance resets the static field.
     */
    public static HoneycombStatistics getInstance() {
        if (instance == null) {
            instance = new HoneycombStatistics();
        }
        return instance;
    }

    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
