/*
 * Reports a click on a find-home item. The module number, the title and the device IMEI are sent
 * as query parameters to the SetAnJianFindHomePageClickStatistics API, and the reply is ignored.
 */
package statistics;

import android.content.Context;

import app.config.AppConstants;
import app.util2.FeatureGate;
import app.util2.ScreenUtils;

public class FindHomeStatistics extends BaseStatistics {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    @Override
    public Object getData(String json) {
        return null;
    }


    public void recordItemClick(Context context, int module, String title) {
        // Exceptions, including any from reading the IMEI, are swallowed so the click handler is
        // never disturbed.
        try {
            String url = AppConstants.buildApiUri("SetAnJianFindHomePageClickStatistics")
                    .appendQueryParameter("module", String.valueOf(module))
                    .appendQueryParameter("title", title)
                    .appendQueryParameter("imei",  ScreenUtils.getImei(context))
                    .build().toString();
            FeatureGate.onTaskStart("FindItemClickStatisPresenter findItemClickStatistics url " + url);
            requester.requestFromContext(context, url);
        } catch (Exception e) {
        }
    }
}
