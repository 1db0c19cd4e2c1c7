/*
 * Abstract base for the find-section list screens: createView inflates a layout holding a
 * FindSwipeRefreshLayout, and setupListeners routes its pull-to-refresh to refresh() and its
 * scroll-to-end to loadMore(). The empty, failed and network-instability views all call
 * retryLoad() on click, so subclasses supply these three loaders plus their own data handling. The
 * A, B and C network callbacks switch the list's footer state: success A and C turn scroll loading
 * back on, success B and onLoadDone call loadComplete, error C shows a load-more error, and errors
 * A and B show the empty view.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import com.zalrezo.core.widget.load.listener.LoadMoreCallback;
import app.find.callback.ExtendedVolleyCallback;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;

/**
 * 列表的封装
 */
public abstract class FindBasicFragment extends BasicLoadstateHttpFragment  implements View.OnClickListener, ExtendedVolleyCallback {

    /**
     * Set in createView; every list, footer and spinner call below goes through it, so createView
     * must run before setupListeners or any callback.
     */
    public FindSwipeRefreshLayout refreshLayout;

    // 当前无论是否登录都返回false
    public boolean checkLogin() {
        if (UserInfoManager.getInstance().isLogin()) {
        }
        return false;
    }

    @Override
    public View createView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        final View layout = aInflater.inflate(R.layout.fragment_find_basic, aContainer, false);
        refreshLayout = (FindSwipeRefreshLayout) layout.findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        // Scroll loading starts on; onLoadCancel turns it off, and only onSuccessA and onSuccessC
        // in this class turn it back on.
        refreshLayout.getListView().setScrollLoad(true);
        return layout;
    }

    @Override
    public void setupListeners() {
        refreshLayout.setListeners(new LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void retryLoad();

    @Override
    public View getEmptyView() {
        return LoadstatueViewFactory.getLoadEmpty(getActivity().getApplicationContext(), contentView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryLoad();
            }
        });
    }


    @Override
    public View getLoadFailedView() {
        return LoadstatueViewFactory.getLoadFailed(getActivity().getApplicationContext(), contentView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryLoad();
            }
        });
    }

    @Override
    public View getLoadingView() {
        return LoadstatueViewFactory.getLoadingView(getActivity().getApplicationContext(), contentView);
    }

    @Override
    public void hideRefreshing() {
        // Posting runs setRefreshing on the main thread after the current work; showRefreshing
        // posts the same way, so a show and a hide issued in a row apply in that order.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void startRefreshing() {
        // startRefreshing and stopRefreshing only forward to the posted show and hide methods.
        showRefreshing();
    }

    @Override
    public void stopRefreshing() {
        hideRefreshing();
    }

    @Override
    public void showRefreshing() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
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
    public void onLoadCancel() {
        // Turns scroll loading off and shows the no-more-data footer in its place.
        refreshLayout.getListView().setScrollLoad(false);
        refreshLayout.getListView().showNoMoreData();
    }

    @Override
    public void onLoadRetry() {

    }

    @Override
    public View createFooterView() {
        // Hands the refresh layout itself to the base class as the footer view, while
        // createHeaderView supplies the network-instability view with a retry click.
        return refreshLayout;
    }

    @Override
    public View createHeaderView() {
        return LoadstatueViewFactory.getLoadNetInstability(getActivity().getApplicationContext(), contentView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryLoad();
            }
        });
    }

    @Override
    public void onLoadDone() {
        refreshLayout.getListView().loadComplete();
    }





    @Override
    public void onSuccessC(Object aObject) {
        refreshLayout.getListView().setScrollLoad(true);
    }

    @Override
    public void onErrorC(VolleyError aVolleyError) {
        // A failed next-page request leaves the loaded rows in place and only switches the footer
        // to its error state.
        refreshLayout.getListView().showLoadMoreError();
    }

    @Override
    public void onSuccessB(Object aObject) {
        refreshLayout.getListView().loadComplete();
    }

    @Override
    public void onErrorB(VolleyError aVolleyError) {

        showEmpty();
    }


    @Override
    public void onSuccessA(Object aObject) {
        refreshLayout.getListView().setScrollLoad(true);
    }


    @Override
    public void onErrorA(VolleyError aVolleyError) {
        showEmpty();
    }
}
