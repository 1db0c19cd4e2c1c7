/*
 * Activity that keeps four state views, for loading, load-failed, content and empty, and picks the
 * visible one through messages posted to its own Handler. After each setContentView, hideAll looks
 * the views up once through getLoadingView, getLoadFailedView, getEmptyView and createFooterView.
 * The show methods only post a message code, so the visibility change happens later, when the
 * Handler dispatches the message.
 */
package com.zalrezo.core.content.loadstate;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrezo.core.content.CYJHActionBarActivity;

import app.ui.state.StatefulView;

/**
 * 加载状态 Activity：通过 Handler 在加载中、加载失败、空数据和内容视图之间切换显示。
 */
public abstract class LoadStateActivity extends CYJHActionBarActivity implements StatefulView {

    public View loadingView;
    public View loadFailedView;
    public View contentView;
    public View emptyView;

    /**
     * Set once hideAll has fetched the views. For example, a second setContentView runs initPage
     * again, but hideAll returns at once and the first views are kept.
     */
    public boolean initialized = false;

    /**
     * Created with the Looper of the thread that constructs the activity. Each known code makes
     * one view VISIBLE and the other three GONE, and any other what value is ignored. The views
     * must be assigned before a message is handled.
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
                    break;

                case 1:
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    break;

                case 3:

                    // Before the content appears, code 3 lets the subclass end its refresh
                    // indicator.
                    hideRefreshing();
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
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

    @Override
    public void hideAll() {
        if (initialized) {
            return;
        }

        contentView = createFooterView();
        loadingView = getLoadingView();
        loadFailedView = getLoadFailedView();
        emptyView = getEmptyView();

        initialized = true;
    }

    /**
     * hideAll runs after initView and setupListeners. A show call made from them is queued, so it is
     * handled after the views are assigned.
     */
    @Override
    public void initPage() {
        super.initPage();
        hideAll();
    }

    @Override
    public abstract void hideRefreshing();

}
