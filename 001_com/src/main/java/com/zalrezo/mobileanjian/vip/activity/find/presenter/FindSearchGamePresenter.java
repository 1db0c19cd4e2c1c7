/*
 * Drives a paged game search and its hot word list, with numbered pages where the community search
 * uses a cursor. Each list load checks connectivity, stores the load kind, and asks
 * FindSearch2GameOpera for a page through the inherited mHttpHelper. getData parses the result
 * into RecommendListResult and, depending on ChannelController switches, removes entries from its
 * recommend list in place. uiDataSuccess then saves the page info and reports through
 * LoadViewHelper. Hot words use their own ActivityHttpHelper whose results go to an optional
 * callback, and StopNetCallBack cancels both requests.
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

public class FindSearchGamePresenter extends BasicNetPresenter {

    /**
     * Page info of the last response with code 1; loadData derives the next page number from it.
     */
    private PageInfo                pageInfo = new PageInfo();

    private FindSearch2GameOpera    findSearch2GameOpera;

    private FindBasicInf            findBasicInf;

    /**
     * Load kind given by the last list load call; all LoadViewHelper reports pass it on, hot word
     * errors included.
     */
    private int                     currentState;

    private Context                 mContext;

    private ActivityHttpHelper      loadFindSearchListMA;

    private ActivityHttpHelper      loadFindSearchHotWordMa;

    private FindSearch4GameInf      findSearch4GameInf;

    public LoadFindHotWordCallback  searchhotwordCallback;

    public FindSearchGamePresenter(Context context, FindBasicInf findBasicInf, ILoadState iLoadState) {
        super(iLoadState);
        this.findBasicInf = findBasicInf;
        this.findSearch2GameOpera = new FindSearch2GameOpera();
        this.mContext = context;
    }

    /**
     * 第一次加载的时候，不要加
     *
     */
    public void firstLoadData(int loadState, String Keyword, int id) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            iLoadState.onLoadStart();
            this.currentState = loadState;
            // First and repeat loads both ask for page 1 and ignore the stored page info.
            findSearch2GameOpera.loadData(Keyword, 1, mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    public void loadData(int loadState, String Keyword, int id) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = loadState;
            // Asks for the page after the last one received. For example, a response whose page
            // info has current page 2 makes this call ask for page 3. Unlike firstLoadData it does
            // not call onLoadStart.
            findSearch2GameOpera.loadData(Keyword, pageInfo.getCurrentPage() + 1, mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    public void repeatLoadData(int loadState, String Keyword, int id) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = loadState;
            // Reloads page 1 without calling onLoadStart.
            findSearch2GameOpera.loadData(Keyword, 1, mHttpHelper, mContext);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    @Override
    public Object getData(String result) {
        RecommendListResult findRecommendationResult = GsonExUtil.parsData(result, RecommendListResult.class);
        // Both filters edit the parsed list in place, so the returned object already lacks the
        // removed entries. Iterator.remove is used because removing through the list while
        // iterating it would throw ConcurrentModificationException.
        if (ChannelController.hideBTGameFloat()) {
            List<RecommendList> recommendLists = findRecommendationResult.getData().getRecommendList();
            if (recommendLists != null && recommendLists.size() > 0) {
                Iterator<RecommendList> iterator = recommendLists.iterator();
                RecommendList recommendList;
                while (iterator.hasNext()) {
                    recommendList = iterator.next();
                    // When this switch is on, entries whose title contains this text are dropped.
                    if (recommendList.getTitle().contains("变态")) {
                        iterator.remove();
                        // already removed; a second remove() would throw
                        continue;
                    }
                    // By Java precedence this reads (shouldSearchResultHandTour and the title
                    // contains the text) or the jump command is YX. So a YX entry is removed
                    // whenever hideBTGameFloat is on, whatever shouldSearchResultHandTour returns.
                    if (ChannelController.shouldSearchResultHandTour() && recommendList.getTitle().contains("手游") || recommendList.getJumpCommand().equals("YX")) {
                        iterator.remove();
                    }
                }
            }
        }
        // An independent switch that runs after the first filter on the already reduced list and
        // drops entries whose jump command is FWJB.
        if (ChannelController.hideFindPageMyGameModule()) {
            List<RecommendList> recommendLists = findRecommendationResult.getData().getRecommendList();
            if (recommendLists != null && recommendLists.size() > 0) {
                Iterator<RecommendList> iterator = recommendLists.iterator();
                RecommendList recommendList;
                while (iterator.hasNext()) {
                    recommendList = iterator.next();
                    if (recommendList.getJumpCommand().equals("FWJB")) {
                        iterator.remove();
                    }
                }
            }
        }
        return findRecommendationResult;
    }

    @Override
    public void uiDataSuccess(Object dataResult) {
        RecommendListResult findRecommendationResult = (RecommendListResult) dataResult;
        // A null result is reported as no data instead of being dereferenced.
        if (findRecommendationResult == null) {
            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
            return;
        }
        // Only code 1 updates pageInfo. Other codes keep the old page, so the next loadData asks
        // for the same page number again.
        if (findRecommendationResult.code == 1) {
            this.pageInfo = findRecommendationResult.getData().getPags();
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
     * setFindSearch4GameInf must be called first; true shows the hot word layout and false hides
     * it.
     */
    public void showHotWordLayout(boolean notRemoveHotWordAdapter) {
        if (notRemoveHotWordAdapter) {
            findSearch4GameInf.showHotWordLayout();
        } else {
            findSearch4GameInf.hideHotWordLayout();
        }
    }

    /**
     * A new helper replaces the stored one on every call, so only the latest hot word request can
     * be cancelled.
     */
    public void LoadFindHotWord() {
        this.loadFindSearchHotWordMa = loadFindSearchHotWord();
        findSearch2GameOpera.loadData4HotWord(loadFindSearchHotWordMa, mContext, 0);
    }

    @NonNull
    private ActivityHttpHelper loadFindSearchHotWord() {
        ActivityHttpHelper activityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object dataResult) {
                FindSearchHotWordResponse findSearchHotWordResponse = (FindSearchHotWordResponse) dataResult;
                // A null response is ignored here, and a response with any code other than 1 is
                // dropped without telling the callback.
                if (findSearchHotWordResponse != null && findSearchHotWordResponse.code == 1) {
                    if (searchhotwordCallback != null) {
                        searchhotwordCallback.loadSearchHotWordSuccess(dataResult);
                    }
                }
            }

            @Override
            public void uiDataError(VolleyError volleyError) {
                // A hot word error also reaches the list view with the last list load kind, then
                // the callback if one is set.
                LoadViewHelper.loadDataError(findBasicInf, volleyError, currentState);
                if (searchhotwordCallback != null) {
                    searchhotwordCallback.loadSearchHotWordFail();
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

    public void setSearchhotwordCallback(LoadFindHotWordCallback searchhotwordCallback) {
        this.searchhotwordCallback = searchhotwordCallback;
    }

    /**
     * Cancels the last hot word request, if one was made, then the list request.
     */
    public void StopNetCallBack() {
        if (loadFindSearchHotWordMa != null) {
            loadFindSearchHotWordMa.stopRequest();
        }
        mHttpHelper.stopRequest();
    }

    public interface LoadFindHotWordCallback {
        void loadSearchHotWordFail();

        void loadSearchHotWordSuccess(Object result);

    }
}
