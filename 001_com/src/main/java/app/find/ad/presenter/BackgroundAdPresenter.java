/*
 * Fetches background ads for one site through the shared executor and reports to a
 * BackgroundAdListener. The response is parsed into BackgroundAdResult. A non-empty Data list goes
 * to onBackgroundAdResult. URI building failures, network errors, null results and empty lists all
 * call onBackgroundAdStart. view must be non-null, because every callback uses it without a check.
 */
package app.find.ad.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BackgroundAdResult;

import app.config.AppConstants;
import app.find.callback.BackgroundAdListener;
import app.util2.JsonUtil;

/**
 * Requests the background advertising data
 */

public class BackgroundAdPresenter extends BaseRequestPresenter {
    public static final String TAG = "f";
    /**
     * String form of 1, a site value callers can pass to requestBackgroundAd.
     */
    public static final String DEFAULT_SITE = String.valueOf(1);
    public BackgroundAdListener view;

    public BackgroundAdPresenter(BackgroundAdListener view) {
        super();
        this.view = view;
    }

    /**
     * Requests the advertisements for the given site
     *
     * @param context
     * @param site    advertising position
     */
    public void requestBackgroundAd(Context context, String site) {
        try {
            String url = AppConstants.buildApiUri("GetAnJianAdvertisement")
                    .appendQueryParameter("site", site).build().toString();
            String urlLog = "onSplashBackgroundSetAd --> url=" + url;
            executor.requestFromContext(context, url);
        } catch (Exception e) {
            e.printStackTrace();
            String errorLog = "onSplashBackgroundSetAd --> ex=" + e.getMessage();
            view.onBackgroundAdStart();
        }
    }

    public void cancelRequest() {
        if (executor != null) executor.cancelRequests();
    }

    @Override
    public Object getData(String json) {
        return JsonUtil.fromJson(json, BackgroundAdResult.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
        String errorLog = "uiDataError --> error=" + error;
        view.onBackgroundAdStart();
    }

    @Override
    public void uiDataSuccess(Object object) {
        BackgroundAdResult data = (BackgroundAdResult) object;
        // A non-null result must carry a Data list, because both this line and the check below
        // call size on it.
        String sizeLog = "uiDataSuccess --> size=" + (data != null ? data.Data.size() : 0);
        // An empty list is treated the same as no result and falls back to onBackgroundAdStart.
        if (data != null && data.Data.size() > 0) {
            view.onBackgroundAdResult(data);
        } else {
            view.onBackgroundAdStart();
        }
    }
}
