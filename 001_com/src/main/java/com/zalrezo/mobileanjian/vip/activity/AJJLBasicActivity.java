package com.zalrezo.mobileanjian.vip.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.zalrezo.mobileanjian.vip.R;

import app.callback.MessageSink;

/**
 * 带 Toolbar 和 Fragment 容器的 Activity 基类
 */
public abstract class AJJLBasicActivity extends BasicActivity implements MessageSink {

    public Toolbar toolbar;
    public FrameLayout fragmentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This call runs the base class init chain, so initView below has already set toolbar and
        // fragmentContainer before onCreate returns.
        setContentView(R.layout.activity_base);

    }

    @Override
    public void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fragmentContainer = (FrameLayout) findViewById(R.id.framelayout_fragment);
    }

    /**
     * The containerId argument is ignored. Every fragment goes into framelayout_fragment from
     * activity_base.
     */
    @Override
    public void replaceFragment(String fragmentName, int containerId, boolean forceUse, Object data) {
        super.replaceFragment(fragmentName, R.id.framelayout_fragment, forceUse, data);
    }

    @Override
    public void dispatch(String opt, boolean forceUse, Object param) {
        replaceFragment(opt, R.id.framelayout_fragment, forceUse, param);
    }

    /**
     * A fragment broadcasts its title (and toolbar options) to the screen that hosts it.
     */
    @Override
    public void broadcast(Object... args) {
        initToolbar(args);
    }

    /**
     * Runs after initView: the title bar, then the screen's fragment.
     */
    @Override
    public void initViewData() {
        initTitleBar();
        initFragment();
    }

    /**
     * Loads the screen's fragment into framelayout_fragment.
     */
    public void initFragment() {
    }

    /**
     * Sets the toolbar from what the fragment broadcasts; args[0] is its title.
     */
    public void initToolbar(Object... args) {
    }

    public void initTitleBar() {
    }

    public void initListener() {
    }

    public void initDataAfterView() {
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void preInitView() {

    }

    @Override
    public void notifyEvent(String event) {

    }

    /**
     * The last step of the set-up: listeners, then the data that needs the views.
     */
    @Override
    public void afterInitView() {
        initListener();
        initDataAfterView();
    }

}
