/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.core.adapter;

import android.app.Activity;

import com.qy.sdk.core.callback.ApkInfoCallback;
import com.qy.sdk.core.model.AdRequest;

public abstract class BaseRewardAdapter extends BaseAdapter {

    protected BaseRewardAdapter(Activity activity, AdRequest request) {
        super(activity, request, null);
    }

    public void loadAd() {
    }

    public void showAd() {
    }

    public int getVideoDuration() {
        return 0;
    }

    public void fetchApkInfo(ApkInfoCallback callback) {
    }

    public void reportWin(int ecpm, int secondEcpm) {
    }

    public void reportLoss(int ecpm, int reason, String adnId) {
    }
}
