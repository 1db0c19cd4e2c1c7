/*
 * Fetches the ads for a given site and reports them to a BackgroundSetAdView.
 * onSplashBackgroundSetAd sends a GET with the site as a query parameter, and getData parses the
 * reply into a BackgroundAdResult. uiDataSuccess calls onBackgroundSetAdSuccessful only when the
 * ad list is non-empty. Otherwise it calls onBackgroundSetAdFail, which is also what request
 * errors and exceptions while sending produce. onCancel stops a pending request.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.inf.BackgroundSetAdView;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BackgroundAdResult;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

/**
 * 获取广告的接口
 */

public class BackgroundSetAdPresenter extends BasicNetPresenter {

    public static final String TAG = "BackgroundSetAdPresenter";

    //启动页广告
    public static final String SPLASH_SCREEN_AD = String.valueOf(1);

    private BackgroundSetAdView backgroundSetAdView;

    public BackgroundSetAdPresenter(BackgroundSetAdView backgroundSetAdView) {
        this.backgroundSetAdView = backgroundSetAdView;
    }

    @Override
    public Object getData(String result) {
        return GsonExUtil.parsData(result, BackgroundAdResult.class);
    }

    @Override
    public void uiDataSuccess(Object object) {
        BackgroundAdResult adResult = (BackgroundAdResult) object;
        // Logs a size of 0 when parsing gave null.
        SlLog.i(TAG, "uiDataSuccess --> size=" + (adResult != null ? adResult.Data.size() : 0));
        // A null result or an empty Data list counts as failure, so each outcome path calls
        // exactly one of the two view methods.
        if (adResult != null && adResult.Data.size() > 0) {
            backgroundSetAdView.onBackgroundSetAdSuccessful(adResult);
        } else {
            backgroundSetAdView.onBackgroundSetAdFail();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        SlLog.i(TAG, "uiDataError --> error=" + error);
        backgroundSetAdView.onBackgroundSetAdFail();
    }

    /**
     * 获取该站点的广告
     *
     * @param context
     * @param site    站点类型
     */
    public void onSplashBackgroundSetAd(Context context, String site) {
        try {
            String url = Constants.getBuilder("GetAnJianAdvertisement")
                    .appendQueryParameter("site", site)
                    .build().toString();
            SlLog.d(TAG, "onSplashBackgroundSetAd --> url=" + url);
            mHttpHelper.sendGetRequest(context, url);
        } catch (Exception e) {
            // An exception while building or sending the URL is reported as a failure straight
            // away, without a network call.
            e.printStackTrace();
            SlLog.d(TAG, "onSplashBackgroundSetAd --> ex=" + e.getMessage());
            backgroundSetAdView.onBackgroundSetAdFail();
        }
    }

    public void onCancel() {
        // The guard makes onCancel do nothing when no helper exists.
        if (mHttpHelper != null) {
            mHttpHelper.stopRequest();
        }
    }
}
