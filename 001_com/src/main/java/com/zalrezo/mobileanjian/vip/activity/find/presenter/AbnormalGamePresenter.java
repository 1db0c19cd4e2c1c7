/*
 * Loads a paged list of abnormal-game entries into a FindBasicInf view. firstLoadData and
 * repeatLoadData reset to page 1, and only firstLoadData signals onLoadStart. loadData requests
 * the next page. getData parses the response text, and uiDataSuccess or uiDataError pass the
 * outcome through LoadViewHelper together with the state recorded when the request was made.
 * currentPage is shared by all of these and is kept at 1 or above.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameListBean;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.FindToolBoxOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.NetworkUtils;

/**
 * 发现页面异形游戏页面 presenter
 */
public class AbnormalGamePresenter extends FindBasicPresenter {
    private Context mContext;
    private FindBasicInf findBasicInf;
    /**
     * One-based page index. The reload methods set it to 1, loadData advances it, and uiDataError
     * steps it back.
     */
    private int currentPage = 1;
    private FindToolBoxOpera findToolBoxOpera;
    /**
     * The caller's state, handed back to LoadViewHelper with whichever result arrives next.
     */
    private int currentState;

    /**
     * Only its last-page flag is set in this class.
     */
    private PageInfo pageInfo = new PageInfo();

    public AbnormalGamePresenter(ILoadState iLoadState, Context context, FindBasicInf inf) {
        super(iLoadState);
        mContext = context;
        findToolBoxOpera = new FindToolBoxOpera();
        findBasicInf = inf;
    }

    /**
     * 首次加载数据
     *
     * @param state 当前加载状态
     */
    @Override
    public void firstLoadData(int state) {
        // When offline, it reports through iLoadState and leaves the page and state unchanged.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            iLoadState.onLoadStart();
            this.currentState = state;
            currentPage = 1;
            findToolBoxOpera.loadAbnormalGamesData(currentPage,mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * 重复加载
     * 除了第一次加载，其他调用这个方法加载
     * @param state
     */
    public void repeatLoadData(int state) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = state;
            currentPage = 1;
            findToolBoxOpera.loadAbnormalGamesData(currentPage,mHttpHelper, mContext);
        } else {
            // Unlike firstLoadData, it also hides the view's loading indicator when offline.
            findBasicInf.hideLoading();
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * 加载下一页数据
     * @param state 当前加载状态
     */
    @Override
    public void loadData(int state) {
        // There is no network check here, so an offline request reaches uiDataError, which undoes
        // the increment.
        this.currentState = state;
        // The page is advanced before the request, not on success; uiDataError steps it back
        // if the request fails.
        currentPage++;
        findToolBoxOpera.loadAbnormalGamesData(currentPage,mHttpHelper, mContext);
    }

    @Override
    public Object getData(String result) {
        return GsonExUtil.parsData(result, AbnormalGameListBean.class);
    }

    @Override
    public void uiDataSuccess(Object object) {
        AbnormalGameListBean abnormalGameListBean = (AbnormalGameListBean) object;
        // A null parse result is shown as the empty state.
        if (abnormalGameListBean == null) {
            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
            return;
        }
        if (abnormalGameListBean.Code.equals("1")) {
            if (abnormalGameListBean.Data.size() > 0) {
                //因为是10条一页，所以数据小于10条 说明该页是最后一页了
                if (abnormalGameListBean.Data.size()<10){
                    pageInfo.setIsLastPage(1);
                }else {
                    pageInfo.setIsLastPage(0);
                }
                LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, object,pageInfo);
            } else {
                LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
            }
        } else {
            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
        }
    }


    @Override
    public void uiDataError(VolleyError error) {
        // The guard keeps the page at 1 or above. For example, if page 3 fails it drops back to 2,
        // and the next loadData asks for 3 again.
        if (currentPage > 1) {
            currentPage--;
        }
        LoadViewHelper.loadDataError(findBasicInf, error, currentState);
    }

    public void StopNetCallBack() {
        mHttpHelper.stopRequest();
    }
}
