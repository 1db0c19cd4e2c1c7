/*
 * Reports each display of the script floating window to
 * SetAnJianScriptFloatingWindowShowStatistics, sending the module string and the device IMEI.
 * TYPE_1 and TYPE_2 are the string forms "1" and "2". A single static instance is shared through
 * getInstance, and clearInstance lets the next call create a new one.
 */
package statistics;

import android.content.Context;

import app.config.AppConstants;
import app.util2.FeatureGate;
import app.util2.ScreenUtils;

/**
 * Description: 后台脚本悬浮窗统计
 */
public class FloatingWindowStatistics extends BaseStatistics {

    public static final String TYPE_1 = String.valueOf(1);
    public static final String TYPE_2 = String.valueOf(2);

    public void recordShow(Context context, String module) {
        // Any exception, including from reading the IMEI, is swallowed and the event is lost.
        try {
            String url = AppConstants.buildApiUri(
                    "SetAnJianScriptFloatingWindowShowStatistics")
                    .appendQueryParameter("module", module)
                    .appendQueryParameter("imei",  ScreenUtils.getImei(context))
                    .build().toString();
            FeatureGate.onTaskStart("RunBtnAndFloatingStatis url " + url);
            requester.requestFromContext(context, url);
        } catch (Exception e) {
        }

    }

    public static FloatingWindowStatistics instance;

    /**
     * Lazily creates the shared instance on first call.
     */
    public static FloatingWindowStatistics getInstance() {
        if (instance == null) {
            instance = new FloatingWindowStatistics();
        }
        return instance;
    }

    /**
     * Only clears the reference, so pending requests of the old instance keep running.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
