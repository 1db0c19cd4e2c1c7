/* Stand-in for the missing part of the Dalneno ad SDK (no registry serves it): the base of a native (feed) ad; no ad ever loads, so none is built. */
package com.dalneno.adSdk.adPlatform;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class NativeAdItem {

    public static class AdPlatformLogo {
        public Bitmap adPlatformLogoBitmap;
    }

    public interface OnDownloadListener {
        void onIdle();

        void onDownloadActive(int percent);

        void onDownloadPaused(int percent);

        void onDownloadFailed();

        void onDownloadFinished();

        void onInstalled();
    }

    public interface AdItemListener {
        void onAdClick();
    }

    public interface ReportListener {
        void nativeAdOnClicked(Context context, int adIndex, int[] touchDownXY);

        void nativeAdReportOnShow(Context context, int adIndex);
    }

    protected int adIndex;
    protected int[] lastTouchDownXY = new int[2];
    protected OnDownloadListener onDownloadListener;
    protected AdItemListener adItemListener;
    protected ReportListener reportListener;

    public abstract AdPlatformLogo getAdPlatformLogo();

    public abstract String getIconUrl();

    public abstract String getImageUrl();

    public abstract int getImageHeight();

    public abstract int getImageWidth();

    public abstract List<String> getImgList();

    public abstract String getTitle();

    public abstract String getLogoUrl();

    public abstract String getDescription();

    public abstract String getBrandName();

    public abstract boolean isDownloadApp();

    public abstract void preLoadVideo();

    public abstract void bindVideoView(ViewGroup containerView, boolean isAutoPlay);

    public abstract void recordImpression(ViewGroup container, View triggerView);

    public void recordImpression(ViewGroup container, boolean reportShow) {
    }

    public abstract int getAdType();

    public abstract void onScroll(int maxLives, View triggerView);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void destroy();
}
