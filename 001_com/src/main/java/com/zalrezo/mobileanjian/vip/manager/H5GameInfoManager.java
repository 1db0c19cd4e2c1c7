/*
 * Fetches H5 game info over HTTP into a lazily created singleton and reports each game load with a
 * second request. A successful response stores the info and posts H5GameGetDataInfoEvent; any
 * failure clears the info. requestH5GameCount sends nothing until the info has loaded, and
 * stopH5GameInfo cancels the fetch and clears it.
 */
package com.zalrezo.mobileanjian.vip.manager;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.H5GameInfo;
import com.zalrezo.mobileanjian.vip.model.request.H5GameInfoRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.H5GameLoadingCountRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.H5GameInfoResultInfo;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.event.MainActivityEvent;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;

import de.greenrobot.event.EventBus;

/**
 * H5游戏信息管理器
 */
public class H5GameInfoManager {
    /**
     * Null until a response arrives with code 1; errors, exceptions, other codes and
     * stopH5GameInfo set it back to null.
     */
    private H5GameInfo h5GameInfo;

    private ActivityHttpHelper h5GameInfoHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
        @Override
        public void uiDataError(VolleyError error) {
            new StringBuilder().append("error:").append(error.getMessage());
            h5GameInfo = null;
        }

        @Override
        public void uiDataSuccess(Object object) {
            try {
                H5GameInfoResultInfo resultInfo = (H5GameInfoResultInfo) object;
                // Any code other than 1 discards the data and posts no event.
                if (resultInfo.code != 1) {
                    h5GameInfo = null;
                    return;
                }
                // Stored before the event is posted, so subscribers can read it through
                // getH5GameInfo.
                h5GameInfo = resultInfo.data.H5GameInfo;
                EventBus.getDefault().post(new MainActivityEvent.H5GameGetDataInfoEvent());
                new StringBuilder().append("h5GameInfo:").append(h5GameInfo);
            } catch (Exception e) {
                new StringBuilder().append("Exception:").append(e.getMessage());
                h5GameInfo = null;
            }
        }
    }, new IAnalysisJson() {
        @Override
        public Object getData(String resultParams) {
            return GsonExUtil.parsData(resultParams, H5GameInfoResultInfo.class);
        }
    });

    /**
     * The load-count response is parsed as a ResultWrapper, and nothing in it changes this
     * manager's state.
     */
    private ActivityHttpHelper g5GameLoadingCountHelper = new ActivityHttpHelper(new IUIDataListener() {
        @Override
        public void uiDataError(VolleyError error) {
        }

        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper resultInfo = (ResultWrapper) object;
        }
    }, new IAnalysisJson() {
        @Override
        public Object getData(String resultParams) {
            return GsonExUtil.parsData(resultParams, ResultWrapper.class);
        }
    });


    private H5GameInfoManager() {

    }

    // 获取单例
    public static H5GameInfoManager getInstance() {
        // The holder class is initialized on first access, so the instance is created lazily and
        // only once.
        return H5GameInfoHolder.INSTANCE;
    }

    public H5GameInfo getH5GameInfo() {
        return h5GameInfo;
    }

    public static class H5GameInfoHolder {
        private static final H5GameInfoManager INSTANCE = new H5GameInfoManager();

        private H5GameInfoHolder() {
        }
    }

    // 记录一次H5加载开始
    public void requestH5GameCount() {
        // The count request needs the game ID, so it is skipped until game info has loaded.
        if (h5GameInfo == null) {
            return;
        }

        try {
            H5GameLoadingCountRequestInfo requestInfo = new H5GameLoadingCountRequestInfo();
            requestInfo.ID = h5GameInfo.ID;

            String path = "http://api.host.example/api/H5GameLoadingCount?" + requestInfo.toPrames();
            g5GameLoadingCountHelper.sendGetRequest(BaseApplication.getInstance(), path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 请求H5游戏信息
    public void requestH5GameInfo() {
        try {
            H5GameInfoRequestInfo requestInfo = new H5GameInfoRequestInfo();
            String path = "http://api.host.example/api/GetH5GameInfo?" + requestInfo.toPrames();
            // Each call sends a new request; the result arrives later through the listener above.
            h5GameInfoHttpHelper.sendGetRequest(BaseApplication.getInstance(), path);
        } catch (Exception e) {
            new StringBuilder().append("requestH5GameInfo--e:").append(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Clears the info after stopping the request, so getH5GameInfo returns null right away.
     */
    public void stopH5GameInfo() {
        h5GameInfoHttpHelper.stopRequest();
        h5GameInfo = null;
    }
}
