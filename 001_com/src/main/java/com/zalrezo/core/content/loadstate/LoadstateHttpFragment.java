/*
 * Reload gate over LoadStateFragment: reloadEnabled starts true, becomes false on showContent, and
 * becomes true again on showEmpty or showLoading.
 */
package com.zalrezo.core.content.loadstate;

import app.ui.state.Selectable;

/**
 * 属于 {@link com.zalrezo.core.content.loadstate.LoadStateFragment} 的扩展实现
 * 主要是提供一个可重试的状态加载页面框架
 *
 * @see com.zalrezo.core.content.loadstate.LoadstateHttpActivity
 */
public abstract class LoadstateHttpFragment extends LoadStateFragment implements Selectable {

    public boolean reloadEnabled;

    public LoadstateHttpFragment() {
        reloadEnabled = true;
    }

    @Override
    public void showContent() {
        reloadEnabled = false;
        super.showContent();
    }

    @Override
    public void showEmpty() {
        reloadEnabled = true;
        super.showEmpty();
    }

    @Override
    public void showLoading() {
        reloadEnabled = true;
        super.showLoading();
    }

    /**
     * Only while the gate is open does this post code 0, call setMode(1) and return true.
     * Otherwise it returns false with no side effect. showLoadFailed and showRefreshing leave the
     * gate unchanged.
     */
    @Override
    public boolean reload() {
        if (reloadEnabled) {
            // Code 0: the loading view shows while the load runs again.
            showLoadFailed();
            setMode(1);
            return true;
        }
        return false;
    }
}
