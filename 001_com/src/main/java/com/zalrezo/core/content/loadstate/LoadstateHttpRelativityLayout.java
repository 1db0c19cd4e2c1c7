/*
 * Reload gate over LoadstateRelativeLayout. showContent closes it, showEmpty and showLoading open
 * it, and reload posts code 0 and calls setMode(1) only while it is open.
 */
package com.zalrezo.core.content.loadstate;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.state.Selectable;

/**
 * 属于 {@link com.zalrezo.core.content.loadstate.LoadstateRelativeLayout} 的可重试加载扩展实现
 */
public abstract class LoadstateHttpRelativityLayout extends LoadstateRelativeLayout implements Selectable {

    public boolean reloadEnabled;

    /**
     * This is assigned after the super constructor has run initView, the other callbacks and
     * hideAll, so it overrides any value a show call set during them, and every constructor starts
     * with the gate open.
     */
    public LoadstateHttpRelativityLayout(Context context) {
        super(context);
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

    public LoadstateHttpRelativityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        reloadEnabled = true;
    }

    public LoadstateHttpRelativityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reloadEnabled = true;
    }
}
