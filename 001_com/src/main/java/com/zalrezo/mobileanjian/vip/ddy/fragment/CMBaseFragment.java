/*
 * Sets up subclasses in a fixed order and gates loadData on two flags, viewCreated and dataLoaded,
 * which onCreateView, onDestroyView and the visibility hint read and reset.
 */
package com.zalrezo.mobileanjian.vip.ddy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment that inflates getLayoutId() and then runs initListeners, initViews and initData in
 * that order. loadData runs once the page is visible and its view exists, whichever comes last,
 * while its data is not yet loaded.
 */
public abstract class CMBaseFragment extends Fragment {
    public View rootView;

    public boolean viewCreated = false;
    /**
     * Nothing here sets this to true, so a subclass must set it inside loadData; otherwise every
     * later visible hint runs loadData again.
     */
    public boolean dataLoaded = false;

    public final String TAG = CMBaseFragment.class.getSimpleName();

    public boolean isPendingLoad() {
        return viewCreated && !dataLoaded;
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void loadData();

    /**
     * Only works after onCreateView has set rootView, since it calls findViewById on it; the cast
     * to T is unchecked.
     */
    public <T extends View> T findView(int viewId) {
        return getRootView().findViewById(viewId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        viewCreated = true;
        initListeners();
        initViews();
        initData();
        // Covers a page that was marked visible before its view existed; at that earlier hint
        // viewCreated was still false, so setUserVisibleHint skipped the load.
        if (getUserVisibleHint() && isPendingLoad()) {
            loadData();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes a recreated view load its data again.
        viewCreated = false;
        dataLoaded = false;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isPendingLoad()) {
                loadData();
            }
        }
    }

    public void onUserVisible() {
    }

}
