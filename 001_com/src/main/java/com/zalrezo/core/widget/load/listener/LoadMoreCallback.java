package com.zalrezo.core.widget.load.listener;

/**
 * Asked for the next page when a BaseListView is scrolled to its end or its foot view is tapped.
 */
public interface LoadMoreCallback {

    void onLoadMore();
}
