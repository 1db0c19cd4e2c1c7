/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.core.adapter;

import android.app.Activity;

import com.qy.sdk.core.callback.ApkInfoCallback;
import com.qy.sdk.core.model.AdRequest;

public abstract class BaseMediaAdapter extends BaseAdapter {

    protected BaseMediaAdapter(Activity activity, AdRequest request) {
        super(activity, request, null);
    }

    public void load() {
    }

    public void prepare() {
    }

    public void show(Activity activity) {
    }

    public void showInHostActivity() {
    }

    public void close() {
    }

    public int getVideoDuration() {
        return 0;
    }

    public void fetchDownloadInfo(ApkInfoCallback callback) {
    }

    public void sendBidResult(int ecpm, int level) {
    }

    public void sendBidResultWithAdn(int ecpm, int level, String adnId) {
    }
}
