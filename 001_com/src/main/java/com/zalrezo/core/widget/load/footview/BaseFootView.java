package com.zalrezo.core.widget.load.footview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalrezo.core.widget.load.inf.IListViewLoadCallBack;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.load.listview.BaseListView;

/**
 * The row under a list that shows the load-more state; a tap on it asks for the next page, either
 * from loadMorePresenter (the BaseListView it belongs to) or from mCallBack. The newer foot views
 * override the show* methods, the older ones the ILoadViewState methods, which lead to them.
 */
public class BaseFootView extends LinearLayout implements ILoadViewState {

    public BaseListView loadMorePresenter;
    public IListViewLoadCallBack mCallBack;

    public BaseFootView(Context context) {
        super(context);
    }

    public BaseFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The next page is loading. */
    public void showLoading() {
    }

    /** More pages can be loaded. */
    public void showLoadMore() {
    }

    /** There is nothing more to load. */
    public void showEmpty() {
    }

    public void showFootView() {
    }

    public void hideFootView() {
    }

    public void onLoadStart() {
        showLoading();
    }

    @Override
    public void onLoadSuccess() {
        showLoadMore();
    }

    @Override
    public void onLoadEmpty() {
        showEmpty();
    }

    @Override
    public void onLoadFailed() {
        showLoadMore();
    }

    @Override
    public void onLoadComplete() {
    }
}
