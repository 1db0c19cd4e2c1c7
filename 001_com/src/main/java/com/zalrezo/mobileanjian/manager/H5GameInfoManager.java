/*
 * Keeps the latest H5 game record from the server in one process-wide instance. requestH5GameInfo
 * sends a GET request and parses the JSON reply into H5GameInfoResultInfo. On success the callback
 * stores the record and posts an event on the default EventBus, and subscribers can then read it
 * through getH5GameInfo. requestH5GameCount sends the stored record's ID in a second request, so
 * it does nothing until a fetch has succeeded. Failures and stopH5GameInfo clear the record.
 */
package com.zalrezo.mobileanjian.manager;

import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.event.MainActivityEvent;
import com.zalrezo.mobileanjian.vip.model.bean.H5GameInfo;
import com.zalrezo.mobileanjian.model.request.H5GameInfoRequestInfo;
import com.zalrezo.mobileanjian.model.request.H5GameLoadingCountRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.H5GameInfoResultInfo;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;

import de.greenrobot.event.EventBus;

/**
 * h5游戏请求信息
 */
public class H5GameInfoManager {

    /**
     * Null until a reply with code 1 arrives. It is reset to null on any other code, a parse or
     * cast failure, a network error or a stop, so callers must null-check getH5GameInfo.
     */
    private H5GameInfo h5GameInfo;

    private H5GameInfoManager() {
    }

    /**
     * The JVM initializes this nested class only on the first getInstance call, which creates the
     * instance lazily and once without explicit locking.
     */
    private static class H5GameInfoHolder {
        private static final H5GameInfoManager INSTANCE = new H5GameInfoManager();
    }

    public static H5GameInfoManager getInstance() {
        return H5GameInfoHolder.INSTANCE;
    }

    public void requestH5GameInfo() {
        try {
            Log.i(H5GameInfoManager.class.getSimpleName(), "requestH5GameInfo");
            H5GameInfoRequestInfo request = new H5GameInfoRequestInfo();
            // The query string comes from toPrames. An exception while building or sending is
            // logged and swallowed, and any earlier record stays in place.
            String url = "http://app.scripthub.example/api/GetH5GameInfo?" + request.toPrames();
            h5GameInfoHttpHelper.sendGetRequest(BaseApplication.getInstance(), url);
        } catch (Exception e) {
            Log.i(H5GameInfoManager.class.getSimpleName(), "requestH5GameInfo--e:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * getData parses the body into H5GameInfoResultInfo, which is the type uiDataSuccess casts its
     * argument to.
     */
    private ActivityHttpHelper h5GameInfoHttpHelper = new ActivityHttpHelper(new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            try {
                H5GameInfoResultInfo h5GameInfoResultInfo = (H5GameInfoResultInfo) object;
                // Only code 1 counts as success. For example, code 0 clears the record and posts
                // no event.
                if (h5GameInfoResultInfo.code != 1) {
                    h5GameInfo = null;
                } else {
                    // The record is assigned before the post, so a subscriber reading
                    // getH5GameInfo while handling the event sees the new value. A null data field
                    // throws here, and the catch below clears the record.
                    h5GameInfo = h5GameInfoResultInfo.data.H5GameInfo;
                    EventBus.getDefault().post(new MainActivityEvent.H5GameGetDataInfoEvent());
                    Log.i(H5GameInfoManager.class.getSimpleName(), "h5GameInfo:" + h5GameInfo);
                }
            } catch (Exception e) {
                Log.i(H5GameInfoManager.class.getSimpleName(), "Exception:" + e.getMessage());
                h5GameInfo = null;
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            Log.i(H5GameInfoManager.class.getSimpleName(), "error:" + error.getMessage());
            h5GameInfo = null;
        }
    }, new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            return GsonExUtil.parsData(json, H5GameInfoResultInfo.class);
        }
    });

    public void requestH5GameCount() {
        // The ID must come from an earlier successful fetch, so no count request is sent without
        // one.
        if (h5GameInfo == null) {
            return;
        }
        try {
            H5GameLoadingCountRequestInfo count = new H5GameLoadingCountRequestInfo();
            count.ID = h5GameInfo.ID;
            String url = "http://app.scripthub.example/api/H5GameLoadingCount?" + count.toPrames();
            g5GameLoadingCountHelper.sendGetRequest(BaseApplication.getInstance(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is a separate helper, so stopH5GameInfo, which stops only the info helper, leaves count
     * requests running.
     */
    private ActivityHttpHelper g5GameLoadingCountHelper = new ActivityHttpHelper(new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper results = (ResultWrapper) object;

        }

        @Override
        public void uiDataError(VolleyError error) {

        }
    }, new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            return GsonExUtil.parsData(json, ResultWrapper.class);
        }
    });


    public void stopH5GameInfo() {
        Log.i(H5GameInfoManager.class.getSimpleName(), "我被停止了");
        h5GameInfoHttpHelper.stopRequest();
        h5GameInfo = null;
    }

    public H5GameInfo getH5GameInfo() {
        return h5GameInfo;
    }
}
