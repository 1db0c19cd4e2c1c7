/*
 * Loads the forum list for the find page into a FindBasicInf view. firstLoadData and
 * repeatLoadData request with empty search data and type 0. Each successful response stores the
 * server's SearchData and SearchType, which loadData sends back to fetch the following results.
 * Outcomes reach the view through LoadViewHelper, together with the state recorded at request time
 * and the page info from the response.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSListResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.FindCommunityOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.NetworkUtils;

/**
 * 发现页论坛页面 presenter
 */
public class FindCommunityPresenter extends FindBasicPresenter {
    private Context mContext;
    private FindBasicInf findBasicInf;
    private PageInfo pageInfo = new PageInfo();
    private FindCommunityOpera findCommunityOpera;
    /**
     * SearchData starts empty and is kept when a response returns an empty value.
     */
    private String SearchData = "";
    private int SearchType;
    private int currentState;

    public FindCommunityPresenter(Context context, FindBasicInf inf, ILoadState iLoadState) {
        super(iLoadState);
        mContext = context;
        findCommunityOpera = new FindCommunityOpera();
        findBasicInf = inf;
    }

    /**
     * 首次从网络端获取数据
     *
     */
    @Override
    public void firstLoadData(int state) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            iLoadState.onLoadStart();
            this.currentState = state;
            // The reload methods always send empty search data and type 0, whatever the stored
            // values are, so every reload starts from the beginning.
            findCommunityOpera.loadData("", 0,mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * 重复加载数据
     *
     */
    public void repeatLoadData(int state) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = state;
            findCommunityOpera.loadData("", 0, mHttpHelper,mContext);
        } else {
            // Unlike firstLoadData, it also hides the loading indicator when offline.
            findBasicInf.hideLoading();
            iLoadState.onLoadNotNetwork();
        }
    }

    @Override
    public void loadData(int state) {
        // There is no network check here, so an offline request ends in uiDataError.
        this.currentState = state;
        findCommunityOpera.loadData(SearchData, SearchType, mHttpHelper, mContext);
    }

    @Override
    public Object getData(String result) {
        BBSListResult infoBase = GsonExUtil.parsData(result, BBSListResult.class);
        return infoBase;
    }

    @Override
    public void uiDataSuccess(Object object) {
        // Exceptions are printed and then reported as an empty load. For example, a null result or
        // null data shows the empty state.
        try {
            BBSListResult result = (BBSListResult) object;
            // An empty server value keeps the previous search data, while SearchType is always
            // replaced. Both are updated before the code check, so even a code other than 1
            // changes them.
            if (!"".equals(result.getData().getSearchData())) {
                SearchData = result.getData().getSearchData();
            }
            SearchType = result.getData().getSearchType();
            if (result.code == 1) {
                // A null or empty list shows the empty state and leaves pageInfo as it was.
                if (result.getData().getBBSList() == null || result.getData().getBBSList().isEmpty() || result.getData().getBBSList().size() == 0) {
                    LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
                } else {
                    // The response's page info replaces the stored one and goes to the view along
                    // with the result.
                    pageInfo = result.getData().getPags();
                    LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, object, pageInfo);
                }
            } else {
                LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
            }
        } catch (Exception e) {
            // Any exception, such as a null result or null data, is printed and shown as the empty
            // state.
            e.printStackTrace();
            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
        }
    }


    @Override
    public void uiDataError(VolleyError error) {
        LoadViewHelper.loadDataError(findBasicInf, error, currentState);
    }

    public void StopNetCallBack() {
        mHttpHelper.stopRequest();
    }
}
