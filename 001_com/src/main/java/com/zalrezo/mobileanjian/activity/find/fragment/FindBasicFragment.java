/*
 * Base for the find screens' paged lists. It inflates a pull-to-refresh list, turns scroll loading
 * on at once, forwards load-more and pull-down gestures to abstract loaders, and maps each Volley
 * load outcome to a list or page state. Subclasses provide the three loaders, and also onClick,
 * because this abstract class declares View.OnClickListener without implementing it. isAccountVip
 * reads login state from two singleton managers.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.zalrezo.core.widget.load.listener.LoadMoreCallback;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.syterex.gundam.model.LoginResultInfo;
import com.syterex.gundam.sdkcallback.SyteRexManager;

public abstract class FindBasicFragment extends BasicLoadstateHttpFragment implements View.OnClickListener, FindBasicInf {

    protected FindSwipeRefreshLayout findSwipeRefreshLayout;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_basic, container, false);
        findSwipeRefreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        findSwipeRefreshLayout.initView();
        // Scroll loading starts enabled here, before any data has loaded.
        findSwipeRefreshLayout.getListView().setScrollLoad(true);
        return view;
    }

    @Override
    public void initListener() {
        // A load-more calls loadDataNextPage, and a pull-down calls onRepeatRefresh.
        this.findSwipeRefreshLayout.setListeners(new LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                loadDataNextPage();
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRepeatRefresh();
            }
        });
    }


    @Override
    public View getContentView() {
        return findSwipeRefreshLayout;
    }

    @Override
    public void firstLoadDataSuccess(Object t) {
        findSwipeRefreshLayout.getListView().setScrollLoad(true);
    }

    @Override
    public void firstLoadDataSuccessAndEmpty() {
        onLoadEmpty();
    }

    /**
     * A failed first or repeat load shows the failure page, whose click retries through
     * firstLoadData; an empty result shows the empty page instead.
     */
    @Override
    public void firstLoadDataError(VolleyError error) {
        onLoadFailed();
    }


    @Override
    public void repeatLoadDataSuccess(Object obj) {
        findSwipeRefreshLayout.getListView().setScrollLoad(true);
    }

    @Override
    public void repeatLoadDataSuccessAndEmpty() {
        onLoadEmpty();
    }

    @Override
    public void repeatLoadDataError(VolleyError error) {
        onLoadFailed();
    }

    /**
     * Next-page outcomes change only the list footer: load complete, no more data, or a load-more
     * error.
     */
    @Override
    public void moreLoadDataSuccess(Object obj) {
        findSwipeRefreshLayout.getListView().loadComplete();
    }

    @Override
    public void moreLoadDataSuccessAndEmpty() {
        findSwipeRefreshLayout.getListView().showNoMoreData();
    }

    @Override
    public void moreLoadDataError(VolleyError error) {
        findSwipeRefreshLayout.getListView().showLoadMoreError();
    }

    /**
     * Once the last page arrives, scroll loading is off and the footer hidden, until a successful
     * first or repeat load turns scroll loading back on.
     */
    @Override
    public void loadDataSuccessAndLast() {
        findSwipeRefreshLayout.getListView().setScrollLoad(false);
        findSwipeRefreshLayout.getListView().hideLoadMoreFooter();
    }

    /**
     * Empty here; a subclass can override it to react when a load is attempted without a network.
     */
    public void loadDataButNotNetwork() {

    }

    /**
     * Both spinner methods post to the view's queue, so setRefreshing runs on the UI thread in
     * order with pending view work.
     */
    @Override
    public void showLoading() {
        findSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                findSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        findSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                findSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * State pages are built on the application context around mContentView. The failure, empty and
     * no-network pages all retry with firstLoadData when clicked.
     */
    @Override
    public View getLoadingView() {
        return LoadstatueViewFactory.getLoadingView(getActivity().getApplicationContext(), mContentView);
    }

    @Override
    public View getLoadFailedView() {
        return LoadstatueViewFactory.getLoadFailed(getActivity().getApplicationContext(), mContentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLoadData();
            }
        });
    }

    @Override
    public View getEmptyView() {
        return LoadstatueViewFactory.getLoadEmpty(getActivity().getApplicationContext(), mContentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLoadData();
            }
        });
    }

    @Override
    public View getNotNetworkView() {
        return LoadstatueViewFactory.getLoadNotNetwork(getActivity().getApplicationContext(), mContentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLoadData();
            }
        });
    }

    /**
     * 加载更多
     */
    protected abstract void loadDataNextPage();

    /**
     * 下拉刷新
     */
    protected abstract void onRepeatRefresh();

    /**
     * 第一次刷新数据
     */
    protected abstract void firstLoadData();

    /**
     * VIP requires being logged in to both UserInfoManager and SyteRexManager, plus IsVip equal to
     * 1. Null user info or any other IsVip value gives false.
     */
    public boolean isAccountVip() {
        // The VIP flag comes only from SyteRexManager's user info; UserInfoManager contributes
        // just its login check.
        boolean isVIP = false;
        if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
            LoginResultInfo loginResultInfo = SyteRexManager.getInstance().getUserInfo();
            if (loginResultInfo != null && loginResultInfo.IsVip == 1)
                isVIP = true;
            else
                isVIP = false;
        } else {
            isVIP = false;
        }
        return isVIP;
    }


}
