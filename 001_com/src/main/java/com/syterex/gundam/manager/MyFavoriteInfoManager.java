/*
 * Fetches the logged-in user's favorites list and reports it through a GetDataListener. One
 * ActivityHttpHelper is created on the first request and reused; it parses the reply with Gson
 * into a ResultRdataWrapper of MyFavoriteListV5ResultInfo and passes it to the UI listener, which
 * calls onSuccess with a non-empty list and onFaulure otherwise. The listener is a single field,
 * so a reply arriving after a newer request goes to the newer listener.
 */
package com.syterex.gundam.manager;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.syterex.gundam.model.request.MyFavoriteListV5RequestInfo;
import com.syterex.gundam.model.response.MyFavoriteListV5ResultInfo;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 我的收藏
 *
 */

public class MyFavoriteInfoManager {
    private ActivityHttpHelper activityHttpHelper;

    private GetDataListener iGetDataListener;


    /**
     * The request is tagged with this manager and given a 15000 timeout argument; an exception
     * while building or sending is only printed and the listener is not called.
     */
    public void requestMyFavoriteInfos(GetDataListener getDataListener) {
        iGetDataListener=getDataListener;
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(myFaforiteInfoUIListener, myFavoriteInfoJson);
        }

        MyFavoriteListV5RequestInfo myFavoriteListV5RequestInfo=new MyFavoriteListV5RequestInfo();

        myFavoriteListV5RequestInfo.UserID= LoginManager.getInstance().getUid();
        String url="";
        try {
            url = "http://app.gamehub.example/api/MyFavoriteListV5?"+myFavoriteListV5RequestInfo.toPrames();
            activityHttpHelper.sendGetRequest(this, url, 15000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Field initializers run at construction, so this listener and the parser exist before the
     * helper is first built with them.
     */
    private IUIDataListener myFaforiteInfoUIListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object response) {
            // Code 0 covers a missing wrapper, missing data, and a null or empty list alike.
            if (iGetDataListener != null) {
                ResultRdataWrapper wrapper = (ResultRdataWrapper) response;
                if (wrapper != null) {
                    if (wrapper.data != null) {
                        MyFavoriteListV5ResultInfo myFavoriteListV5ResultInfo=(MyFavoriteListV5ResultInfo)wrapper.data;
                        List<MyFavoriteInfo> favoriteInfoList=myFavoriteListV5ResultInfo.rdata;
                        if (favoriteInfoList != null && !favoriteInfoList.isEmpty()) {
                            iGetDataListener.onSuccess(favoriteInfoList);
                        } else {
                            iGetDataListener.onFaulure(0);
                        }
                    } else {
                        iGetDataListener.onFaulure(0);
                    }

                }else{
                    iGetDataListener.onFaulure(0);
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // -1 separates a network error from the 0 used for an empty or missing result.
            iGetDataListener.onFaulure(-1);
        }
    };

    private IAnalysisJson myFavoriteInfoJson = new IAnalysisJson() {


        @Override
        public Object getData(String json) {
            ResultRdataWrapper<MyFavoriteListV5ResultInfo> result = (ResultRdataWrapper<MyFavoriteListV5ResultInfo>) HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<MyFavoriteListV5ResultInfo>>() {
            });

            return result;
        }
    };
}
