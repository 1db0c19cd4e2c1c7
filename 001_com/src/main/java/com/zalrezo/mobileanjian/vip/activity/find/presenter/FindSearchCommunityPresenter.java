/*
 * Drives a paged community search. Each list load checks connectivity, stores the kind of load,
 * and asks FindSearch2CommunityOpera to send the keyword through the inherited mHttpHelper.
 * getData parses responses into BBSListResult, the type uiDataSuccess casts back to. uiDataSuccess
 * keeps the page info and the server's search cursor for the next page, then reports through
 * LoadViewHelper with the stored load kind. Hot words go through a separately built
 * ActivityHttpHelper whose results reach an optional callback, and StopNetCallBack cancels both
 * channels.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindSearch4GameInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSListResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FindSearchHotWordResponse;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.FindSearch2CommunityOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.NetworkUtils;

/**
 * Presenter for community search results. Paging uses the SearchData cursor from the server, not a
 * page number. Hot words are loaded through their own helper, separate from the list requests on
 * mHttpHelper.
 */
public class FindSearchCommunityPresenter extends BasicNetPresenter {

    /**
     * Replaced by the page info of each response with code 1 and handed to LoadViewHelper along
     * with the data.
     */
    private PageInfo pageInfo = new PageInfo();

    private FindSearch2CommunityOpera findSearch2CommunityOpera;

    private FindBasicInf              findBasicInf;

    /**
     * Load kind passed by the caller of the last list load; every LoadViewHelper report uses it,
     * hot word errors included.
     */
    private int                       currentState;

    private Context                   mContext;

    private ActivityHttpHelper        loadFindSearchListMA;

    private ActivityHttpHelper        loadFindSearchHotWordMa;

    private FindSearch4GameInf        findSearch4GameInf;

    /**
     * Cursor from the last response with code 1, which loadData sends to get the next page. It is
     * null until such a response arrives, unlike the empty string the first and repeat loads send.
     */
    private String                    SearchData;

    /**
     * The hot word listener reads this field when it runs, so a callback set after LoadFindHotWord
     * still receives the result.
     */
    public LoadFindSearchHotWordCallback searchHotWordCallback;

    public FindSearchCommunityPresenter(Context context, FindBasicInf findBasicInf, ILoadState iLoadState) {
        super(iLoadState);
        this.findBasicInf = findBasicInf;
        this.findSearch2CommunityOpera = new FindSearch2CommunityOpera();
        this.mContext = context;
    }

    /**
     * 第一次加载的时候，不要加
     *
     */
    public void firstLoadData(int loadState, String Keyword, int id) {
        // Without a network only onLoadNotNetwork is reported, and the cursor and load kind stay
        // as they were.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            iLoadState.onLoadStart();
            this.currentState = loadState;
            // An empty cursor is sent instead of SearchData, so a cursor kept from an earlier
            // keyword is not reused.
            findSearch2CommunityOpera.loadData(Keyword, "", mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * Next page: no onLoadStart here, and the stored cursor is sent, so it relies on an earlier
     * success for the same keyword.
     */
    public void loadData(int loadState, String Keyword, int id) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = loadState;
            findSearch2CommunityOpera.loadData(Keyword, SearchData, mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * Reloads with an empty cursor, as firstLoadData does, but without calling onLoadStart.
     */
    public void repeatLoadData(int loadState, String Keyword, int id) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = loadState;
            findSearch2CommunityOpera.loadData(Keyword, "", mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    @Override
    public Object getData(String result) {
        BBSListResult bbsListResult = GsonExUtil.parsData(result, BBSListResult.class);
        return bbsListResult;
    }

    @Override
    public void uiDataSuccess(Object dataResult) {
        BBSListResult bbsListResult = (BBSListResult) dataResult;
        // Only code 1 updates the page info and cursor. Any other code reports no data and leaves
        // both unchanged, so a later loadData sends the previous cursor again.
        if (bbsListResult.code == 1) {
            this.pageInfo = bbsListResult.getData().getPags();
            this.SearchData = bbsListResult.getData().getSearchData();
            LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, dataResult, pageInfo);
        } else {
            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
        }
    }

    @Override
    public void uiDataError(VolleyError volleyError) {
        LoadViewHelper.loadDataError(findBasicInf, volleyError, currentState);
    }

    public void setFindSearch4GameInf(FindSearch4GameInf findSearch4GameInf) {
        this.findSearch4GameInf = findSearch4GameInf;
    }

    /**
     * setFindSearch4GameInf must be called first, since both branches dereference
     * findSearch4GameInf.
     */
    public void showHotWordLayout(boolean notRemoveHotWordAdapter) {
        if (notRemoveHotWordAdapter) {
            findSearch4GameInf.showHotWordLayout();
        } else {
            findSearch4GameInf.hideHotWordLayout();
        }
    }

    /**
     * A new helper replaces the stored one on every call, so StopNetCallBack can cancel only the
     * most recent hot word request.
     */
    public void LoadFindHotWord() {
        this.loadFindSearchHotWordMa = loadFindSearchHotWord();
        findSearch2CommunityOpera.loadData4HotWord(loadFindSearchHotWordMa, mContext, 1);
    }

    @NonNull
    private ActivityHttpHelper loadFindSearchHotWord() {
        ActivityHttpHelper activityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object dataResult) {
                FindSearchHotWordResponse findSearchHotWordResponse = (FindSearchHotWordResponse) dataResult;
                // A response with any other code is dropped and the callback is not told.
                if (findSearchHotWordResponse.code == 1) {
                    if (searchHotWordCallback != null) {
                        searchHotWordCallback.loadSearchHotWordListSuccess(dataResult);
                    }
                }
            }

            @Override
            public void uiDataError(VolleyError volleyError) {
                // A hot word error is also reported to the list view with the kind of the last
                // list load, then to the callback if one is set.
                LoadViewHelper.loadDataError(findBasicInf, volleyError, currentState);
                if (searchHotWordCallback != null) {
                    searchHotWordCallback.loadSearchHotWordListFail();
                }
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String result) {
                FindSearchHotWordResponse findSearchHotWordResponse = GsonExUtil.parsData(result, FindSearchHotWordResponse.class);
                return findSearchHotWordResponse;
            }
        });
        return activityHttpHelper;
    }

    public void setSearchHotWordCallback(LoadFindSearchHotWordCallback searchHotWordCallback) {
        this.searchHotWordCallback = searchHotWordCallback;
    }

    /**
     * Cancels the latest hot word request, if one was made, and the list request on mHttpHelper.
     */
    public void StopNetCallBack() {
        if (loadFindSearchHotWordMa != null) {
            loadFindSearchHotWordMa.stopRequest();
        }
        mHttpHelper.stopRequest();
    }

    public interface LoadFindSearchHotWordCallback {
        void loadSearchHotWordListFail();

        void loadSearchHotWordListSuccess(Object result);

    }
}
