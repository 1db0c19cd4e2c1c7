package com.zalrezo.core.widget.load.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zalrezo.core.widget.load.footview.BaseFootView;
import com.zalrezo.core.widget.load.listener.LoadMoreCallback;

/**
 * A ListView that loads page by page: with scroll loading on, reaching the last row asks the
 * LoadMoreCallback for the next page (once, until loadComplete), and the foot view shows the state.
 */
public class BaseListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Also told about the scrolling of the list.
     */
    public interface ScrollListener extends AbsListView.OnScrollListener {
    }

    public BaseFootView footView;
    public LoadMoreCallback loadMoreCallback;
    public ScrollListener mListViewScrollListener;
    public boolean scrollLoad;
    public boolean loading;

    public BaseListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    /**
     * Puts the foot view under the rows (once) and makes this list its load-more presenter.
     */
    public void setFootView(BaseFootView footView) {
        if (this.footView != footView) {
            if (this.footView != null) {
                removeFooterView(this.footView);
            }
            this.footView = footView;
            footView.loadMorePresenter = this;
            addFooterView(footView, null, false);
        }
    }

    public void setLoadMoreCallback(LoadMoreCallback loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    public void setScrollLoad(boolean scrollLoad) {
        this.scrollLoad = scrollLoad;
    }

    public void setmListViewScrollListener(ScrollListener listener) {
        this.mListViewScrollListener = listener;
    }

    /**
     * Asks for the next page unless one is loading already.
     */
    public void loadMore() {
        if (loading || loadMoreCallback == null) {
            return;
        }
        loading = true;
        if (footView != null) {
            footView.showLoading();
        }
        loadMoreCallback.onLoadMore();
    }

    /**
     * The page arrived: more can be loaded.
     */
    public void loadComplete() {
        loading = false;
        if (footView != null) {
            footView.showLoadMore();
        }
    }

    /**
     * The last page arrived: scroll loading stops.
     */
    public void showNoMoreData() {
        loading = false;
        scrollLoad = false;
        if (footView != null) {
            footView.showEmpty();
        }
    }

    /**
     * The page failed: a tap on the foot view tries again.
     */
    public void showLoadMoreError() {
        loading = false;
        if (footView != null) {
            footView.showLoadMore();
        }
    }

    public void showLoadMoreFooter() {
        if (footView != null) {
            footView.showFootView();
        }
    }

    public void hideLoadMoreFooter() {
        if (footView != null) {
            footView.hideFootView();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mListViewScrollListener != null) {
            mListViewScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mListViewScrollListener != null) {
            mListViewScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (scrollLoad && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }
}
