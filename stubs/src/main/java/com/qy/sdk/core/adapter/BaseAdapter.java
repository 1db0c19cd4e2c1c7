/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.core.adapter;

import android.app.Activity;
import android.content.Context;

import com.qy.sdk.core.model.AdEventListener;
import com.qy.sdk.core.model.AdParams;
import com.qy.sdk.core.model.AdRequest;
import com.qy.sdk.core.model.VideoConfig;

/** What every ad adapter holds: where it shows, its request and its listener. */
public abstract class BaseAdapter {

    protected Activity activity;
    protected Context context;
    protected AdParams adParams;
    protected VideoConfig videoConfig;
    protected AdEventListener eventListener;
    protected AdEventListener downloadConfirmListener;

    protected BaseAdapter(Activity activity, AdRequest request, AdEventListener eventListener) {
        this.activity = activity;
        this.context = activity;
        this.adParams = request != null ? request.adParams : new AdParams();
        this.videoConfig = request != null ? request.videoConfig : new VideoConfig();
        this.eventListener = eventListener;
    }

    public int getECPM() {
        return -1;
    }

    public void setBidECPM(int ecpm) {
    }

    public void setDownloadConfirmListener(AdEventListener listener) {
        downloadConfirmListener = listener;
    }

    public void destroy() {
    }
}
