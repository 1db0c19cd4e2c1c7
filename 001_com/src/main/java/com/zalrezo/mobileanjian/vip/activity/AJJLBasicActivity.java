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

    @Override
    public void broadcast(Object... args) {

    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onStop2() {

    }

    @Override
    public void notifyEvent(String event) {

    }

    @Override
    public void afterInitView() {

    }

}
