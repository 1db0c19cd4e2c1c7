/*
 * Keeps a flag that showLoading clears and that showContent and showEmpty set again. While the
 * flag is set, isCanceled shows the failed view, calls onProgress(1) and returns true; otherwise
 * it returns false.
 */
package com.zalrezo.mobileanjian.vip.ddy.fragment;

import d.h.g.c.f.callback.ProgressListener;

public abstract class LoadStateHttpFragment extends LoadStateFragment implements ProgressListener {
    private boolean loadAllowed = true;

    @Override
    public boolean isCanceled() {
        if (loadAllowed) {
            showFailed();
            onProgress(1);
            return true;
        }
        return false;
    }

    @Override
    public void showLoading() {
        // The flag changes before the superclass queues the view change.
        loadAllowed = false;
        super.showLoading();
    }

    @Override
    public void showContent() {
        loadAllowed = true;
        super.showContent();
    }

    @Override
    public void showEmpty() {
        loadAllowed = true;
        super.showEmpty();
    }

}
