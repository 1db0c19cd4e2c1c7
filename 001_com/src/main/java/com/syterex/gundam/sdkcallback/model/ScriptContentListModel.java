/*
 * Fetches the post list for one topic and hands it to a GetDataListener. loadData stores the
 * listener and lazily builds one ActivityHttpHelper around the parser and UI listener fields. It
 * then sends a GET whose query joins the topic and user request fields with a statistics block.
 * The parser turns the reply JSON into a ResultRdataWrapper, and the UI listener merges its pinned
 * and regular lists before reporting. stopRequest cancels through the helper and clears both
 * helper and listener, so a later loadData starts with a fresh helper.
 */
package com.syterex.gundam.sdkcallback.model;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.syterex.gundam.model.request.ScriptContentListRequestInfo;
import com.syterex.gundam.model.request.StatisticsuInfo;
import com.syterex.gundam.model.response.MyFavoriteListV5ResultInfo;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/*
    @description: 脚本帖子列表
 */
public class ScriptContentListModel implements IBaseModel {
    private ActivityHttpHelper activityHttpHelper;
    private GetDataListener iGetDataListener;

    /**
     * Reports 0 when the body or its data is missing or both lists are empty, and -1 only on a
     * network error, so callers can tell an empty topic from a failed call.
     */
    private IUIDataListener scriptContentListUIListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            if (iGetDataListener != null) {
                ResultRdataWrapper<MyFavoriteListV5ResultInfo> info = (ResultRdataWrapper<MyFavoriteListV5ResultInfo>) object;
                if (info == null || info.data == null) {
                    iGetDataListener.onFaulure(0);
                    return;
                }
                List<MyFavoriteInfo> topInfoList = info.data.TopTwitter;
                List<MyFavoriteInfo> datalist = info.data.rdata;
                // Pinned posts go first, then regular ones: for 2 pinned and 10 regular the
                // listener gets one 12-item list starting with the 2 pinned. A null or empty list
                // is simply skipped.
                List<MyFavoriteInfo> mList = new ArrayList<MyFavoriteInfo>();
                if (null != topInfoList && (!topInfoList.isEmpty())) {
                    mList.addAll(topInfoList);
                }
                if (null != datalist && (!datalist.isEmpty())) {
                    mList.addAll(datalist);
                }
                if (!mList.isEmpty()) {
                    iGetDataListener.onSuccess(mList);
                    return;
                }
                iGetDataListener.onFaulure(0);
            }
        }
        @Override
        public void uiDataError(VolleyError error) {

            if (iGetDataListener != null) {
                iGetDataListener.onFaulure(-1);
            }
        }
    };
    private IAnalysisJson scriptContentListJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {

            Object object = HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<MyFavoriteListV5ResultInfo>>() {
            });

            return object;
        }
    };

    @Override
    public IBaseModel loadData(Object... obj) {
        // obj[0] must be a GetDataListener and obj[1] a Long topic id; a wrong type throws
        // ClassCastException here, outside the try below.
        iGetDataListener = (GetDataListener) obj[0];
        // The helper is kept across calls and is only rebuilt after stopRequest has nulled it.
        if (activityHttpHelper == null)
            activityHttpHelper = new ActivityHttpHelper(scriptContentListUIListener, scriptContentListJson);
        ScriptContentListRequestInfo requestInfo = new ScriptContentListRequestInfo();
        requestInfo.TopicID = (Long) obj[1];
        requestInfo.UserId = LoginManager.getInstance().getUid();
        try {
            String url = "http://app.service.example/api/DTwitterListV6?" + requestInfo.toPrames()+new StatisticsuInfo(1, 1002,100202).toPrames();
            activityHttpHelper.sendGetRequest(this, url, 15000);
        } catch (Exception e) {
            // Exceptions while building the query or sending are printed and swallowed, and the
            // listener is not told of them here.
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void stopRequest() {

        if (null != activityHttpHelper) {
            activityHttpHelper.stopRequest(this);
            activityHttpHelper=null;
            // With the listener nulled, uiDataSuccess and uiDataError do nothing if a response
            // still arrives afterwards.
            iGetDataListener=null;
        }
    }
}
