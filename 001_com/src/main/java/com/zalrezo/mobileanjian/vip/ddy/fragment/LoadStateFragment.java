/*
 * Switches a page among five state views (loading, empty, failed, no network, content) by posting
 * message codes 0 to 4 to a handler. Each code makes one view visible and hides the other four.
 * The views are looked up once in showNetworkError, which onCreateView calls after the superclass
 * has created the view. Because the show methods only queue a message, the visible view changes
 * later on the handler's looper, not during the call.
 */
package com.zalrezo.mobileanjian.vip.ddy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.content.CYJHFragment;

import d.h.g.c.f.callback.PageStateView;

public abstract class LoadStateFragment extends CYJHFragment implements PageStateView {
    /**
     * Set after the first lookup, so later calls to showNetworkError keep the views found first.
     */
    private boolean viewsReady = false;
    private View contentView;
    private View emptyView;
    private View loadingView;
    public View noNetworkView;
    private View loadFailedView;

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment.
     * Overriding dispatchMessage handles each message directly by its code.
     */
    private Handler sHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingView.setVisibility(View.VISIBLE);
                    loadFailedView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    break;
                case 1:
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    break;
                case 2:
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.VISIBLE);
                    noNetworkView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    break;
                case 3:
                    // Code 3 calls the subclass's retry before switching to the no-network view.
                    retry();
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    break;
                case 4:
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public abstract void retry();

    @Override
    public void showFailed() {
        sHandler.sendEmptyMessage(2);
    }

    @Override
    public void showEmpty() {
        sHandler.sendEmptyMessage(1);
    }

    @Override
    public void showContent() {
        sHandler.sendEmptyMessage(3);
    }

    @Override
    public void showLoading() {
        sHandler.sendEmptyMessage(0);
    }

    @Override
    public void restoreState() {
        sHandler.sendEmptyMessage(4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass creates the view first, so the getters called in showNetworkError can
        // find their views.
        View inflatedView = super.onCreateView(inflater, container, savedInstanceState);
        showNetworkError();
        return inflatedView;
    }

    @Override
    public void showNetworkError() {
        // Any call after the first lookup returns at once without touching the views.
        if (viewsReady) {
            return;
        }
        noNetworkView = getContentView();
        loadingView = getLoadingView();
        loadFailedView = getLoadFailedView();
        emptyView = getEmptyView();
        contentView = getErrorView();
        viewsReady = true;
    }
}
