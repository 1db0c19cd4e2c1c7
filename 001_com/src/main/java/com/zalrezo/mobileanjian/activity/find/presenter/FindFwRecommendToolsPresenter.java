/*
 * Loads one page of recommended tools and reports the outcome to a FwRecommendToolsInf. Each
 * fwRecommendToolsDataOpera call builds a paged URL, stops the previous request and creates a
 * fresh ActivityHttpHelper. That helper parses the body into FwRecommendToolsData and routes it to
 * the success or failure callback. shouldHideTXItems is a separate build-time switch read by
 * reflection.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.core.http.vollery.VollerHttpManager;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.BuildConfig;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwRecommendToolsInf;
import com.zalrezo.mobileanjian.activity.find.model.response.FwRecommendToolsData;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.kaopu.download.util.Log;

/**
 * 推荐工具数据逻辑
 */
public class FindFwRecommendToolsPresenter {
    /**
     * Receives every result and is called without a null check, so it must be non-null.
     */
    private FwRecommendToolsInf fwRecommendToolsInf;
    /**
     * Per instance, so cancel() only stops the request started last by this presenter.
     */
    private ActivityHttpHelper httpHelper = null;

    public FindFwRecommendToolsPresenter(FwRecommendToolsInf fwRecommendToolsInf) {
        this.fwRecommendToolsInf = fwRecommendToolsInf;
    }

    /**
     * Each call stops the earlier request still in flight, then replaces httpHelper.
     */
    public void fwRecommendToolsDataOpera(String url, int currPage, Context context, int mNumPerPage) {
        // VollerHttpManager is initialised with the context on every call, before any request is
        // built.
        VollerHttpManager.getInstance().init(context);
        try {
            // Paging is passed as query parameters: currPage 2 with mNumPerPage 20 appends
            // pageindex=2 and pagesize=20 to the builder for url.
            url = Constants.getBuilder(url)
                    .appendQueryParameter("pageindex", String.valueOf(currPage))
                    .appendQueryParameter("pagesize", String.valueOf(mNumPerPage))
                    .build().toString();
            LogUtils.logError("FindFwRecommendToolsPresenter fwRecommendToolsDataOpera:" + url);
            Log.i("jason", "fwRecommendToolsDataOpera -->");
            // The old helper is stopped here because the reassignment just below drops the only
            // reference to it.
            cancel();
            httpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    Log.i("jason", "uiDataSuccess --> ");
                    FwRecommendToolsData fwRecommendToolsData = (FwRecommendToolsData) object;
                    // Code is compared as the string "1", and Data must be non-empty. A null Data
                    // list or null response object counts as a failure.
                    if (fwRecommendToolsData != null && "1".equals(fwRecommendToolsData.Code)
                            && fwRecommendToolsData.Data != null && fwRecommendToolsData.Data.size() > 0) {
                        fwRecommendToolsInf.onObtainDataSuccess(fwRecommendToolsData);
                    } else {
                        fwRecommendToolsInf.onObtainDataFailure();
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    Log.i("jason", "uiDataError --> " + error.getMessage());
                    fwRecommendToolsInf.onObtainDataFailure();
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String s) {
                    // The parsed FwRecommendToolsData returned here is the object that
                    // uiDataSuccess above casts and checks.
                    return GsonExUtil.parsData(s, FwRecommendToolsData.class);
                }
            });
            httpHelper.sendGetRequest(context, url);
        } catch (Exception e) {
            // Any exception while building the URL or sending is reported as a plain failure,
            // without logging.
            fwRecommendToolsInf.onObtainDataFailure();
        }
    }

    /**
     * Does nothing before the first request, while httpHelper is still null.
     */
    public void cancel() {
        if (httpHelper != null) {
            httpHelper.stopRequest();
        }
    }

    // BuildConfig 中存在 HIDE_TENGXUN_GAME 字段时隐藏腾讯游戏条目
    public boolean shouldHideTXItems() {
        try {
            // Only the presence of the field matters, not its value. A missing field throws
            // NoSuchFieldException, which the second catch swallows, so the method returns false.
            Class.forName(BuildConfig.class.getName()).getDeclaredField("HIDE_TENGXUN_GAME");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return false;
    }
}
