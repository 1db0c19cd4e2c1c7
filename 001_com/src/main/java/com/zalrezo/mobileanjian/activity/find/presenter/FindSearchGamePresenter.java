/*
 * Searches games by keyword, page by page, and loads the search page's hot words. Search calls
 * pass the keyword and a page number to FindSearch2GameOpera with the inherited mHttpHelper.
 * getData parses each reply and drops items according to ChannelController flags. uiDataSuccess or
 * uiDataError then report to the view through LoadViewHelper. All search calls share pageInfo,
 * which holds the page of the last successful reply, and currentState, which holds the load kind
 * of the latest call. Hot-word results reach the page only through searchhotwordCallback, so set
 * it before LoadFindHotWord.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindSearch4GameInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FindSearchHotWordResponse;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.RecommendListResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.FindSearch2GameOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.utils.ChannelController;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.NetworkUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Presenter for game search results and for the search page's hot words. Result pages use the
 * inherited mHttpHelper, while hot words use their own helper, so StopNetCallBack can cancel each
 * one.
 */
public class FindSearchGamePresenter extends BasicNetPresenter {
    //页数实体
    private PageInfo pageInfo = new PageInfo();
    private FindBasicInf findBasicInf;
    private FindSearch2GameOpera findSearch2GameOpera;

    /**
     * Load kind of the most recent search call; every callback reads this one field, so if calls
     * overlap, the last call's kind is used for whichever response arrives.
     */
    private int currentState;
    private Context mContext;
    private FindSearch4GameInf findSearch4GameInf;
    public LoadFindHotWordCallback searchhotwordCallback;

    /**
     * Replaced by each LoadFindHotWord call, so StopNetCallBack stops only the latest hot-word
     * request.
     */
    private ActivityHttpHelper loadFindSearchHotWordMa;
    private ActivityHttpHelper loadFindSearchListMA;

    public FindSearchGamePresenter(Context context, FindBasicInf findBasicInf, ILoadState iLoadState) {
        super(iLoadState);
        this.findBasicInf = findBasicInf;
        findSearch2GameOpera = new FindSearch2GameOpera();
        mContext = context;
    }

    /**
     * 首次加载数据
     */

    public void firstLoadData(int loadstatu, String key, int index) {

        // A first search requests page 1 and, unlike the other two search calls, signals
        // onLoadStart first; without a network only onLoadNotNetwork is called and nothing is
        // requested.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            iLoadState.onLoadStart();
            currentState = loadstatu;
            findSearch2GameOpera.loadData(key, 1, mHttpHelper, mContext);
        } else {

            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * 加载更多
     */
    public void loadData(int loadstatu, String key, int index) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            currentState = loadstatu;
            // The next page is one past the page of the last successful response, e.g. after page
            // 2 arrived this requests page 3; before any success pageInfo is a fresh PageInfo, so
            // the number depends on its default.
            findSearch2GameOpera.loadData(key, pageInfo.getCurrentPage() + 1, mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    public void repeatLoadData(int loadstatu, String key, int index) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            currentState = loadstatu;
            findSearch2GameOpera.loadData(key, 1, mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    @Override
    public Object getData(String result) {
        RecommendListResult resultEntity = GsonExUtil.parsData(result, RecommendListResult.class);

        // When hideBTGameFloat is on, titles containing "变态" are dropped first and the remaining
        // items face a second test.
        if (ChannelController.hideBTGameFloat()) {
            List<RecommendList> recommendList = resultEntity.getData().getRecommendList();
            if (recommendList != null && recommendList.size() > 0) {
                // Items are removed through the iterator so the list can shrink while it is
                // walked; removing through the list itself would make the loop throw
                // ConcurrentModificationException.
                for (Iterator<RecommendList> it = recommendList.iterator(); it.hasNext(); ) {
                    RecommendList recommend = it.next();
                    if (recommend.getTitle().contains("变态")) {
                        it.remove();
                        // continue skips the second test for an item already removed, since a
                        // second it.remove() on the same element would throw
                        // IllegalStateException.
                        continue;
                    }
                    // Because && binds tighter than ||, a YX jump command removes the item
                    // whenever this block runs, while a "手游" title removes it only when
                    // shouldSearchResultHandTour is also true.
                    if (ChannelController.shouldSearchResultHandTour() && recommend.getTitle().contains("手游") || recommend.getJumpCommand().equals("YX")) {
                        it.remove();
                    }
                }
            }
        }


        // A separate pass, run after the first, drops FWJB items; both passes change the parsed
        // list in place, so the returned result already lacks them.
        if (ChannelController.hideFindPageMyGameModule()) {

            List<RecommendList> mStrings = resultEntity.getData().getRecommendList();

            if (mStrings != null && mStrings.size() > 0) {
                for (Iterator<RecommendList> iterator = mStrings.iterator(); iterator.hasNext(); ) {
                    RecommendList next = iterator.next();
                    if (next.getJumpCommand().equals("FWJB")) {
                        iterator.remove();
                    }
                }
            }
        }
        return resultEntity;
    }

    @Override
    public void uiDataSuccess(Object response) {
        RecommendListResult resultEntity = (RecommendListResult) response;
        // A null parse result and any code other than 1 both end as the no-data state; only code 1
        // updates pageInfo, so a failed page leaves the next loadData page number unchanged.
        if (resultEntity == null) {

            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);

        } else if (resultEntity.code == 1) {

            pageInfo = resultEntity.getData().getPags();
            LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, response, pageInfo);

        } else {

            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);

        }


    }

    @Override
    public void uiDataError(VolleyError error) {
        LoadViewHelper.loadDataError(findBasicInf, error, currentState);
    }


    public void setFindSearch4GameInf(FindSearch4GameInf findSearch4GameInf) {
        this.findSearch4GameInf = findSearch4GameInf;
    }

    public void showHotWordLayout(boolean loadSuccess) {
        if (loadSuccess) {
            findSearch4GameInf.showHotWordLayout();
        } else {
            findSearch4GameInf.hideHotWordLayout();
        }

    }


    //加载搜索页面热词数据
    public void LoadFindHotWord() {
        // Each call builds a fresh helper and stores it, replacing the previous reference, so
        // StopNetCallBack can cancel only the latest hot-word request.
        loadFindSearchHotWordMa = loadFindSearchHotWord();
        findSearch2GameOpera.loadData4HotWord(loadFindSearchHotWordMa, mContext, 0L);
    }

    @NonNull
    private ActivityHttpHelper loadFindSearchHotWord() {
        return new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object response) {

                FindSearchHotWordResponse findSearchHotWordResponse = (FindSearchHotWordResponse) response;

                // Success reaches the callback only when the parsed response is non-null and its
                // code is 1; any other case, or a missing callback, is dropped without a fail
                // call.
                if (findSearchHotWordResponse != null && findSearchHotWordResponse.code == 1 && searchhotwordCallback != null) {
                    searchhotwordCallback.loadSearchHotWordSuccess(response);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // A hot-word failure is also reported to the main view with the current search
                // state, then to the callback if one is set.
                LoadViewHelper.loadDataError(findBasicInf, error, currentState);
                if (searchhotwordCallback != null) {
                    searchhotwordCallback.loadSearchHotWordFail();
                }
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String result) {

                FindSearchHotWordResponse bbsInfoResult = GsonExUtil.parsData(result, FindSearchHotWordResponse.class);

                return bbsInfoResult;
            }
        });
    }


    public void setSearchhotwordCallback(LoadFindHotWordCallback loadFindHotWordCallback) {
        this.searchhotwordCallback = loadFindHotWordCallback;
    }


    public interface LoadFindHotWordCallback {
        void loadSearchHotWordSuccess(Object bbsInfoResult);

        void loadSearchHotWordFail();
    }

    public void StopNetCallBack() {
        if (loadFindSearchHotWordMa != null) {
            loadFindSearchHotWordMa.stopRequest();
        }
        mHttpHelper.stopRequest();
    }
}
