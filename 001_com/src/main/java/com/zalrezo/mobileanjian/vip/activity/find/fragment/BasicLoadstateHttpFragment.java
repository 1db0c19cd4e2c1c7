/*
 * Common base for the find pages that load over HTTP. It builds the loading, empty, failed and
 * unstable-network views from LoadstatueViewFactory without click listeners, and maps each
 * ILoadState report to the matching show call. It takes the host activity as a MessageSink in
 * onAttach, tells it the page class name whenever the page is shown again, and marks page start
 * and end for MobclickAgent analytics in onResume and onPause.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.app.Activity;
import android.view.View;

import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.core.content.loadstate.LoadstateHttpFragment;
import com.umeng.analytics.MobclickAgent;

import app.callback.MessageSink;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;

public abstract class BasicLoadstateHttpFragment extends LoadstateHttpFragment implements ILoadState {
    /**
     * Stays null when the host activity is not a MessageSink; onHiddenChanged checks for that.
     */
    public MessageSink activityCallback;
    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public View getEmptyView() {
        // A null listener leaves the retry button without action; subclasses override these
        // methods to pass one.
        return LoadstatueViewFactory.getLoadEmpty(getActivity().getApplicationContext(), contentView, null);
    }

    @Override
    public View getLoadFailedView() {
        return LoadstatueViewFactory.getLoadFailed(getActivity().getApplicationContext(), contentView, null);
    }

    @Override
    public View getLoadingView() {
        return LoadstatueViewFactory.getLoadingView(getActivity().getApplicationContext(), contentView);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MessageSink) {
            activityCallback = (MessageSink) activity;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && activityCallback != null) {
            // Runs only when the page becomes visible, and repeats finishViewSetup so the title is
            // sent again.
            activityCallback.notifyEvent(this.getClass().getName());
            finishViewSetup();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The simple class name is the page key, so start and end calls from onResume and onPause
        // pair up.
        MobclickAgent.onPageEnd(getClass().getSimpleName());

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    @Override
    public View createHeaderView() {
        return LoadstatueViewFactory.getLoadNetInstability(getActivity().getApplicationContext(), contentView, null);
    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    public void hideRefreshing() {

    }

    /**
     * The presenters report a load's state through ILoadState; the page shows it.
     */
    @Override
    public void onLoadStart() {
        showLoading();
    }

    @Override
    public void onLoadSuccess() {
        showContent();
    }

    @Override
    public void onLoadFailed() {
        showLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        showEmpty();
    }

    @Override
    public void onLoadNotNetwork() {
        // No-network uses the failed view, and getNotNetworkView returns that same view.
        showLoadFailed();
    }

    @Override
    public View getNotNetworkView() {
        return loadFailedView;
    }

    /**
     * Whether a reload may run now (LoadstateHttpFragment keeps it in reloadEnabled).
     */
    @Override
    public boolean isEnabled() {
        return reloadEnabled;
    }
}
