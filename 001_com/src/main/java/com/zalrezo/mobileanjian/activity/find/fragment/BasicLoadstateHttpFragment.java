package com.zalrezo.mobileanjian.activity.find.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.inf.FragmentOpera;

/**
 * The older find pages' load-state base: the newer one under the older hook names, as
 * fragment.BasicFragment gives them to plain pages. The content view (getContentView) is kept in
 * mContentView, next to which the state views are placed.
 */
public abstract class BasicLoadstateHttpFragment extends com.zalrezo.mobileanjian.vip.activity.find.fragment.BasicLoadstateHttpFragment {
    public FragmentOpera fragmentOpera;
    public View mContentView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentOpera) {
            fragmentOpera = (FragmentOpera) activity;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    /**
     * Once the view exists: its data, its listeners, then the host's toolbar.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataAfterView();
        initListener();
        initActionbar();
    }

    @Override
    public View createFooterView() {
        mContentView = getContentView();
        return mContentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && fragmentOpera != null) {
            fragmentOpera.setCurrentTag(getClass().getName());
            initActionbar();
        }
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract View getContentView();

    public void initDataAfterView() {
    }

    public void initListener() {
    }

    public void initActionbar() {
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void setupListeners() {
    }
}
