/*
 * Drives a paged list fetched through RecommendListRequester and the shared executor, which calls
 * back getData and then uiDataSuccess or uiDataError. loadFirstPage and reloadPage reset to page
 * 1, and loadNextPage advances the page. Each response is parsed to AbnormalGameListBean and
 * passed to PageResultHandler with the requestId saved by the latest load call. pageNumber is
 * state shared by these calls, and a failed request rolls it back by one.
 */
package app.find.ad.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameListBean;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;

import app.util2.NetworkUtils2;
import app.find.callback.VolleyCallback;
import app.find.request.RecommendListRequester;
import app.list.result.PageResultHandler;
import app.ui.state.StatefulView;
import app.util2.JsonUtil;

/**
 * Presenter for the paged abnormal game list
 */
public class AbnormalGameListPresenter extends BaseAdPresenter {
    public Context context;
    public VolleyCallback view;

    public RecommendListRequester loader;
    /**
     * Shared by the load calls and uiDataError; it never drops below 1, because the error path
     * only decrements when it is above 1.
     */
    public int pageNumber = 1; // page numbers (default 1)
    public int requestId;
    /**
     * Reused across responses; only its last-page flag is updated here.
     */
    public PageInfo pageInfo = new PageInfo();

    public AbnormalGameListPresenter(StatefulView host, Context context,
                                     VolleyCallback view) {
        super(host);
        this.context = context;
        this.loader = new RecommendListRequester();
        this.view = view;
    }

    @Override
    public void loadFirstPage(int requestId) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            host.showRefreshing();
            // Stored before the request is sent, so the asynchronous callback reports under this
            // id.
            this.requestId = requestId;
            pageNumber = 1;
            loader.loadAbnormalGameList(pageNumber,executor,context);
        } else host.showLoadFailed();
    }

    @Override
    public void loadNextPage(int requestId) {
        // There is no connectivity check here. pageNumber is advanced before the request, and
        // uiDataError steps it back if the request fails.
        this.requestId = requestId;
        pageNumber++;
        loader.loadAbnormalGameList(pageNumber,executor,context);
    }

    public void reloadPage(int requestId) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            this.requestId = requestId;
            pageNumber = 1;
            loader.loadAbnormalGameList(pageNumber,executor,context);
        } else {
            view.onLoadRetry();
            // On the offline path no request is sent; the view is told to retry and the host is
            // put in the refreshing state.
            host.showRefreshing();
        }
    }

    public void cancelRequests() {
        executor.cancelRequests();
    }

    @Override
    public Object getData(String json) {
        return JsonUtil.fromJson(json, AbnormalGameListBean.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
        // A failed first page leaves pageNumber at 1; a failed page 3 returns it to 2, so the next
        // loadNextPage asks for page 3 again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        PageResultHandler.handleError(view, error, requestId);
    }

    @Override
    public void uiDataSuccess(Object object) {
        AbnormalGameListBean result = (AbnormalGameListBean) object;
        if (result == null) {
            PageResultHandler.handleStatus(view, requestId);
            return;
        }
        // Code is compared as a string and Data must be non-empty; an empty Data list goes to the
        // status callback rather than the result callback.
        if (result.Code.equals("1") && result.Data.size() > 0) {
            // A page with fewer than 10 items marks the end: 7 items sets isLastPage to 1, while
            // exactly 10 sets 0 and allows another page request.
            if (result.Data.size()<10) pageInfo.setIsLastPage(1);
            else pageInfo.setIsLastPage(0);
            PageResultHandler.handleResult(view, requestId, object, pageInfo);
        } else {
            PageResultHandler.handleStatus(view, requestId);
        }
    }

}
