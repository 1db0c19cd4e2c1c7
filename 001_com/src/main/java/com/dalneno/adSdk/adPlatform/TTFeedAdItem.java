/*
 * Wraps a feed ad from the com.bytedance openadsdk library as a NativeAdItem. The content getters
 * read straight from the wrapped ad. The constructor hooks SDK download events for download-type
 * ads and forwards them to onDownloadListener, with byte counts turned into percentages.
 * recordImpression must be called once the ad's views exist: it registers the container and
 * trigger view with the SDK and forwards clicks and the first show to reportListener and
 * adItemListener. destroy only detaches onDownloadListener, so later download events are dropped
 * by the null checks.
 */
package com.dalneno.adSdk.adPlatform;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲 信息流广告对象
 */

public class TTFeedAdItem extends NativeAdItem {

    /**
     * Every content getter and listener registration goes through this SDK ad object.
     */
    private TTFeedAd feedAd;
    /**
     * Set on the first onAdShow and never reset, so calling recordImpression again on the same
     * item cannot report a second show.
     */
    private boolean impressionReported = false;

    /**
     * The listener is bound here rather than in recordImpression, so download progress reaches
     * onDownloadListener even before the ad is registered for interaction.
     */
    public TTFeedAdItem(TTFeedAd feedAd, int adIndex){
        this.feedAd = feedAd;
        this.adIndex = adIndex;
        if (this.isDownloadApp()){
            this.bindDownloadListener();
        }
    }

    private void bindDownloadListener() {
        feedAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (onDownloadListener != null)
                    onDownloadListener.onIdle();
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (onDownloadListener != null) {
                    // A zero total is reported as 0 to avoid a division by zero. Otherwise the
                    // product is computed in long before dividing, so the result truncates: 512 of
                    // 2048 bytes gives 51200 / 2048 = 25, and 2047 of 2048 gives 99.
                    if(totalBytes == 0){
                        onDownloadListener.onDownloadActive(0);
                    }else {
                        int percent = (int)(currBytes * 100 / totalBytes);
                        onDownloadListener.onDownloadActive(percent);
                    }
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (onDownloadListener != null){
                    if(totalBytes == 0){
                        onDownloadListener.onDownloadPaused(0);
                    }else {
                        int percent = (int)(currBytes * 100 / totalBytes);
                        onDownloadListener.onDownloadPaused(percent);
                    }

                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (onDownloadListener != null)
                    onDownloadListener.onDownloadFailed();
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (onDownloadListener != null)
                    onDownloadListener.onDownloadFinished();
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (onDownloadListener != null)
                    onDownloadListener.onInstalled();
            }
        });
    }


    @Override
    public AdPlatformLogo getAdPlatformLogo() {
        AdPlatformLogo adPlatFormLogo = new AdPlatformLogo();
        adPlatFormLogo.adPlatformLogoBitmap = feedAd.getAdLogo();
        return adPlatFormLogo;
    }

    @Override
    public String getIconUrl() {
        return feedAd.getIcon().getImageUrl();
    }

    @Override
    public String getImageUrl() {
        // Only the first image counts here and in the height and width getters; an empty image
        // list yields "" or 0 instead of failing.
        return feedAd.getImageList().size() > 0 ? feedAd.getImageList().get(0).getImageUrl() : "";
    }

    @Override
    public int getImageHeight() {
        return feedAd.getImageList().size() > 0 ? feedAd.getImageList().get(0).getHeight() : 0;
    }

    @Override
    public int getImageWidth() {
        return feedAd.getImageList().size() > 0 ? feedAd.getImageList().get(0).getWidth() : 0;
    }

    @Override
    public List<String> getImgList() {
        List<String> urlList = new ArrayList<String>();
        if (feedAd.getImageList().size() > 0) {
            for (TTImage item : feedAd.getImageList()) {
                urlList.add(item.getImageUrl());
            }
        }
        return urlList;
    }

    @Override
    public String getTitle() {
        return feedAd.getTitle();
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getDescription() {
        return feedAd.getDescription();
    }

    @Override
    public String getBrandName() {
        return feedAd.getSource();
    }

    @Override
    public boolean isDownloadApp() {
        // interaction type 4: download
        return feedAd.getInteractionType() == 4;
    }

    @Override
    public void preLoadVideo() {
    }

    @Override
    public void bindVideoView(ViewGroup containerView, boolean isAutoPlay) {
        View adView = feedAd.getAdView();
        // A null view leaves the container untouched. The parent check stops a view that is
        // already attached elsewhere from being added again, which ViewGroup.addView rejects with
        // an exception. The container is cleared first so it holds only the ad view.
        if (adView != null && adView.getParent() == null) {
            containerView.removeAllViews();
            containerView.addView(adView);
        }
    }

    @Override
    public void recordImpression(ViewGroup container, View triggerView) {

        super.recordImpression(container, false);

        // The whole container counts as a click area, while triggerView is registered as the
        // creative view. Both callbacks below report a click in the same way.
        List<View> clickViewList = new ArrayList<View>();
        clickViewList.add(container);

        // 设置要监听的点击事件的view的Id(如：视频播放，视频封面，下载按钮等)
        List<View> creativeViewList = new ArrayList<View>();
        creativeViewList.add(triggerView);

        feedAd.registerViewForInteraction(container, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd tt) {
                if (tt != null) {
                    reportListener.nativeAdOnClicked(view.getContext(), adIndex, lastTouchDownXY);

                    if (adItemListener != null)
                        adItemListener.onAdClick();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd tt) {
                if (tt != null) {
                    reportListener.nativeAdOnClicked(view.getContext(), adIndex, lastTouchDownXY);

                    if (adItemListener != null)
                        adItemListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(TTNativeAd tt) {
                // Guards against the SDK firing onAdShow more than once for the same item.
                if (tt != null && !impressionReported) {
                    impressionReported = true;
                    reportListener.nativeAdReportOnShow(container.getContext(), adIndex);
                }
            }
        });

        // ad type 3: video
        if (getAdType() == 3) {
            //自定义视频监听
            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    Log.e("xxx", "onVideoLoad ");
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {

                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {

                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {

                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {

                }
            });
        }
    }

    @Override
    public int getAdType() {

        // Image modes 2 to 5 map to ad types 0 to 3, and any other mode maps to 4. For example,
        // mode 5 gives 3, which recordImpression treats as video and so attaches the video
        // listener.
        int dataType;

        // map the SDK image mode to this library's ad type
        switch (feedAd.getImageMode()) {
            case 2:
                dataType = 0;
                break;
            case 3:
                dataType = 1;
                break;
            case 4:
                dataType = 2;
                break;
            case 5:
                dataType = 3;
                break;
            default:
                dataType = 4;
                break;
        }

        return dataType;
    }

    @Override
    public void onScroll(int maxLives, View triggerView) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void destroy() {
        // The SDK download listener stays bound, but with this field null every callback above
        // becomes a no-op.
        onDownloadListener = null;
    }
}
