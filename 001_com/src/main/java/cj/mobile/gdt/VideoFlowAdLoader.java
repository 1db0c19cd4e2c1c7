/*
 * Handles the load result for GdtAdManager.loadVideoFlowAd. On the first result for the placement
 * id, it stores the first ad as the manager's feedAdData and applies the bidding floor and
 * discount to minEcpm. It then builds drawView from R.layout.ly_gdt_draw, with a full-size
 * MediaView inside a NativeAdContainer, and binds the ad and its video to them.
 * VideoFlowMediaListener and VideoFlowEventListener are attached before onLoaded. An error sets
 * lossFlag and is reported once.
 */
package cj.mobile.gdt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cj.mobile.R;
import cj.mobile.common.AdLoadCallback;
import cj.mobile.common.AdLog;
import cj.mobile.common.AdStatReporter;
import cj.mobile.helper.AdDownloadConfirm;
import cj.mobile.listener.CJVideoFlowListener;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * The two listeners it creates read its fields, and through it they reach the manager's drawView,
 * minEcpm and adTag.
 */
public class VideoFlowAdLoader implements NativeADUnifiedListener {
    public final GdtAdManager manager;
    public final String appIdType;
    public final String adPosId;
    public final AdLoadCallback callback;
    public final Activity activity;
    public final CJVideoFlowListener listener;
    public final String appId;

    public VideoFlowAdLoader(GdtAdManager manager, String appIdType, String adPosId, AdLoadCallback callback, Activity activity, CJVideoFlowListener listener, String appId) {
        this.manager = manager;
        this.appIdType = appIdType;
        this.adPosId = adPosId;
        this.callback = callback;
        this.activity = activity;
        this.listener = listener;
        this.appId = appId;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (manager.loadedFlags.get(appIdType)) {
            return;
        }
        manager.loadedFlags.put(appIdType, true);
        // An empty result counts as an error; the flag is already set, so the timeout will not
        // report again.
        if (list == null || list.size() == 0) {
            AdLog.log("VideoFlow", "gdt---size=0");
            AdStatReporter.reportError(manager.platformName, appIdType, adPosId, "size=0");
            callback.onError(manager.platformName, appIdType);
            return;
        }
        manager.feedAdData = list.get(0);
        //bidding广告
        if (manager.bidding) {
            // With floor 1000, an eCPM of 800 ends the load with an error, while 1200 replaces the
            // floor.
            if (manager.feedAdData.getECPM() < manager.getMinEcpm()) {
                AdStatReporter.reportError(manager.platformName, appIdType, adPosId, "bidding-eCpm<后台设定");
                AdLog.log("reward", manager.platformName + "-" + appIdType + "-bidding-eCpm<后台设定");
                if (callback != null) {
                    callback.onError(manager.platformName, appIdType);
                }
                return;
            }
            manager.setMinEcpm(manager.feedAdData.getECPM());
        }
        // For example, eCPM 1200 with discountRate 2500 gives (int)(1200 * 0.75) = 900.
        manager.setMinEcpm((int) (manager.getMinEcpm() * ((10000 - manager.discountRate) / 10000.0)));
        //上报最终价格
        AdStatReporter.reportPrice(manager.platformName, manager.getMinEcpm(), manager.discountRate, appIdType, adPosId);

        NativeAdContainer nativeAdContainer;
        MediaView mediaView;
        mediaView = new MediaView(activity);
        nativeAdContainer = new NativeAdContainer(activity);
        // Each view is added to its parent before its layout params are read, because
        // getLayoutParams returns null for a view that was never added or given params.
        nativeAdContainer.addView(mediaView);
        manager.drawView = LayoutInflater.from(activity).inflate(R.layout.ly_gdt_draw, null);
        ((RelativeLayout) manager.getDrawView().findViewById(R.id.rl_draw)).addView(nativeAdContainer);
        // addView without params gave the container its parent's default params, and rl_draw is
        // cast to RelativeLayout, so this cast holds.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nativeAdContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdContainer.setLayoutParams(layoutParams);
        // mediaView likewise got its params from NativeAdContainer's addView, and this cast takes
        // them to be FrameLayout params.
        FrameLayout.LayoutParams mediaParams = (FrameLayout.LayoutParams) mediaView.getLayoutParams();
        mediaParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(mediaParams);
        // The video plays unmuted, with no detail page and no progress bar.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false)
                .setEnableDetailPage(false)
                .setNeedProgressBar(false)
                .setAutoPlayPolicy(1)
                .build();
        // Binding, the download-confirm listener, the media binding and the event listener are all
        // set before onLoaded, so drawView is fully wired when the caller gets the price.
        manager.feedAdData.bindAdToView(activity, nativeAdContainer, null, null, null);
        manager.feedAdData.setDownloadConfirmListener(AdDownloadConfirm.listener);
        manager.feedAdData.bindMediaView(mediaView, videoOption, new VideoFlowMediaListener(this));
        //交互事件
        manager.feedAdData.setNativeAdEventListener(new VideoFlowEventListener(this));
        callback.onLoaded(manager.platformName, appIdType, manager.getMinEcpm());
    }

    @Override
    public void onNoAD(AdError adError) {
        if (manager.loadedFlags.get(appIdType)) {
            return;
        }
        manager.lossFlag = true;
        manager.loadedFlags.put(appIdType, true);
        AdStatReporter.reportError(manager.platformName, appIdType, adPosId, adError.getErrorCode());
        AdLog.log("VideoFlow", manager.platformName + "-" + appIdType + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
        if (callback != null) {
            callback.onError(manager.platformName, appIdType);
        }
    }
}
