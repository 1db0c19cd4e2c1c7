/*
 * Loads the user's favorites list through the inherited mHttpHelper and reports results to
 * FindBasicInf through LoadViewHelper. firstLoadData and repeatLoadData both check the network
 * first and store currentState for the callbacks. loadData is empty, so no further pages are
 * requested. deleteData sends through a helper that the caller supplies.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FavoriteListResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.FindMyCollectOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.NetworkUtils;

/**
 * 发现-->我的收藏
 */
public class FindMyCollectPresenter extends FindBasicPresenter {

    private FindBasicInf findBasicInf;
    private Context mContext;
    private FindMyCollectOpera findMyCollectOpera;
    private int currentState;

    public FindMyCollectPresenter(Context mContext, FindBasicInf findBasicInf, ILoadState
            iLoadState) {
        super(iLoadState);
        this.findBasicInf = findBasicInf;
        this.mContext = mContext;
        findMyCollectOpera = new FindMyCollectOpera();
    }

    @Override
    public Object getData(String data) {
        return GsonExUtil.parsData(data, FavoriteListResult.class);
    }


    @Override
    public void uiDataSuccess(Object o) {
        FavoriteListResult favoriteInfoResult = (FavoriteListResult) o;
        // Code 1 passes the parsed result to LoadViewHelper with no page info, and any other code
        // is reported as an empty result.
        if (favoriteInfoResult.code == 1) {
            LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, o, null);
        } else {
            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        LoadViewHelper.loadDataError(findBasicInf, error, currentState);
    }

    @Override
    public void firstLoadData(int currentState) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // With no network, only the no-network state is shown and currentState keeps its
            // previous value.
            iLoadState.onLoadStart();
            this.currentState = currentState;
            findMyCollectOpera.loadData(mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * Paged loads are not handled, since this override sends no request.
     */
    @Override
    public void loadData(int currentState) {

    }

    public void repeatLoadData(int currentState) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = currentState;
            findMyCollectOpera.loadData(mHttpHelper, mContext);
        } else {
            // Unlike firstLoadData, a retry with no network also hides the loading view.
            findBasicInf.hideLoading();
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * 删除我的收藏
     */
    public void deleteData(ActivityHttpHelper mHttpHelper, Context mContext, Long id) {
        // Sends through the helper the caller passes in, not the inherited mHttpHelper. That helper's
        // callbacks handle the result.
        iLoadState.onLoadStart();
        findMyCollectOpera.deleteData(mHttpHelper, mContext, id);
    }

    /**
     * 停止请求
     */
    public void StopNetCallBack() {
        // Only the inherited list helper is stopped here, and any helper passed to deleteData is
        // left running.
        mHttpHelper.stopRequest();
    }
}
