/*
 * Loads every game through SyteRexManager and reports one of three outcomes to the view through
 * LoadViewHelper: a non-empty list, an empty or null list, or a failure. Each report uses the load
 * kind saved when the request started.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.util.NetworkUtils;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.bean.GameModel;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import java.util.List;

/**
 * Loads all games through SyteRexManager instead of the shared HTTP helper, so it keeps its own load
 * state and its own cancel.
 */
public class HoneycombBoutiquePresenter {
    public int currentState;
    protected ILoadState iLoadState;
    /**
     * Handle of the latest getAllGames request; each obtainAllGames call replaces it, so
     * cancelRequest stops only the most recent one and does nothing before the first call.
     */
    private IBaseModel iBaseModel;
    private Context mContext;
    private FindBasicInf findBasicInf;

    public HoneycombBoutiquePresenter(Context mContext, FindBasicInf findBasicInf, ILoadState iLoadState) {
        this.iLoadState = iLoadState;
        this.mContext = mContext;
        this.findBasicInf = findBasicInf;
    }

    public void firstLoadData(int loadstatu) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            iLoadState.onLoadStart();
            currentState = loadstatu;

            obtainAllGames();
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * A retry skips onLoadStart but hides the loading indicator before reporting no network.
     */
    public void repeatLoadData(int loadstatu) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            currentState = loadstatu;
            obtainAllGames();
        } else {
            findBasicInf.hideLoading();
            iLoadState.onLoadNotNetwork();
        }
    }

    public void obtainAllGames() {
        iBaseModel = SyteRexManager.getInstance().getAllGames(new GetDataListener() {
            @Override
            public void onSuccess(Object result) {

                // The result is cast unchecked to a list of GameModel, and the same result object
                // is what is passed on to the view.
                List<GameModel> mData = (List<GameModel>) result;
                if (mData != null && mData.size() > 0) {
                    LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, result, null);
                } else {
                    LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
                }
            }

            @Override
            public void onFaulure(int errorCode) {
                // The error code is not passed on; the view gets a null VolleyError with the saved
                // state.
                LoadViewHelper.loadDataError(findBasicInf, null, currentState);
            }
        });
    }

    public void cancelRequest() {
        if (iBaseModel != null) {
            iBaseModel.stopRequest();
        }
    }
}
