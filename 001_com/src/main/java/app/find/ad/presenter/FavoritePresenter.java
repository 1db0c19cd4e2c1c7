/*
 * Loads the user's favourite list into a paged view and deletes single favourites. List loads go
 * through the inherited executor. The overridden getData and uiDataSuccess parse a
 * FavoriteListResult and pass it to PageResultHandler with the page number saved at request time
 * and no page info. Deletion runs on a requester supplied by the caller, so its result goes to
 * that requester's callbacks.
 */
package app.find.ad.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FavoriteListResult;

import app.http.VolleyRequester;
import app.ui.state.StatefulView;
import app.list.result.PageResultHandler;
import app.find.callback.VolleyCallback;
import app.find.request.FavoriteRequester;
import app.util2.JsonUtil;
import app.util2.NetworkUtils2;

public class FavoritePresenter extends BaseAdPresenter {

    public VolleyCallback view;
    public Context context;
    public FavoriteRequester favoriteRequest;
    /**
     * Page number of the last list request, handed back to PageResultHandler; the request itself
     * sends no page.
     */
    public int page;

    public FavoritePresenter(Context context, VolleyCallback view, StatefulView statefulView) {
        super(statefulView);
        this.view = view;
        this.context = context;
        favoriteRequest = new FavoriteRequester();
    }

    @Override
    public void loadNextPage(int page) {
    }

    @Override
    public void loadFirstPage(int page) {
        if (NetworkUtils2.isNetworkAvailable(this.context)) {
            host.showLoading();
            this.page = page;
            favoriteRequest.loadFavoriteList(executor, context);
        } else {
            host.showLoadFailed();
        }
    }

    /**
     * Same request as loadFirstPage without the loading screen. Offline it also stops the view's
     * refresh indicator.
     */
    public void reloadFavorites(int page) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            this.page = page;
            favoriteRequest.loadFavoriteList(executor, context);
        } else {
            view.stopRefreshing();
            host.showLoadFailed();
        }
    }

    public void cancelRequests() {
        executor.cancelRequests();
    }

    @Override
    public Object getData(String data) {
        return JsonUtil.fromJson(data, FavoriteListResult.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
        PageResultHandler.handleError(view, error, page);
    }

    @Override
    public void uiDataSuccess(Object data) {
        FavoriteListResult result = (FavoriteListResult) data;
        if (result.code == 1) {
            PageResultHandler.handleResult(view, page, data, null);
        } else {
            PageResultHandler.handleStatus(view, page);
        }
    }

    /**
     * Deletes the favourite with this id (the "my collection" screen's delete). Runs on the
     * caller's requester, so its response goes to that requester's callbacks, not this
     * presenter's. userId must be non-null because it is unboxed.
     */
    public void loadFavoriteList(VolleyRequester requester, Context context, Long userId) {
        host.showLoading();
        favoriteRequest.deleteFavoriteItem(requester, context, userId.longValue());
    }
}
