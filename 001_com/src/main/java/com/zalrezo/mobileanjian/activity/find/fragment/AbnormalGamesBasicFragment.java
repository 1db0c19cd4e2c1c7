/*
 * Base for a pull-to-refresh list screen whose pages load over Volley. It inflates the layout,
 * sends the list's load-more and pull-down gestures to three abstract loaders, and maps each load
 * outcome to a list-footer or page state. Subclasses supply firstLoadData, loadDataNextPage and
 * onRepeatRefresh, and their presenters call back the outcome methods here. A successful first or
 * repeat load turns scroll loading on, and the last page turns it off. The failure, empty and
 * no-network pages all retry by calling firstLoadData.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.zalrezo.core.widget.load.listener.LoadMoreCallback;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;

public abstract class AbnormalGamesBasicFragment extends BasicLoadstateHttpFragment implements FindBasicInf {


    protected FindSwipeRefreshLayout findSwipeRefreshLayout;

    protected LinearLayout mHeadLinearLayout;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abnormal_games, container, false);
        findSwipeRefreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        // Prepares the refresh layout's inner views right after lookup, before initListener and
        // the load callbacks use its list.
        findSwipeRefreshLayout.initView();
        mHeadLinearLayout= (LinearLayout) view.findViewById(R.id.ll_head_title);
        return view;
    }

    @Override
    public void initListener() {
        // A load-more on the list goes to loadDataNextPage, and a pull-down goes to
        // onRepeatRefresh.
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
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(getString(R.string.str_abnormal_game_title));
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
     * A failed first load shows the empty page rather than the failure page, while a failed pull
     * refresh below shows the failure page.
     */
    @Override
    public void firstLoadDataError(VolleyError error) {
        onLoadEmpty();
    }


    @Override
    public void repeatLoadDataSuccess(Object t) {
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
     * Results for later pages change only the list footer and leave the page-level state as it is.
     */
    @Override
    public void moreLoadDataSuccess(Object t) {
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
     * Called once the last page has arrived: turns off scroll loading and hides the load-more
     * footer.
     */
    @Override
    public void loadDataSuccessAndLast() {
        findSwipeRefreshLayout.getListView().setScrollLoad(false);
        findSwipeRefreshLayout.getListView().hideLoadMoreFooter();
    }

    public void loadDataButNotNetwork() {

    }

    /**
     * Posting defers setRefreshing to the view's message queue, so the spinner change runs on the
     * UI thread after pending view work, whichever thread calls this.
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

    @Override
    public View getLoadingView() {
        return LoadstatueViewFactory.getLoadingView(getActivity().getApplicationContext(), mContentView);
    }



    /**
     * Each state page is built around mContentView on the application context, and calls
     * firstLoadData when clicked.
     */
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




}
