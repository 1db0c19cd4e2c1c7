/*
 * Loads the signed-in user's profile, stores it in LoginManager and reports it to a
 * GetDataListener. loadData builds a UserCentreRequestInfo from the current uid, appends a
 * generated uuid and sends a GET through a lazily created ActivityHttpHelper. The reply is parsed
 * as a ResultWrapper of UserInfo. Only a code of 1 with non-null data updates LoginManager and
 * reaches onSuccess; every other outcome reports -1.
 */
package com.syterex.gundam.sdkcallback.model;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.manager.UUIDManager;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.tools.login.bean.UserInfo;
import com.syterex.gundam.tools.login.bean.request.UserCentreRequestInfo;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

/**
 * @description: 用户信息查询
 */
public class UserInfoModel implements IBaseModel {

    private GetDataListener iGetDataListener;
    private ActivityHttpHelper mActivityHttpHelper;

    private IUIDataListener dataListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {

            if (iGetDataListener != null) {
                ResultWrapper<UserInfo> info = (ResultWrapper<UserInfo>) object;
                // A code of 1 continues below; a missing body or any other code reports -1 and
                // stops.
                if (info != null && info.getCode().intValue() == 1) {

                } else {
                    iGetDataListener.onFaulure(-1);
                    return;
                }
                UserInfo userInfo = info.getData();
                if (userInfo == null) {
                    iGetDataListener.onFaulure(-1);
                } else {
                    // LoginManager is updated before the listener runs, so onSuccess can already
                    // read the new profile from it.
                    LoginManager.getInstance().updateUserInfo(userInfo);
                    iGetDataListener.onSuccess(userInfo);
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            if (iGetDataListener != null) {
                iGetDataListener.onFaulure(-1);
            }
        }
    };
    private IAnalysisJson analysisJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {

            Object object = HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<UserInfo>>() {
            });

            return object;
        }
    };

    @Override
    public IBaseModel loadData(Object... obj) {
        // Only obj[0], the listener, is read; the user comes from LoginManager, not from the
        // arguments.
        iGetDataListener = (GetDataListener) obj[0];
        if (mActivityHttpHelper == null)
            mActivityHttpHelper = new ActivityHttpHelper(dataListener, analysisJson);
        UserCentreRequestInfo requestInfo = new UserCentreRequestInfo(LoginManager.getInstance().getUid());
        String requestId= UUIDManager.getInstance().generateUUID();
        try {
            String url = "http://app.service.example/api/UserInfo?" + requestInfo.toPrames()+"&uuid="+requestId;
            mActivityHttpHelper.sendGetRequest(this, url, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void stopRequest() {
        if (mActivityHttpHelper != null) {
            mActivityHttpHelper.stopRequest(this);
            mActivityHttpHelper = null;
            // Clearing the listener makes late callbacks no-ops.
            iGetDataListener = null;
        }
    }
}
