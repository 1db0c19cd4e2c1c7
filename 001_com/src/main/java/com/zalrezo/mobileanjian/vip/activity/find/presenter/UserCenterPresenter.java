/*
 * Gathers three counts for a user-center screen and pushes each to UserCenterInf. The favorite
 * count is fetched through UserCenterOpera using this class's helper, and only for a logged-in
 * user. The local download-tool count is delegated entirely to UserCenterOpera. The script-use
 * count comes from MyFWConfig's recently run script list. cancelRequest stops the favorite request
 * and the last script-list request.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.activity.find.inf.UserCenterInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.GetFavoriteCountResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.UserCenterOpera;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UserCenterPresenter {

    private final Context mContext;
    private final UserCenterInf userCenterInf;

    /**
     * The reply is parsed by getData below into a GetFavoriteCountResult. Code 1 updates the
     * favorite count; any other code shows the server's msg as a toast; network errors are
     * ignored.
     */
    private final ActivityHttpHelper getFavoriteCountAm =
            new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object o) {
                    GetFavoriteCountResult result = (GetFavoriteCountResult) o;
                    if (result.code == 1) {
                        userCenterInf.updateFavoriteCount(result.getData());
                    }else{
                        ToastUtil.showToast(mContext, result.msg);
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

    private final UserCenterOpera userCenterOpera = new UserCenterOpera();
    /**
     * Holds only the most recent script-list request, overwritten on each call, so cancelRequest
     * can stop it.
     */
    private IBaseModel iBaseModel;

    public UserCenterPresenter(Context mContext, UserCenterInf userCenterInf) {
        this.mContext = mContext;
        this.userCenterInf = userCenterInf;
    }

    public void requestGetFavoriteCount() {
        // A guest user gets no request and no favorite-count update.
        if (!UserInfoManager.getInstance().isLogin()) {
            return;
        }
        userCenterOpera.requestGetFavoriteCount(getFavoriteCountAm, mContext);
    }

    public void requestGetLocalDownloadToolCount() {
        userCenterOpera.requestGetLocalDownloadToolCount(mContext, userCenterInf);
    }

    public void requestGetScriptUseCount() {
        iBaseModel = MyFWConfig.get().getRecentlyRunScriptList(new GetDataListener() {
            @Override
            public void onSuccess(Object result) {
                List scriptList = (List) result;
                // A null or empty list reports 0; otherwise the list size is reported, so a list
                // of three scripts reports 3.
                if (scriptList != null && scriptList.size()> 0) {
                    userCenterInf.updateScriptUseCount(scriptList.size());
                }else{
                    userCenterInf.updateScriptUseCount(0);
                }
            }

            @Override
            public void onFaulure(int status) {
                // On failure, the view is not called; instead an FwScriptCountEvent built with 1
                // and 0 is posted on the default EventBus.
                EventBus.getDefault().post(new Event.FwScriptCountEvent(1, 0));
            }
        });
    }

    public void cancelRequest() {
        // The favorite helper is always stopped, whether or not a request was sent.
        getFavoriteCountAm.stopRequest();
        if (iBaseModel != null) {
            iBaseModel.stopRequest();
        }
    }

}
