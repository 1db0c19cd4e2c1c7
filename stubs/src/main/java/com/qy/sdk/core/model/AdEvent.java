/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.core.model;

import android.app.Activity;

import com.qy.sdk.ads.compliance.QYDownloadConfirmCallBack;

public class AdEvent {

    public final int type;
    public final AdParams adParams;
    public final int errorCode;
    public final String errorMsg;
    public final long videoDuration;
    public final long time;
    public final Activity activity;
    public final QYDownloadConfirmCallBack downloadConfirmCallBack;

    private AdEvent(AdEventBuilder b) {
        type = b.type;
        adParams = b.adParams;
        errorCode = b.errorCode;
        errorMsg = b.errorMsg;
        videoDuration = b.videoDuration;
        time = b.time;
        activity = b.activity;
        downloadConfirmCallBack = b.downloadConfirmCallBack;
    }

    public static class AdEventBuilder {

        private int type;
        private AdParams adParams;
        private int errorCode;
        private String errorMsg;
        private long videoDuration;
        private long time;
        private Activity activity;
        private QYDownloadConfirmCallBack downloadConfirmCallBack;

        public AdEventBuilder() {
        }

        public AdEventBuilder(int type) {
            this.type = type;
        }

        public AdEventBuilder setParams(AdParams params) {
            adParams = params;
            return this;
        }

        public AdEventBuilder setAdParams(AdParams params) {
            adParams = params;
            return this;
        }

        public AdEventBuilder setError(int code, String msg) {
            errorCode = code;
            errorMsg = msg;
            return this;
        }

        public AdEventBuilder setVideoDuration(long duration) {
            videoDuration = duration;
            return this;
        }

        public AdEventBuilder setTime(long time) {
            this.time = time;
            return this;
        }

        public AdEventBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AdEventBuilder setDownloadConfirmCallBack(QYDownloadConfirmCallBack callBack) {
            downloadConfirmCallBack = callBack;
            return this;
        }

        public AdEvent build() {
            return new AdEvent(this);
        }
    }
}
