/*
 * Supplies the loading, empty, retry and network-error views for LoadStateHttpFragment by passing
 * the application context and the inherited noNetworkView to ViewStateHelper. Progress and retry
 * do nothing, and the attach and hidden-change overrides only defer to the parent.
 */
package com.zalrezo.mobileanjian.vip.ddy.fragment;

import android.app.Activity;
import android.view.View;

import app.dialogs.ViewStateHelper;

public abstract class BasicLoadStateHttpFragment extends LoadStateHttpFragment {

    @Override
    public View getLoadingView() {
        // getActivity() is dereferenced, so each of these getters needs the fragment to be
        // attached to an activity.
        return ViewStateHelper.createLoadingView(getActivity().getApplicationContext(), noNetworkView);
    }

    @Override
    public View getEmptyView() {
        return ViewStateHelper.createEmptyDataView(getActivity().getApplicationContext(), noNetworkView, null);
    }

    @Override
    public View getErrorView() {
        return ViewStateHelper.createRetryView(getActivity().getApplicationContext(), noNetworkView, null);
    }

    @Override
    public View getLoadFailedView() {
        return ViewStateHelper.createNetErrorView(getActivity().getApplicationContext(), noNetworkView, null);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void retry() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

}
