/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qy.sdk.core.callback.ApkInfoCallback;
import com.qy.sdk.core.model.AdEventListener;
import com.qy.sdk.core.model.AdRequest;

public abstract class BaseSplashAdapter extends BaseAdapter {

    protected ViewGroup container;
    protected View skipContainer;
    protected boolean showOnLoad;

    protected BaseSplashAdapter(Activity activity, AdRequest request, ViewGroup container, View skipContainer,
                                boolean showOnLoad, AdEventListener eventListener) {
        super(activity, request, eventListener);
        this.container = container;
        this.skipContainer = skipContainer;
        this.showOnLoad = showOnLoad;
    }

    public void fetchAndLoad() {
    }

    public void preloadAd() {
    }

    public void showSplash() {
    }

    public boolean isAdReady() {
        return false;
    }

    public void fetchApkInfo(ApkInfoCallback callback) {
    }

    public void reportWin(int ecpm, int secondEcpm) {
    }

    public void reportLoss(int ecpm, int reason, String adnId) {
    }
}
