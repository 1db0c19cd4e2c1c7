/*
 * Fetches server-configured ads for a given site and hands a non-empty result to a
 * BackgroundSetAdView. onSplashBackgroundSetAd sends a GET through the inherited mHttpHelper.
 * getData turns the body into a BackgroundAdResult, and uiDataSuccess decides between success and
 * failure from its Data list. onCancel stops the pending request.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.inf.BackgroundSetAdView;
import com.zalrezo.mobileanjian.activity.find.model.response.BackgroundAdResult;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

/***
 *****后台设置广告Presenter
 */
public class BackgroundSetAdPresenter extends BasicNetPresenter {

    public static final String TAG = BackgroundSetAdPresenter.class.getSimpleName();
    /**
     * The string "1", meant to be passed as the site argument when requesting the start-page ad.
     */
    public static final String SPLASH_SCREEN_AD = String.valueOf(1);//开始页广告位id

    /**
     * Must be non-null: unlike AdStatusPresenter, the callbacks here do not check it.
     */
    private BackgroundSetAdView backgroundSetAdView = null;

    public BackgroundSetAdPresenter(BackgroundSetAdView backgroundSetAdView) {
        this.backgroundSetAdView = backgroundSetAdView;
    }

    @Override
    public Object getData(String json) {
        return GsonExUtil.parsData(json, BackgroundAdResult.class);
    }

    @Override
    public void uiDataSuccess(Object object) {
        BackgroundAdResult result = (BackgroundAdResult) object;
        SlLog.i(TAG, "uiDataSuccess --> size=" + (result != null ? result.Data.size() : 0));
        // An empty Data list is treated the same as a missing result and reported as a failure.
        if (result != null && result.Data.size() > 0){
            backgroundSetAdView.onBackgroundSetAdSuccessful(result);
        }else{
            backgroundSetAdView.onBackgroundSetAdFail();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        SlLog.i(TAG, "uiDataError --> error=" + error);
        backgroundSetAdView.onBackgroundSetAdFail();
    }

    /***
     * 获取后台设置的开始页广告
     */
    public void onSplashBackgroundSetAd(Context context, String site) {
        try {
            // The site value is appended as a query parameter, for example site=1 when
            // SPLASH_SCREEN_AD is passed.
            String url = Constants.getBuilder("GetAnJianAdvertisement")
                    .appendQueryParameter("site", site).build().toString();
            SlLog.d(TAG, "onSplashBackgroundSetAd --> url=" + url);
            mHttpHelper.sendGetRequest(context, url);
        } catch (Exception e) {
            e.printStackTrace();
            SlLog.d(TAG, "onSplashBackgroundSetAd --> ex=" + e.getMessage());
            // A failure while building or sending the request reaches the view through the same
            // fail callback as a network error.
            backgroundSetAdView.onBackgroundSetAdFail();
        }
    }

    /**
     * Does nothing while mHttpHelper is null.
     */
    public void onCancel() {
        if (mHttpHelper != null) {
            mHttpHelper.stopRequest();
        }
    }
}
