/*
 * Singleton that fetches the full game list. The constructor builds one ActivityHttpHelper whose
 * parser turns the reply into a ResultWrapper of AllTopicInfo with Gson; getTopicList stores the
 * listener and sends a GET tagged with this manager. A reply whose code is 1 yields fetchSuccess
 * with the rdata list; a null wrapper, another code or any exception while unpacking yields
 * fetchError 100, and a network failure fetchError 101. destory cancels requests tagged with this
 * manager and drops the listener.
 */
package com.syterex.gundam.manager;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.model.AllTopicInfo;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.model.request.BaseRequestInfo;
import com.syterex.gundam.sdkcallback.inf.FetchAllGamesListener;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

/**
 * 游戏列表
 *
 */
public class TopicManager {

    private ActivityHttpHelper mActivityHttpHelper;

    private FetchAllGamesListener iListener;

    private TopicManager() {
        initHttpInfo();
    }

    public static TopicManager getInstance() {
        return LazyHolder.INSTANCE;
    }


    public void destory() {
        mActivityHttpHelper.stopRequest(this);
        iListener = null;
    }

    private void initHttpInfo() {
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object response) {
                try {
                    ResultWrapper resultWrapper = (ResultWrapper) response;
                    // Code 1 is the only value treated as success; for example a code of 0 reports
                    // error 100 with the fetch-failure message.
                    if (resultWrapper == null || resultWrapper.getCode() != 1) {
                        iListener.fetchError(100, "获取数据失败");
                        return;
                    }

                    iListener.fetchSuccess(((AllTopicInfo) resultWrapper.getData()).getRdata());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    iListener.fetchError(100, "获取数据失败");
                }

            }

            @Override
            public void uiDataError(VolleyError error) {
                error.printStackTrace();
                iListener.fetchError(101, "网络异常");
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                ResultWrapper<AllTopicInfo> wrapper = (ResultWrapper<AllTopicInfo>) HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<AllTopicInfo>>() {
                });
                return wrapper;
            }
        });
    }




    public void getTopicList(FetchAllGamesListener listener) {
        String url = "";
        try {
            // The listener is stored before the request so callbacks for this request reach it; a
            // later call replaces it.
            iListener = listener;
            BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
            url = "http://app.gamehub.example/api/GetAllTopic?" + baseRequestInfo.toPrames();
            mActivityHttpHelper.sendGetRequest(this, url, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class LazyHolder {
        private static final TopicManager INSTANCE = new TopicManager();
    }

}
