/*
 * Loads three counts for a user-center screen and pushes each one to the UserCenterInf view. The
 * favorite count goes through an ActivityHttpHelper that parses the JSON into
 * GetFavoriteCountResult. The local download tool count is delegated to UserCenterOpera. The
 * script use count comes from the SyteRexManager recent-script list. cancelRequest stops the HTTP
 * helper and, if one was started, the latest script-list request.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.activity.find.inf.UserCenterInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.GetFavoriteCountResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.UserCenterOpera;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UserCenterPresenter {

    private Context mContext;
    private UserCenterInf userCenterInf;
    /**
     * Handle of the latest recent-script request, kept so cancelRequest can stop it; each
     * requestGetScriptUseCount call replaces it.
     */
    private IBaseModel iBaseModel;

    public UserCenterPresenter(Context mContext, UserCenterInf userCenterInf) {
        this.mContext = mContext;
        this.userCenterInf = userCenterInf;
    }

    private UserCenterOpera userCenterOpera = new UserCenterOpera();

    /**
     * Built when the presenter is created: getData turns the raw JSON into GetFavoriteCountResult,
     * and uiDataSuccess then receives that parsed object.
     */
    private ActivityHttpHelper favoriteCountHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            GetFavoriteCountResult getFavoriteCountResult = (GetFavoriteCountResult) object;
            // Only code 1 updates the view; any other code shows the server msg as a toast and
            // leaves the count unchanged.
            if (getFavoriteCountResult.code == 1) {// 收藏次数
                userCenterInf.updateFavoriteCount(getFavoriteCountResult.getData());
            } else {
                ToastUtil.showToast(mContext, getFavoriteCountResult.msg);
            }
        }

        @Override
        public void uiDataError(VolleyError error) {

        }
    }, new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            return GsonExUtil.parsData(json, GetFavoriteCountResult.class);
        }
    });

    public void requestGetFavoriteCount() {
        // When the user is not logged in, no request is sent and the view gets no callback at all.
        if (UserInfoManager.getInstance().isLogin()) {
            userCenterOpera.requestGetFavoriteCount(favoriteCountHttpHelper, mContext);
        }
    }

    public void requestGetLocalDownloadToolCount() {
        userCenterOpera.requestGetLocalDownloadToolCount(mContext, userCenterInf);
    }

    public void requestGetScriptUseCount() {
        iBaseModel = SyteRexManager.getInstance().getRecentlyRunScriptList(new GetDataListener() {
            @Override
            public void onSuccess(Object data) {
                List<MyFavoriteInfo> dataList = (List<MyFavoriteInfo>) data;
                // A null or empty list reports 0, so the view always receives a number on success.
                if (null != dataList && dataList.size() > 0) {
                    userCenterInf.updateScriptUseCount(dataList.size());
                } else {
                    userCenterInf.updateScriptUseCount(0);
                }
            }

            @Override
            public void onFaulure(int code) {
                // On failure the view is not called; an event is posted on the default EventBus
                // instead.
                EventBus.getDefault().post(
                        new Event.FwScriptCountEvent(1, 0));
            }
        });
    }

    public void cancelRequest() {
        // The HTTP helper always exists, but iBaseModel stays null until a script-use request has
        // been made.
        favoriteCountHttpHelper.stopRequest();
        if (iBaseModel != null) {
            iBaseModel.stopRequest();
        }
    }

}
