/*
 * Loads a paged list of abnormal games and turns each reply into a load-state update.
 * firstLoadData and repeatLoadData reset to page 1, loadData asks for the next page, and all three
 * send through FindToolBoxOpera with the inherited mHttpHelper. getData parses the reply into
 * AbnormalGameListBean. uiDataSuccess and uiDataError then report to LoadViewHelper with the state
 * saved by the call that started the load.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.activity.find.model.bean.AbnormalGameListBean;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.FindToolBoxOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.NetworkUtils;

/**
 * 异类游戏列表的请求结果处理Presenter
 */
public class AbnormalGamePresenter extends FindBasicPresenter {
    /**
     * Pages start at 1. Only loadData raises the number, and only uiDataError lowers it, never
     * below 1.
     */
    private int currentPage = 1;
    private Context mContext;
    private FindToolBoxOpera findToolBoxOpera;
    private FindBasicInf findBasicInf;
    private PageInfo pageInfo = new PageInfo();
    /**
     * 界面状态
     */
    private int currentState;

    public AbnormalGamePresenter(ILoadState iLoadState,
                                 Context mContext, FindBasicInf findBasicInf) {
        super(iLoadState);
        this.mContext = mContext;
        this.findToolBoxOpera = new FindToolBoxOpera();
        this.findBasicInf = findBasicInf;
    }

    @Override
    public void firstLoadData(int state) {
        // When offline it reports onLoadNotNetwork and leaves currentPage and currentState
        // unchanged.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            iLoadState.onLoadStart();
            this.currentState = state;
            currentPage = 1;
            findToolBoxOpera.loadAbnormalGamesData(currentPage, mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * Works like firstLoadData but skips onLoadStart, and when offline it calls
     * findBasicInf.hideLoading before reporting that there is no network.
     */
    public void repeatLoadData(int state) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = state;
            currentPage = 1;
            findToolBoxOpera.loadAbnormalGamesData(currentPage, mHttpHelper, mContext);
        } else {
            findBasicInf.hideLoading();
            iLoadState.onLoadNotNetwork();
        }
    }

    @Override
    public void loadData(int state) {
        this.currentState = state;
        // The page advances before the request and uiDataError steps it back. After a
        // failed load, the next loadData asks for the same page again.
        currentPage = currentPage + 1;
        findToolBoxOpera.loadAbnormalGamesData(currentPage, mHttpHelper,
                mContext);
    }

    @Override
    public Object getData(String data) {
        // A null parse result is treated as no data in uiDataSuccess.
        AbnormalGameListBean abnormalGameListBean = GsonExUtil.parsData(data,
                AbnormalGameListBean.class);
        return abnormalGameListBean;
    }

    @Override
    public void uiDataSuccess(Object object) {
        AbnormalGameListBean abnormalGameListResult = ((AbnormalGameListBean) object);
        if (abnormalGameListResult == null) {
            // 加载数据为空
            LoadViewHelper.loadSuccessNoData(findBasicInf, this.currentState);
        } else {
            // Code "1" with at least one item counts as data. Fewer than 10 items marks the last
            // page, so a full page of exactly 10 is not marked last, and the next loadData
            // requests one more page, which may come back empty.
            if (abnormalGameListResult.Code.equals("1")
                    && abnormalGameListResult.Data.size() > 0) {
                // 少于一页的条数即为最后一页
                if(abnormalGameListResult.Data.size() < 10) {
                    pageInfo.setIsLastPage(1);
                }else {
                    pageInfo.setIsLastPage(0);
                }
                LoadViewHelper.loadSuccessHasData(findBasicInf, this.currentState, object,
                        pageInfo);
            } else {
                // 加载数据为空
                LoadViewHelper.loadSuccessNoData(findBasicInf,
                        this.currentState);
            }
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        // Stepping back undoes the increment made in loadData, and the guard keeps a failed
        // first-page load at page 1.
        if (currentPage > 1) {
            currentPage = currentPage - 1;
        }
        LoadViewHelper.loadDataError(findBasicInf, error, currentState);
    }

    /**
     * Cancels the request held by mHttpHelper and leaves currentPage unchanged.
     */
    public void StopNetCallBack() {
        mHttpHelper.stopRequest();
    }

}
