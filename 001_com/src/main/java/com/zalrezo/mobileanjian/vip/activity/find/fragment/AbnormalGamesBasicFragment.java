/*
 * Base page for the abnormal-games list: it inflates a layout holding a FindSwipeRefreshLayout and
 * a title row, and turns request callbacks into list states. Subclasses supply the three load
 * methods; pull-to-refresh calls loadMorePages, reaching the list end calls loadNextPage, and the
 * retry button on the empty, failed and unstable-network views calls loadFirstPage. The A and C
 * success callbacks turn scroll loading on, while the B callbacks show the load-more footer or its
 * error. createView must run before setupListeners and any callback, since they all go through
 * swipeRefreshLayout.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;

import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import app.find.callback.ExtendedVolleyCallback;
import com.zalrezo.core.widget.load.listener.LoadMoreCallback;

public abstract class AbnormalGamesBasicFragment extends BasicLoadstateHttpFragment implements ExtendedVolleyCallback {
    public LinearLayout headTitleLayout;
    public FindSwipeRefreshLayout swipeRefreshLayout;
    public abstract void loadFirstPage();
    public abstract void loadNextPage();
    public abstract void loadMorePages();

    @Override
    public void finishViewSetup() {
        // Sends the page title to the host activity; BasicLoadstateHttpFragment calls this again
        // each time the page is shown after being hidden.
        activityCallback.broadcast(getString(R.string.str_abnormal_game_title));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View content = inflater.inflate(R.layout.fragment_abnormal_games, container, false);
        swipeRefreshLayout = (FindSwipeRefreshLayout) content.findViewById(R.id.comm_swipe_refresh_ly);
        // The layout is set up here, before setListeners, setAdapter or getListView are called on
        // it.
        swipeRefreshLayout.initView();
        headTitleLayout = (LinearLayout) content.findViewById(R.id.ll_head_title);
        return content;
    }

    @Override
    public void onLoadRetry() {

    }

    @Override
    public void onErrorA(VolleyError error) {
        // A failed A request shows the empty view, whose retry button reruns loadFirstPage.
        showEmpty();
    }

    @Override
    public void onErrorB(VolleyError error) {
        // The error appears in the list footer, so rows already shown stay in place.
        swipeRefreshLayout.getListView().showLoadMoreError();
    }

    @Override
    public void onSuccessA(Object resp) {
        // Turns scroll loading back on; onLoadCancel is the place that turns it off.
        swipeRefreshLayout.getListView().setScrollLoad(true);
    }

    @Override
    public void onSuccessB(Object resp) {
        swipeRefreshLayout.getListView().showLoadMoreFooter();
    }



    @Override
    public void onSuccessC(Object resp) {
        swipeRefreshLayout.getListView().setScrollLoad(true);
    }

    @Override
    public void onErrorC(VolleyError error) {
        swipeRefreshLayout.getListView().showLoadMoreError();
    }

    @Override
    public void onLoadStart() {
        showLoading();
    }

    @Override
    public void onLoadStop() {
        showLoading();
    }

    @Override
    public void setupListeners() {
        // The first listener handles reaching the end of the list and the second handles
        // pull-to-refresh.
        swipeRefreshLayout.setListeners(new LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMorePages();
            }
        });
    }

    @Override
    public void onLoadCancel() {
        // Scroll loading is switched off as well as the footer hidden, so a cancelled load cannot
        // be triggered again by scrolling.
        swipeRefreshLayout.getListView().setScrollLoad(false);
        swipeRefreshLayout.getListView().hideLoadMoreFooter();
    }

    @Override
    public void onLoadDone() {
        swipeRefreshLayout.getListView().loadComplete();
    }

    @Override
    public View getEmptyView() {
        // These overrides replace the base class views, which have no click listener, with ones
        // whose retry button reloads the first page.
        return LoadstatueViewFactory.getLoadEmpty(getActivity().getApplicationContext(), contentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
    }

    @Override
    public View getLoadFailedView() {
        return LoadstatueViewFactory.getLoadFailed(getActivity().getApplicationContext(), contentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
    }

    @Override
    public View getLoadingView() {
        return LoadstatueViewFactory.getLoadingView(getActivity().getApplicationContext(), contentView);
    }

    @Override
    public View createHeaderView() {
        return LoadstatueViewFactory.getLoadNetInstability(getActivity().getApplicationContext(), contentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
    }

    @Override
    public View createFooterView() {
        // The swipe layout itself fills the footer slot of the load-state page, so the list is
        // shown there.
        return swipeRefreshLayout;
    }


    @Override
    public void stopRefreshing() {
        // Posting queues the change on the view's UI thread, so this may be called from request
        // callbacks and runs after any pending layout.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void startRefreshing() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }
}
