package com.zalrezo.core.widget.load.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrezo.core.widget.load.listener.LoadMoreCallback;
import com.zalrezo.core.widget.load.listview.BaseListView;

/**
 * Pull to refresh around a BaseListView that loads page by page: a pull asks the refresh
 * listener, the end of the list asks the LoadMoreCallback. initView finds the list (its first
 * BaseListView child); subclasses may find it by id and add their foot view.
 */
public class ReDefaultSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Told when the user touches the list (search pages hide the keyboard then).
     */
    public interface TouchCallBackListener {
        void onTouchCallBack();
    }

    public BaseListView listView;
    public TouchCallBackListener touchCallBackListener;

    public ReDefaultSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseListView) {
                listView = (BaseListView) child;
                return;
            }
        }
    }

    public BaseListView getListView() {
        return listView;
    }

    public void setListeners(LoadMoreCallback loadMoreCallback, OnRefreshListener refreshListener) {
        listView.setLoadMoreCallback(loadMoreCallback);
        setOnRefreshListener(refreshListener);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void addHeader(View header) {
        listView.addHeaderView(header);
    }

    public void setTouchCallBackListener(TouchCallBackListener touchCallBackListener) {
        this.touchCallBackListener = touchCallBackListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchCallBackListener != null) {
            touchCallBackListener.onTouchCallBack();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the refresh spinner; the caller starts the load.
     */
    public void refresh() {
        setRefreshing(true);
    }

    /**
     * Back to the first page: no spinner, scroll loading on, the foot view ready for more.
     */
    public void reset() {
        setRefreshing(false);
        listView.setScrollLoad(true);
        listView.loadComplete();
    }

    public void resetAndRefresh() {
        reset();
        refresh();
    }
}
