package com.zalrezo.core.content;

import android.view.View;
import android.view.ViewGroup;

import app.ui.state.ViewLifecycle;

/**
 * 封装 Activity 基类，初始化用户界面，包括 {@link #initParams()}、{@link #initView()} 等初始化过程。
 */
public abstract class CYJHActionBarActivity extends CYJHActivity implements ViewLifecycle {

    /**
     * Empty by default. It runs on every setContentView call, after preInitView and before initView.
     */
    public void initParams() {
    }

    /**
     * 设置布局后依次执行各初始化回调
     */
    public void initPage() {
        preInitView();
        initParams();
        initView();
        initViewData();
        setupListeners();
    }


    /**
     * Every setContentView overload runs initPage after the layout is set, so the setup callbacks
     * run again on each call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initPage();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initPage();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initPage();
    }

    @Override
    public void preInitView() {
    }

}
