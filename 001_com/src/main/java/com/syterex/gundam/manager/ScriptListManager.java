/*
 * Loads the scripts of one topic for the logged-in user and reports them to the listener given at
 * construction. loadData builds a new ActivityHttpHelper per call; the reply is parsed with Gson
 * into a ResultRdataWrapper of SZScriptListInfo, and the UI listener passes on a non-empty list
 * through onSuccess or calls onFaulure for a null wrapper, null data, an empty list or a network
 * error.
 */
package com.syterex.gundam.manager;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.request.SZScriptListRequestInfo;
import com.syterex.gundam.fengwoscript.bean.respone.SZScriptListInfo;
import com.syterex.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.syterex.gundam.sdkcallback.inf.GetScriptsListener;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ScriptListManager {

    private GetScriptsListener mListener;

    public ScriptListManager(GetScriptsListener listener) {
        mListener = listener;
    }


    /**
     * topId becomes the request's TopicId; only the first page of up to 30 entries is requested,
     * so later pages are never fetched here.
     */
    public void loadData(int topId) {

        SZScriptListRequestInfo info = new SZScriptListRequestInfo();
        info.TopicId = topId;
        info.CurrentPage = 1;
        info.PageSize = 30;
        info.UserId = LoginManager.getInstance().getUid();

        ActivityHttpHelper helper = new ActivityHttpHelper(mUiListener, mJson);

        String requestUrl;
        try {
            requestUrl = "http://app.gamehub.example/api/GetScriptsByTopic?" + info.toPrames();
            // An exception while building or sending is swallowed without calling the listener, so
            // the caller gets neither callback.
            helper.sendGetRequest(this, requestUrl, 10000);
        } catch (Exception e) {
        }
    }


    private IUIDataListener mUiListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object response) {
            // With a null listener, results are dropped silently.
            if (mListener != null) {
                ResultRdataWrapper wrapper = (ResultRdataWrapper) response;
                if (wrapper != null) {
                    // wrapper.data is cast to SZScriptListInfo, the type the parser below asks
                    // Gson for.
                    if (wrapper.data != null) {
                        SZScriptListInfo infoResutl = (SZScriptListInfo) wrapper.data;
                        List<SZScriptInfo> scriptList = infoResutl.rdata;
                        if (scriptList != null && !scriptList.isEmpty()) {
                            mListener.onSuccess(scriptList);
                        } else {
                            mListener.onFaulure();
                        }
                    } else {
                        mListener.onFaulure();
                    }

                } else {
                    mListener.onFaulure();
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            if (mListener != null) {
                mListener.onFaulure();
            }

        }
    };


    private IAnalysisJson mJson = new IAnalysisJson() {


        @Override
        public Object getData(String json) {
            ResultRdataWrapper<SZScriptListInfo> result = (ResultRdataWrapper<SZScriptListInfo>) HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<SZScriptListInfo>>() {
            });

            return result;
        }
    };
}
