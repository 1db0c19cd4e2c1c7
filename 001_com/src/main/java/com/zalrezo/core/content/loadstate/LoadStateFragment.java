/*
 * Fragment version of the load-state switcher, with a fifth retry view. onCreateView builds the
 * fragment view through the superclass, then hideAll fetches the views once through the subclass
 * getters, createFooterView and createHeaderView. Each show method only posts a message code to
 * stateHandler, which sets the visibilities later on its Looper thread.
 */
package com.zalrezo.core.content.loadstate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.content.CYJHFragment;

import app.ui.state.StatefulView;

/**
 * 加载状态 Fragment：通过 Handler 在加载中、加载失败、空数据、重试和内容视图之间切换显示。
 */
public abstract class LoadStateFragment extends CYJHFragment implements StatefulView {

    public View loadingView;
    public View loadFailedView;
    public View contentView;
    public View retryView;
    public View emptyView;

    /**
     * Guards hideAll, so a second onCreateView on the same instance keeps the views found the
     * first time instead of fetching them again.
     */
    public boolean initialized = false;

    /**
     * Bound to the Looper of the constructing thread. Codes 0 to 4 each leave exactly one of the
     * five views VISIBLE and set the rest GONE, and other codes do nothing. A message handled
     * before hideAll has run finds null views.
     */
    public Handler stateHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingView.setVisibility(View.VISIBLE);
                    loadFailedView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                    break;

                case 1:
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    break;

                case 3:
                    // Before revealing the content, code 3 lets the subclass stop its refresh
                    // indicator.
                    hideRefreshing();
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    retryView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    break;

                // Code 4 is the code showRefreshing posts, and it reveals retryView, which hideAll
                // takes from createHeaderView.
                case 4:
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    retryView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void showContent() {
        stateHandler.sendEmptyMessage(3);
    }

    @Override
    public void showEmpty() {
        stateHandler.sendEmptyMessage(2);
    }

    @Override
    public void showLoading() {
        stateHandler.sendEmptyMessage(1);
    }

    @Override
    public void showLoadFailed() {
        stateHandler.sendEmptyMessage(0);
    }

    /**
     * hideAll runs after the superclass has produced the view and before it is returned, so any
     * state message handled after this call finds the views set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hideAll();
        return view;
    }

    @Override
    public void hideAll() {
        if (initialized) {
            return;
        }

        contentView = createFooterView();
        loadingView = getLoadingView();
        loadFailedView = getLoadFailedView();
        emptyView = getEmptyView();
        retryView = createHeaderView();

        initialized = true;
    }

    @Override
    public void showRefreshing() {
        stateHandler.sendEmptyMessage(4);
    }

    @Override
    public abstract void hideRefreshing();
}
