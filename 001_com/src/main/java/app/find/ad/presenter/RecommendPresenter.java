/*
 * Loads a recommendation list in pages and, separately, a set of search hot words. Pages go
 * through the inherited executor with a page index. The overridden getData parses a
 * RecommendListResult and removes entries that feature flags hide, and uiDataSuccess passes the
 * result and its page info to PageResultHandler. loadMoreRecommend asks for the page after the one
 * in pageInfo, so it depends on an earlier successful load. Hot words use their own requester and
 * report to the optional RecommendListener.
 */
package app.find.ad.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FindSearchHotWordResponse;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.RecommendListResult;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;

import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.ui.state.StatefulView;
import app.list.result.PageResultHandler;
import app.find.callback.PairActionListener;
import app.find.callback.VolleyCallback;
import app.find.request.ToolBoxSearchRequester;
import app.util2.FeatureFlags;
import app.util2.JsonUtil;
import app.util2.NetworkUtils2;

import java.util.Iterator;
import java.util.List;

public class RecommendPresenter extends BaseRequestPresenter {

    public VolleyCallback view;
    public Context context;
    public ToolBoxSearchRequester request;
    /**
     * Page number of the latest page request, passed to PageResultHandler with its response and
     * reused by the hot-word error path.
     */
    public int page;
    /**
     * Replaced on each code-1 page; loadMoreRecommend derives the next index from its current
     * page.
     */
    public PageInfo pageInfo = new PageInfo();

    public RecommendListener listener;
    public PairActionListener listView;
    public VolleyRequester recommendCall;
    /**
     * Newest requester created by loadRecommend; cancelRequests cancels it.
     */
    public VolleyRequester hotWordCall;


    public interface RecommendListener {

        void onLoaded(Object obj);

        void onLoadError();

    }

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    public RecommendPresenter(Context context, VolleyCallback view, StatefulView statefulView) {
        super(statefulView);
        this.view = view;
        this.request = new ToolBoxSearchRequester();
        this.context = context;
    }

    /**
     * Requests page index 1 without the loading screen. Offline it only shows the failed state.
     */
    public void reloadRecommend(int page, String key, int pageSize) {
        if (NetworkUtils2.isNetworkAvailable(this.context)) {
            this.page = page;
            request.searchToolBox(key, 1, executor, context);
        } else {
            host.showLoadFailed();
        }
    }

    @NonNull
    private VolleyRequester createRecommendCall() {
        return new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataError(VolleyError error) {
                PageResultHandler.handleError(getView(RecommendPresenter.this), error, getPage(RecommendPresenter.this));
                if (null != listener) {
                    // 加载失败
                    listener.onLoadError();
                }
            }

            @Override
            public void uiDataSuccess(Object data) {
                // 加载完成
                FindSearchHotWordResponse result = (FindSearchHotWordResponse) data;
                if (result != null && result.code == 1) {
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

    public void loadRecommend() {
        hotWordCall = createRecommendCall();
        request.loadSearchKeyToolBox(hotWordCall, this.context, (long) 0);

    }

    public void cancelRequests() {
        if (hotWordCall != null)
            hotWordCall.cancelRequests();
        executor.cancelRequests();
    }

    @Override
    public Object getData(String data) {
        RecommendListResult recommendListResult =  JsonUtil.fromJson(data, RecommendListResult.class);
        if (FeatureFlags.isBtGameFloatHidden() && recommendListResult != null && recommendListResult.getData() != null){
            List<RecommendList> searchList = recommendListResult.getData().getRecommendList();
            if (searchList != null && searchList.size() > 0) {
                // 使用迭代器遍历列表以安全删除元素
                Iterator<RecommendList> iterator = searchList.iterator();
                while (iterator.hasNext()) {
                    RecommendList recommendList = iterator.next();
                    // Calls contains on the title, so every title must be non-null here. A title
                    // match drops the entry and skips the second test in this pass.
                    if (recommendList.getTitle().contains("变态")) {
                        iterator.remove();
                        continue;
                    }
                    // && binds tighter than ||, so with the outer flag on, a "YX" jump command is
                    // always removed. The title check depends on isSearchResultHandTourHidden.
                    if (FeatureFlags.isSearchResultHandTourHidden()&& recommendList.getTitle().contains("手游")||"YX".equals(recommendList.getJumpCommand())){
                        iterator.remove();
                    }
                }
            }

        }
        // Second pass, under its own flag, drops entries by jump command alone.
        if (FeatureFlags.isFindPageMyGameModuleHidden() && recommendListResult != null && recommendListResult.getData() != null){
            List<RecommendList> searchList = recommendListResult.getData().getRecommendList();
            if (searchList != null && searchList.size() > 0) {
                // 使用迭代器遍历列表以安全删除元素
                Iterator<RecommendList> iterator = searchList.iterator();
                while (iterator.hasNext()) {
                    RecommendList recommendList = iterator.next();
                    if ("FWJB".equals(recommendList.getJumpCommand())) {
                        iterator.remove();
                    }
                }
            }
        }
        return recommendListResult;
    }

    @Override
    public void uiDataError(VolleyError error) {
        PageResultHandler.handleError(view, error, page);

    }

    @Override
    public void uiDataSuccess(Object data) {
        RecommendListResult result = (RecommendListResult) data;
        if (result == null) {
            PageResultHandler.handleStatus(view, page);
        } else {
            if (result.code == 1) {
               pageInfo = result.getData().getPags();
                PageResultHandler.handleResult(view, page, data, pageInfo);
            } else {
                PageResultHandler.handleStatus(view, page);
            }
        }
    }

    /**
     * Shows the loading screen and requests page index 1.
     */
    public void refreshRecommend(int page, String key, int pageSize) {
        if (NetworkUtils2.isNetworkAvailable(this.context)) {
            host.showLoading();
            this.page = page;
            request.searchToolBox(key, 1, executor, context);
        } else {
            host.showLoadFailed();
        }
    }

    /**
     * Requests the page after pageInfo's current one; for example, current page 2 requests index
     * 3. The page argument is only saved for result handling.
     */
    public void loadMoreRecommend(int page, String key, int pageSize) {
        if (NetworkUtils2.isNetworkAvailable(this.context)) {
            this.page = page;
            request.searchToolBox(key, pageInfo.getCurrentPage() + 1, executor, context);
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

    public static VolleyCallback getView(RecommendPresenter presenter) {
        return presenter.view;
    }

    public static int getPage(RecommendPresenter presenter) {
        return presenter.page;
    }
}
