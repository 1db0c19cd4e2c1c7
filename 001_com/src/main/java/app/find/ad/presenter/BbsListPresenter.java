/*
 * Loads forum post lists through BbsListRequester and the shared executor, with paging driven by
 * the server instead of a page counter. First loads and reloads send an empty search string and
 * type 0. Each response stores the returned searchData and searchType, and the next loadNextPage
 * sends them back as the continuation key. A parsed BBSListResult with code 1 and a non-empty list
 * goes to PageResultHandler as a result, with the response's page info; every other case goes to
 * the status callback.
 */
package app.find.ad.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BBSListResult;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;

import app.util2.NetworkUtils2;
import app.find.callback.VolleyCallback;
import app.find.request.BbsListRequester;
import app.list.result.PageResultHandler;
import app.ui.state.StatefulView;
import app.util2.JsonUtil;

/**
 * 论坛相关接口Presenter
 */
public class BbsListPresenter extends BaseAdPresenter {
    public Context context;
    public VolleyCallback view;

    public BbsListRequester loader;
    public int requestId;
    public PageInfo pageInfo = new PageInfo();

    /**
     * Taken from the last response and sent back by loadNextPage; they start as 0 and the empty
     * string.
     */
    public int    searchType;
    public String searchData = "";

    public BbsListPresenter(Context context, VolleyCallback view, StatefulView host) {
        super(host);
        this.context = context;
        this.loader = new BbsListRequester();
        this.view = view;
    }

    @Override
    public void loadFirstPage(int requestId) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            host.showRefreshing();
            this.requestId = requestId;
            // searchData and searchType are not cleared here, so a next-page call made before this
            // response arrives still sends the values from the earlier list.
            loader.loadBbsList("", 0, executor, context);
        } else host.showLoadFailed();
    }

    @Override
    public void loadNextPage(int requestId) {
        this.requestId = requestId;
        loader.loadBbsList(searchData, searchType, executor, context);
    }

    public void reloadPage(int requestId) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            this.requestId = requestId;
            loader.loadBbsList("", 0, executor, context);
        } else {
            view.onLoadRetry();
            host.showRefreshing();
        }
    }

    public void cancelRequests() {
        executor.cancelRequests();
    }

    @Override
    public Object getData(String json) {
        return JsonUtil.fromJson(json, BBSListResult.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
        // No page counter needs rolling back; the stored search key stays as it was, so the next
        // loadNextPage repeats the failed request.
        PageResultHandler.handleError(view, error, requestId);
    }

    @Override
    public void uiDataSuccess(Object object) {
        try {
            BBSListResult result = (BBSListResult) object;
            // An empty searchData keeps the earlier value, while searchType is always overwritten;
            // a response with searchData "" and type 2 keeps the old key but sends type 2 next
            // time.
            if (!"".equals(result.getData().getSearchData()))
                searchData = result.getData().getSearchData();
            searchType = result.getData().getSearchType();
            if (result.code == 1) {
                // A null or empty list is reported as a status, not as a result.
                if (result.getData().getBBSList() == null || result.getData().getBBSList().isEmpty() || result.getData().getBBSList().size() == 0) {
                    PageResultHandler.handleStatus(view, requestId);
                } else {
                    // pageInfo is replaced by the response's paging object, not computed locally.
                    pageInfo = result.getData().getPags();
                    PageResultHandler.handleResult(view, requestId, object, pageInfo);
                }
            } else {
                PageResultHandler.handleStatus(view, requestId);
            }
        }catch (Exception e)
        {
            // Any exception, such as a null result or null Data, is reported to the view as a
            // status callback.
            e.printStackTrace();
            PageResultHandler.handleStatus(view, requestId);
        }

    }

}
