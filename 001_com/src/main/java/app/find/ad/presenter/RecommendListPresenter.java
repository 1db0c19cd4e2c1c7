/*
 * Loads the paged recommendation list for the find page, removes entries hidden by feature flags,
 * and passes each page to the VolleyCallback view through PageResultHandler. The first page and
 * reloads request page 1. Later pages request one past the current page stored in pageInfo, which
 * is replaced from each successful reply. Filtering runs in getData, so uiDataSuccess and the view
 * only ever see the trimmed lists. position is passed back so the view can match results to the
 * request that made them.
 */
package app.find.ad.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.TopAdInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.RecommendListResult;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;

import app.find.callback.VolleyCallback;
import app.find.request.RecommendListRequester;
import app.list.result.PageResultHandler;
import app.ui.state.StatefulView;
import app.util2.FeatureFlags;
import app.util2.JsonUtil;
import app.util2.NetworkUtils2;

import java.util.Iterator;

public class RecommendListPresenter extends BaseAdPresenter {

    public RecommendListRequester requester;
    public Context context;

    public VolleyCallback view;
    public int position;
    /**
     * Starts as a fresh PageInfo so loadNextPage has a page number before any reply; it is
     * replaced only when a reply has code 1.
     */
    public PageInfo pageInfo = new PageInfo();

    public RecommendListPresenter(Context context, VolleyCallback view, StatefulView state) {
        super(state);
        this.context=context;
        requester = new RecommendListRequester();
        this.view = view;
    }

    @Override
    public void loadFirstPage(int index) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            host.showLoading();
            this.position = index;
            requester.loadRecommendList(1, executor, context);
        } else {
            host.showLoadFailed();
        }
    }

    @Override
    public void loadNextPage(int index) {
        this.position = index;
        // For example, after a reply whose pags reports current page 2, this requests page 3.
        requester.loadRecommendList(pageInfo.getCurrentPage() + 1, executor, context);
    }

    public void reload(int position) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            this.position = position;
            requester.loadRecommendList(1, executor, context);
        } else {
            view.stopRefreshing();
            host.showLoadFailed();
        }
    }

    /**
     * 解绑监听
     */
    public void release() {
        executor.cancelRequests();
    }


    @Override
    public Object getData(String responseStr) {
        RecommendListResult result = JsonUtil.fromJson(responseStr, RecommendListResult.class);
        // Filtering runs only when data is present and at least one hide flag, including the
        // carousel-ad flag, is set.
        if (result != null && result.getData() != null && (isTengxunGameHidden() || isFengwoGameHidden()
                || isGameHidden() || FeatureFlags.isFindPageCarouselAdHidden())) {
            // Top ads with a title starting with "[" are removed when isTengxunGameHidden is true;
            // otherwise, ads with open type 1 are removed when the carousel-ad flag is set. The
            // continue prevents a second remove on the same element, which the iterator would
            // reject with IllegalStateException.
            Iterator<TopAdInfo> topADIterator = result.getData().getTopAdInfo().iterator();
            while (topADIterator.hasNext()) {
                TopAdInfo item = topADIterator.next();
                if (item.getTitle().startsWith("[") && isTengxunGameHidden()) {
                    topADIterator.remove();
                    continue;
                }
                if (FeatureFlags.isFindPageCarouselAdHidden() && item.getOpenType() == 1) {
                    topADIterator.remove();
                }
            }
            // Recommend items are checked in order: a "[" title with isTengxunGameHidden, then
            // jump command "FWJB" with isFengwoGameHidden, then "YX" with isGameHidden. The first
            // match removes the item, and continue skips the later checks.
            Iterator<RecommendList> listIterator = result.getData().getRecommendList().iterator();
            while (listIterator.hasNext()) {
                RecommendList item = listIterator.next();
                if (item.getTitle().startsWith("[") && isTengxunGameHidden()) {
                    listIterator.remove();
                    continue;
                }
                // Putting the constant first keeps a null jump command from throwing.
                if (isFengwoGameHidden() && "FWJB".equals(item.getJumpCommand())) {
                    listIterator.remove();
                    continue;
                }
                if (isGameHidden() && "YX".equals(item.getJumpCommand())) {
                    listIterator.remove();
                }
            }
        }
        return result;
    }

    @Override
    public void uiDataError(VolleyError error) {
        PageResultHandler.handleError(view, error, position);
    }

    @Override
    public void uiDataSuccess(Object object) {
        RecommendListResult result = (RecommendListResult) object;
        // A null parse result goes to handleStatus, the same path as a reply whose code is not 1.
        if (result == null) {
            PageResultHandler.handleStatus(view, position);
        } else {
            if (result.code == 1) {
                pageInfo = result.getData().getPags();
                PageResultHandler.handleResult(view, position, object, pageInfo);
            } else {
                PageResultHandler.handleStatus(view, position);
            }
        }
    }
}
