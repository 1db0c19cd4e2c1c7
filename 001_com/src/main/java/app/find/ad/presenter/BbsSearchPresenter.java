/*
 * Runs forum searches and loads search hot words. Search pages go through the inherited executor,
 * and the overridden getData, uiDataError and uiDataSuccess parse a BBSListResult, keep its
 * searchData cursor and page info, and pass results to PageResultHandler with the page number
 * saved at request time. refreshSearch and reloadSearch send an empty cursor, while loadMoreSearch
 * sends the saved one. Hot words use a separate requester whose results go to the optional
 * SearchListener.
 */
package app.find.ad.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSListResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FindSearchHotWordResponse;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;

import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.ui.state.StatefulView;
import app.list.result.PageResultHandler;
import app.find.callback.PairActionListener;
import app.find.callback.VolleyCallback;
import app.find.request.SearchRequester;
import app.util2.JsonUtil;
import app.util2.NetworkUtils2;

public class BbsSearchPresenter extends BaseRequestPresenter {

    public VolleyCallback view;
    public Context context;
    public SearchRequester request;
    /**
     * Page number of the latest search request, passed to PageResultHandler with its response. The
     * hot-word error path reuses it too.
     */
    public int page;
    public PageInfo pageInfo = new PageInfo();
    /**
     * Cursor from the last code-1 search; it stays null until one succeeds.
     */
    public String searchData;
    public SearchListener listener;
    public PairActionListener listView;
    public VolleyRequester searchCall;
    public VolleyRequester hotWordCall;


    public interface SearchListener {

        void onLoaded(Object obj);

        void onLoadError();

    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public BbsSearchPresenter(Context context, VolleyCallback view, StatefulView statefulView) {
        super(statefulView);
        this.view = view;
        this.request = new SearchRequester();
        this.context = context;
    }

    /**
     * Same request as refreshSearch without the loading screen. Offline it only shows the failed
     * state and sends nothing.
     */
    public void reloadSearch(int page, String key, int pageSize) {
        if (NetworkUtils2.isNetworkAvailable(this.context)) {
            this.page = page;
            request.searchBbs(key, "", executor, context);
        } else {
            host.showLoadFailed();
        }
    }

    @NonNull
    private VolleyRequester createHotWordCall() {
        return new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataError(VolleyError error) {
                PageResultHandler.handleError(getView(BbsSearchPresenter.this), error, getPage(BbsSearchPresenter.this));
                if (null != listener) {
                    // 加载失败
                    listener.onLoadError();
                }
            }

            @Override
            public void uiDataSuccess(Object data) {
                // 加载完成
                FindSearchHotWordResponse result = (FindSearchHotWordResponse) data;
                if (result.code == 1) {
                    if (null != listener) {
                        listener.onLoaded(data);
                    }
                }

            }
        }, new DataParser() {
            @Override
            public Object getData(String data) {
                return JsonUtil.fromJson(data, FindSearchHotWordResponse.class);
            }
        });
    }

    /**
     * Replaces hotWordCall, so cancelRequests reaches only the newest hot-word request.
     */
    public void loadHotWords() {
        hotWordCall = createHotWordCall();
        request.loadSearchKey(hotWordCall, this.context, (long) 1);

    }

    public void cancelRequests() {
        if (hotWordCall != null)
            hotWordCall.cancelRequests();
        executor.cancelRequests();
    }

    @Override
    public Object getData(String data) {
        return JsonUtil.fromJson(data, BBSListResult.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
        PageResultHandler.handleError(view, error, page);

    }

    @Override
    public void uiDataSuccess(Object data) {
        BBSListResult result = (BBSListResult) data;
        if (result.code == 1) {
            pageInfo = result.getData().getPags();
            searchData = result.getData().getSearchData();
            PageResultHandler.handleResult(view, page, data, pageInfo);
        } else {
            PageResultHandler.handleStatus(view, page);
        }
    }

    /**
     * Starts over: shows the loading screen and sends an empty cursor.
     */
    public void refreshSearch(int page, String key, int pageSize) {
        if (NetworkUtils2.isNetworkAvailable(this.context)) {
            host.showLoading();
            this.page = page;
            request.searchBbs(key, "", executor, context);
        } else {
            host.showLoadFailed();
        }
    }

    /**
     * Continues from the saved cursor. If no search has succeeded yet, that cursor is null.
     */
    public void loadMoreSearch(int page, String key, int pageSize) {

        if (NetworkUtils2.isNetworkAvailable(this.context)) {
            this.page = page;
            request.searchBbs(key, this.searchData, executor, context);
        } else {
            host.showLoadFailed();
        }
    }

    public void setListView(PairActionListener listView) {
        this.listView = listView;
    }

    /**
     * listView is used without a null check, so setListView must be called first.
     */
    public void setLoadingVisible(boolean loadingVisible) {
        if (loadingVisible) {
            listView.onActionM();

        } else {
            listView.onActionN();
        }
    }

    public static VolleyCallback getView(BbsSearchPresenter presenter) {
        return presenter.view;
    }

    public static int getPage(BbsSearchPresenter presenter) {
        return presenter.page;
    }
}
