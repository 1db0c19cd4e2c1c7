/*
 * Wraps one ad SDK for splash, banner, interstitial, full-screen, reward video, template native,
 * video-flow and self-render native ads. Each load method stores its request context in shared
 * fields, reports the request, posts a 2000 ms timeout message to the main looper and creates the
 * SDK ad object with a listener, either inline or in one of this package's helper classes. Those
 * handlers and the timeout return early once the placement id is marked settled in loadedFlags,
 * and most of them mark it when they act. A late result after another has been reported is
 * therefore dropped. On success the ad's price is checked against minEcpm when bidding, cut by
 * discountRate and handed to AdLoadCallback.onLoaded. The show, destroy and win/loss notification
 * methods then act on the stored ad object chosen by adSource, so they only make sense after the
 * load they refer to. Because callback, adType, adSource and minEcpm are single fields, one
 * instance follows one loaded ad at a time.
 */
package cj.mobile.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cj.mobile.common.AdConfig;
import cj.mobile.common.AdLoadCallback;
import cj.mobile.common.AdLog;
import cj.mobile.common.AdSourceType;
import cj.mobile.common.AdStatReporter;
import cj.mobile.common.AdUtil;
import cj.mobile.helper.AdDownloadConfirm;
import cj.mobile.listener.CJBannerListener;
import cj.mobile.listener.CJFullListener;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.listener.CJRenderListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.listener.CJVideoFlowListener;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its fields hold two kinds of value: configuration set through the chained setters before a load,
 * and per-load state written by the load methods. The helper listeners also read and write that
 * state through their reference back to this manager.
 */
public class GdtAdManager {
    /**
     * Placement id of the latest load; every load method overwrites it.
     */
    public String placementId;
    /**
     * Source label put in every log line and passed as the platform name to every report and
     * callback.
     */
    public final String platformName = "gdt";
    /**
     * Maps a placement id to whether its load has been settled. A load puts false, and the handler
     * that reports success, an SDK error or the timeout first puts true. Every handler reads the
     * entry first and unboxes it directly, so it relies on the load having put the id before the
     * SDK can call back.
     */
    public Map<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Short format name such as "splash" or "reward", used as the log tag; each load method sets
     * it and the helper listeners read it.
     */
    public String adType;
    /**
     * Receiver of the load result, replaced by each load, so the shared timeout handler always
     * reports to the latest caller.
     */
    public AdLoadCallback callback;
    public String appId;
    /**
     * Position id sent next to the placement id in every request, error, price, show and click
     * report.
     */
    public String adPosId;
    public Context context;
    /**
     * One of the AdSourceType constants, set by the latest load; sendWinNotification and
     * sendLossNotification use it to pick which stored ad object to notify.
     */
    public int adSource;
    //横幅广告对象
    public UnifiedBannerView bannerView;
    //插屏广告对象
    public UnifiedInterstitialAD interstitialAd;
    //开屏广告对象
    public SplashAD splashAd;
    //激励视频广告对象
    public RewardVideoAD rewardVideoAd;
    /**
     * 非模板原生广告对象
     */
    public NativeUnifiedADData nativeAdData;
    /**
     * 模板原生广告view
     */
    public NativeExpressADView expressAdView;
    /**
     * Passed to the reward video constructor at load time, and turned into
     * setAutoPlayMuted(!soundEnabled) when an interstitial is shown; full-screen and template ads
     * ignore it.
     */
    public boolean soundEnabled = true;
    /**
     * 是否竞价
     */
    public boolean bidding;
    //最低ecpm
    public int minEcpm;
    //折扣比例
    public int discountRate;
    /**
     * Sent with every show and click report; reward reporting in RewardVideoAdListener runs only
     * when it is non-null and non-empty.
     */
    public String adTag;
    /**
     * Extra data sent with the reward report from onReward.
     */
    public String adExtra;
    /**
     * Picks when a reward is reported: true starts a RewardReportTask when the ad is exposed,
     * false reports from onReward once the reward fires.
     */
    public boolean rewardReport;
    /**
     * Set true by the timeout handler and by the reward and video-flow error handlers, and not set
     * back to false anywhere here. Once set, it makes every later sendLossNotification on this
     * instance send lossReason 2 instead of 1.
     */
    public boolean lossFlag = false;
    /**
     * Uses the interstitial SDK class, but is loaded with loadFullScreenAD and shown with
     * showFullScreenAD rather than loadAD and show.
     */
    public UnifiedInterstitialAD fullScreenAd;
    /**
     * Set by VideoFlowAdLoader on a successful load; it is the target of win and loss
     * notifications when adSource is VIDEO_FLOW.
     */
    public NativeUnifiedADData feedAdData;
    /**
     * SDK loader object of the latest render-native request; the loaded ad itself lands in
     * nativeAdData.
     */
    public NativeUnifiedAD nativeUnifiedAd;
    /**
     * Inflated by VideoFlowAdLoader to host the video-flow ad, and passed to every
     * CJVideoFlowListener callback.
     */
    public View drawView;

    //加载超时：未返回结果的广告位按失败处理
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        // Handles the Message each load posts with msg.obj set to its placement id, 2000 ms after
        // the request. No load removes that message, so it also arrives after a success or an
        // error; the flag check then turns it into a no-op.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String tagId = (String) msg.obj;
            if (loadedFlags.get(tagId)) {
                return;
            }
            // Marking a timeout as a loss makes a later sendLossNotification report lossReason 2.
            lossFlag = true;
            loadedFlags.put(tagId, true);
            AdLog.log(adType, platformName + "-" + tagId + "----" + "timeOut");
            AdStatReporter.reportError(platformName, tagId, adPosId, "timeOut");
            if (callback != null) {
                callback.onError(platformName, tagId);
            }
        }
    };

    /**
     * Before a load this is the floor price. After a successful load the handlers overwrite it
     * with the discounted price, which show and click reports and sendWinNotification then use.
     */
    public GdtAdManager setMinEcpm(int minEcpm) {
        this.minEcpm = minEcpm;
        return this;
    }

    /**
     * Turns on the floor check in every load handler, and lets sendWinNotification and
     * sendLossNotification do anything at all; it has to be set before the load.
     */
    public GdtAdManager setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    /**
     * Read by RewardVideoAdListener both at exposure and at reward time to choose the reporting
     * path.
     */
    public GdtAdManager setRewardReport(boolean rewardReport) {
        this.rewardReport = rewardReport;
        return this;
    }

    /**
     * Reward video reads this once when it is constructed in loadRewardVideoAd, so set it before
     * that call; interstitials read it again each time showInterstitialAd runs.
     */
    public GdtAdManager setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        return this;
    }

    /**
     * Destroys the video-flow ad data if one was loaded; the field keeps its reference afterwards.
     */
    public void destroyFeedAd() {
        if (feedAdData != null) {
            feedAdData.destroy();
        }
    }

    /**
     * Stays null until a template native ad renders successfully in loadNativeExpressAd.
     */
    public View getExpressAdView() {
        return expressAdView;
    }

    public int getMinEcpm() {
        return minEcpm;
    }

    /**
     * Set by RenderNativeAdLoader, which takes the first ad of the result list; the caller renders
     * it and frees it with destroyNativeAd.
     */
    public NativeUnifiedADData getNativeAdData() {
        return nativeAdData;
    }

    public View getDrawView() {
        return drawView;
    }

    /**
     * Discount in parts of 10000, applied to the price on every successful load: a rate of 2000
     * turns 1500 into (int)(1500 * 8000 / 10000.0) = 1200, and a rate of 0 leaves it as it is.
     */
    public GdtAdManager setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
        return this;
    }

    public void destroyExpressAd() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    public void destroyInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    public void destroyNativeAd() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    /**
     * Only drops the reference and makes no SDK destroy call; after this, showRewardVideoAd and
     * reward win or loss notifications do nothing.
     */
    public void releaseRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    public void destroyFullScreenAd() {
        if (fullScreenAd != null) {
            fullScreenAd.destroy();
        }
    }

    /**
     * Builds a fresh map for each of the two GlobalSetting calls. With activated true, the
     * android_id, oaid and hieib entries become false and with false they become true, while
     * mipaddr and wipaddr are false either way.
     */
    public void configPrivacy(boolean activated) {
        Map<String, Boolean> config = new HashMap<>();
        config.put("android_id", !activated);
        config.put("oaid", !activated);
        config.put("mipaddr", false);
        config.put("wipaddr", false);
        GlobalSetting.setAgreeReadPrivacyInfo(config);
        //转化优化功能
        config = new HashMap<>();
        config.put("hieib", !activated);
        GlobalSetting.setConvOptimizeInfo(config);
    }

    /**
     * Called from initGdtSdk with AdConfig.personalizedAds before the SDK starts.
     */
    public void setPersonalizedAds(boolean personalized) {
        //设置个性化广告否，0关闭，1打开
        if (personalized) {
            GlobalSetting.setPersonalizedState(1);
        } else {
            GlobalSetting.setPersonalizedState(0);
        }
    }

    /**
     * adTag goes into every show and click report, and it gates reward reporting, so set it before
     * the ad is shown.
     */
    public GdtAdManager setAdTagAndExtra(String adTag, String adExtra) {
        this.adTag = adTag;
        this.adExtra = adExtra;
        return this;
    }

    /**
     * loadSplashAd only fetches; this puts the fetched splash into adContainer, and does nothing
     * if no splash object was created.
     */
    public void showSplashAd(ViewGroup adContainer) {
        if (splashAd != null) {
            splashAd.showAd(adContainer);
        }
    }

    public void destroyBannerAd() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * Video options are applied right before showing, so a soundEnabled change made after loading
     * still takes effect on this show.
     */
    public void showInterstitialAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    //设置是否静音播放视频
                    .setAutoPlayMuted(!soundEnabled)
                    .build());
            interstitialAd.show(activity);
        }
    }

    /**
     * Runs on a new background thread. Privacy, install-collection and personalization settings
     * are applied before initWithoutStart and start, so the SDK starts with them in place.
     * AdConfig.gdtInitStatus becomes 1 on success and 2 on failure, and on success the log shows
     * the milliseconds since the thread began.
     */
    public void initGdtSdk(Context context, String appId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                configPrivacy(AdConfig.restrictDeviceInfo);
                setAppInstallCollect(AdConfig.collectInstallStatus);
                setPersonalizedAds(AdConfig.personalizedAds);
                GDTAdSdk.initWithoutStart(context, appId);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartFailed(Exception e) {
                        AdConfig.gdtInitStatus = 2;
                        AdLog.log("init-gdt", "error" + "-version-" + SDKStatus.getIntegrationSDKVersion());
                    }

                    @Override
                    public void onStartSuccess() {
                        AdConfig.gdtInitStatus = 1;
                        long end = System.currentTimeMillis();
                        AdLog.log("init-gdt", "success" + "-version-" + SDKStatus.getIntegrationSDKVersion() + ":" + (end - start));
                    }
                });
            }
        }).start();
    }

    /**
     * Only ever turns collection off; passing true leaves the SDK's setting as it was.
     */
    public void setAppInstallCollect(boolean collect) {
        if (!collect) {
            GlobalSetting.setEnableCollectAppInstallStatus(false);
        }
    }

    /**
     * appIdType is the SDK placement id and the key in loadedFlags, while adzId is only reported
     * as the position id. The request is reported before the context check, so a null context
     * still counts as a request.
     */
    public void loadSplashAd(Context context, String appId, String appIdType, String adzId, CJSplashListener listener, AdLoadCallback callback) {
        AdStatReporter.reportRequest(platformName, appIdType, adzId);
        this.callback = callback;
        this.appId = appId;
        this.adPosId = adzId;
        this.placementId = appIdType;
        this.context = context;
        adSource = AdSourceType.SPLASH;
        adType = "splash";
        String tag = adType + "-load";
        AdLog.log(bidding ? tag + "-bidding" : tag, platformName + "-" + appIdType);
        // With no context, the error goes out at once, before any flag is put or timeout posted;
        // no later handler runs for this call.
        if (this.context == null) {
            AdStatReporter.reportError(platformName, appIdType, adzId, "context=null");
            AdLog.log(adType, platformName + "-" + appIdType + "-context=null");
            if (callback != null) {
                callback.onError(platformName, appIdType);
            }
            return;
        }
        // Putting false before the fetch starts gives both the SDK listener and the timeout
        // handler an entry to read.
        loadedFlags.put(appIdType, false);
        Message msg = new Message();
        msg.obj = appIdType;
        timeoutHandler.sendMessageDelayed(msg, 2000L);
        splashAd = new SplashAD(context, appIdType, new SplashADListener() {
            @Override
            public void onADLoaded(long fetchDelay) {
                // A splash that arrives after the timeout or an error is ignored, and the callback
                // is not told again.
                if (loadedFlags.get(appIdType)) {
                    return;
                }
                loadedFlags.put(appIdType, true);
                if (splashAd == null) {
                    AdStatReporter.reportError(platformName, appIdType, adzId, "ad=null");
                    AdLog.log(adType, platformName + "-" + appIdType + "-ad=null");
                    if (callback != null) {
                        callback.onError(platformName, appIdType);
                    }
                    return;
                }
                //bidding广告
                if (bidding) {
                    // When bidding, the ad's own eCPM must reach the floor. With floor 1000, an
                    // eCPM of 800 ends here with an error, while an eCPM of 1500 replaces the
                    // floor and becomes the base price.
                    if (splashAd.getECPM() < minEcpm) {
                        AdStatReporter.reportError(platformName, appIdType, adzId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platformName + "-" + appIdType + "-" + splashAd.getECPM() + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError(platformName, appIdType);
                        }
                        return;
                    }
                    minEcpm = splashAd.getECPM();
                }
                // This cut is applied whether or not bidding is on, and it overwrites minEcpm in
                // place. Base 1500 with discountRate 333 gives (int)(1500 * 0.9667) = 1450. A
                // second load on the same instance starts from that lowered value.
                minEcpm = (int) (minEcpm * ((10000 - discountRate) / 10000.0));
                //上报最终价格
                AdStatReporter.reportPrice(platformName, minEcpm, discountRate, appIdType, adzId);
                splashAd.setDownloadConfirmListener(AdDownloadConfirm.listener);
                if (callback != null) {
                    callback.onLoaded(platformName, appIdType, minEcpm);
                }
            }

            @Override
            public void onADPresent() {
                // Show and click reports carry the discounted minEcpm computed when the ad loaded.
                AdStatReporter.reportShow(context, appId, platformName, appIdType, minEcpm, discountRate, adTag, adzId, "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADDismissed() {
                listener.onClose();
            }

            @Override
            public void onNoAD(AdError adError) {
                // An SDK error after the load was settled is dropped; the first one reports its
                // error code and tells the callback.
                if (loadedFlags.get(appIdType)) {
                    return;
                }
                loadedFlags.put(appIdType, true);
                AdStatReporter.reportError(platformName, appIdType, adzId, adError.getErrorCode());
                AdLog.log(adType, platformName + "-" + appIdType + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onError(platformName, appIdType);
                }
            }

            @Override
            public void onADClicked() {
                AdStatReporter.reportClick(context, appId, platformName, appIdType, minEcpm, discountRate, adTag, adzId);
                if (listener != null) {
                    listener.onClick();
                }
            }
        }, 2000);
        // Only fetches the ad; showSplashAd displays it later in a container.
        splashAd.fetchAdOnly();
    }

    /**
     * Plays the reward video from loadRewardVideoAd; nothing happens before that load or after
     * releaseRewardVideo.
     */
    public void showRewardVideoAd(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    /**
     * Same flow as the splash load, with appIdType as the placement id and adzId as the position
     * id. The banner view is created here, but addBannerToGroup must still put it on screen.
     */
    public void loadBannerAd(Activity context, String appId, String adzId, String appIdType, CJBannerListener listener, AdLoadCallback callback) {
        AdStatReporter.reportRequest(platformName, appIdType, adzId);
        this.callback = callback;
        this.appId = appId;
        this.adPosId = adzId;
        this.placementId = appIdType;
        this.context = context;
        adSource = AdSourceType.BANNER;
        adType = "banner";
        String tag = adType + "-load";
        AdLog.log(bidding ? tag + "-bidding" : tag, platformName + "-" + appIdType);
        if (this.context == null) {
            AdStatReporter.reportError(platformName, appIdType, adzId, "context=null");
            AdLog.log(adType, platformName + "-" + appIdType + "-context=null");
            if (callback != null) {
                callback.onError(platformName, appIdType);
            }
            return;
        }
        loadedFlags.put(appIdType, false);
        Message msg = new Message();
        msg.obj = appIdType;
        timeoutHandler.sendMessageDelayed(msg, 2000L);
        bannerView = new UnifiedBannerView(context, appIdType, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (loadedFlags.get(appIdType)) {
                    return;
                }
                loadedFlags.put(appIdType, true);
                AdStatReporter.reportError(platformName, appIdType, adzId, adError.getErrorCode());
                AdLog.log(adType, platformName + "-" + appIdType + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onError(platformName, appIdType);
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADReceive() {
                // A banner received after the timeout or an error is ignored.
                if (loadedFlags.get(appIdType)) {
                    return;
                }
                loadedFlags.put(appIdType, true);
                if (bannerView == null) {
                    AdStatReporter.reportError(platformName, appIdType, adzId, "ad=null");
                    AdLog.log(adType, platformName + "-" + appIdType + "-ad=null");
                    if (callback != null) {
                        callback.onError(platformName, appIdType);
                    }
                    return;
                }//bidding广告
                if (bidding) {
                    // Same floor rule as the splash: an eCPM below minEcpm is an error, otherwise
                    // it becomes the base that the discount below cuts.
                    if (bannerView.getECPM() < minEcpm) {
                        AdStatReporter.reportError(platformName, appIdType, adzId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platformName + "-" + appIdType + "-" + bannerView.getECPM() + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError(platformName, appIdType);
                        }
                        return;
                    }
                    minEcpm = bannerView.getECPM();
                }
                minEcpm = (int) (minEcpm * ((10000 - discountRate) / 10000.0));
                //上报最终价格
                AdStatReporter.reportPrice(platformName, minEcpm, discountRate, appIdType, adzId);
                bannerView.setDownloadConfirmListener(AdDownloadConfirm.listener);
                if (callback != null) {
                    callback.onLoaded(platformName, appIdType, minEcpm);
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            // The show report goes out when the banner is exposed, not when it is received.
            @Override
            public void onADExposure() {
                AdStatReporter.reportShow(context, appId, platformName, appIdType, minEcpm, discountRate, adTag, adzId, "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADClicked() {
                AdStatReporter.reportClick(context, appId, platformName, appIdType, minEcpm, discountRate, adTag, adzId);
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        bannerView.loadAD();
        bannerView.setRefresh(0);
    }

    /**
     * Android lets a view have only one parent, so calling this again while the banner is still
     * attached elsewhere makes addView throw.
     */
    public void addBannerToGroup(ViewGroup group) {
        if (bannerView != null) {
            group.addView(bannerView);
        }
    }

    /**
     * Here adzId is the placement id and adPosId the position id. The interstitial SDK object is
     * built with an Activity, so a plain Context is rejected with an error before any flag or
     * timeout is set.
     */
    public void loadInterstitialAd(Context context, String adzId, String adPosId, String appId, CJInterstitialListener listener, AdLoadCallback callback) {
        placementId = adzId;
        this.callback = callback;
        this.appId = appId;
        this.adPosId = adPosId;
        this.context = context;
        adSource = AdSourceType.INTERSTITIAL;
        adType = "interstitial";
        String tag = adType + "-load";
        AdLog.log(bidding ? tag + "-bidding" : tag, platformName + "-" + adzId);
        AdStatReporter.reportRequest(platformName, adzId, adPosId);
        if (this.context == null) {
            AdStatReporter.reportError(platformName, adzId, adPosId, "context=null");
            AdLog.log(adType, platformName + "-" + adzId + "-context=null");
            if (callback != null) {
                callback.onError(platformName, adzId);
            }
            return;
        }
        if (!(context instanceof Activity)) {
            AdStatReporter.reportError(platformName, adzId, adPosId, "context不属于Activity");
            AdLog.log(adType, platformName + "-" + adzId + "-context不属于Activity");
            if (callback != null) {
                callback.onError(platformName, adzId);
            }
            return;
        }
        Activity activity = (Activity) context;
        loadedFlags.put(adzId, false);
        Message msg = new Message();
        msg.obj = adzId;
        timeoutHandler.sendMessageDelayed(msg, 2000L);
        interstitialAd = new UnifiedInterstitialAD(activity, adzId, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                if (loadedFlags.get(adzId)) {
                    return;
                }
                loadedFlags.put(adzId, true);
                if (interstitialAd == null) {
                    AdStatReporter.reportError(platformName, adzId, adPosId, "ad=null");
                    AdLog.log(adType, platformName + "-" + adzId + "-ad=null");
                    if (callback != null) {
                        callback.onError(platformName, adzId);
                    }
                    return;
                }//bidding广告
                if (bidding) {
                    // Floor check as in the other formats; a passing eCPM becomes the base for the
                    // discount.
                    if (interstitialAd.getECPM() < minEcpm) {
                        AdStatReporter.reportError(platformName, adzId, adPosId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platformName + "-" + adzId + "-" + interstitialAd.getECPM() + "-bidding-eCpm<后台设定");
                        callback.onError(platformName, adzId);
                        return;
                    }
                    minEcpm = interstitialAd.getECPM();
                }
                minEcpm = (int) (minEcpm * ((10000 - discountRate) / 10000.0));
                //上报最终价格
                AdStatReporter.reportPrice(platformName, minEcpm, discountRate, adzId, adPosId);
                if (interstitialAd != null) {
                    interstitialAd.setDownloadConfirmListener(AdDownloadConfirm.listener);
                }
                if (callback != null) {
                    callback.onLoaded(platformName, adzId, minEcpm);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                if (loadedFlags.get(adzId)) {
                    return;
                }
                loadedFlags.put(adzId, true);
                AdStatReporter.reportError(platformName, adzId, adPosId, adError.getErrorCode());
                AdLog.log(adType, platformName + "-" + adzId + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onError(platformName, adzId);
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            // The show report and listener.onShow fire on onADOpened, while onADExposure stays
            // empty.
            @Override
            public void onADOpened() {
                AdStatReporter.reportShow(context, appId, platformName, adzId, minEcpm, discountRate, adTag, adPosId, "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                AdStatReporter.reportClick(context, appId, platformName, adzId, minEcpm, discountRate, adTag, adPosId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // Only loads the ad; showInterstitialAd applies the video option and shows it.
        interstitialAd.loadAD();
    }

    /**
     * The parameter order differs from loadInterstitialAd: adPosId comes before adzId, and adzId
     * is again the placement id. The signature already demands an Activity, so only the null check
     * is needed.
     */
    public void loadFullScreenAd(Activity activity, String adPosId, String adzId, String appId, CJFullListener listener, AdLoadCallback callback) {
        placementId = adzId;
        this.callback = callback;
        this.appId = appId;
        this.adPosId = adPosId;
        this.context = activity;
        adSource = AdSourceType.FULL_SCREEN;
        adType = "fullScreen";
        String tag = adType + "-load";
        AdLog.log(bidding ? tag + "-bidding" : tag, platformName + "-" + adzId);
        AdStatReporter.reportRequest(platformName, adzId, adPosId);
        if (this.context == null) {
            AdStatReporter.reportError(platformName, adzId, adPosId, "context=null");
            AdLog.log(adType, platformName + "-" + adzId + "-context=null");
            if (callback != null) {
                callback.onError(platformName, adzId);
            }
            return;
        }

        loadedFlags.put(adzId, false);
        Message msg = new Message();
        msg.obj = adzId;
        timeoutHandler.sendMessageDelayed(msg, 2000L);
        fullScreenAd = new UnifiedInterstitialAD(activity, adzId, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                if (loadedFlags.get(adzId)) {
                    return;
                }
                loadedFlags.put(adzId, true);
                if (fullScreenAd == null) {
                    AdStatReporter.reportError(platformName, adzId, adPosId, "ad=null");
                    AdLog.log(adType, platformName + "-" + adzId + "-ad=null");
                    if (callback != null) {
                        callback.onError(platformName, adzId);
                    }
                    return;
                }//bidding广告
                if (bidding) {
                    // Floor check as in the other formats; a passing eCPM becomes the base for the
                    // discount.
                    if (fullScreenAd.getECPM() < minEcpm) {
                        AdStatReporter.reportError(platformName, adzId, adPosId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platformName + "-" + adzId + "-" + fullScreenAd.getECPM() + "-bidding-eCpm<后台设定");
                        callback.onError(platformName, adzId);
                        return;
                    }
                    minEcpm = fullScreenAd.getECPM();
                }
                minEcpm = (int) (minEcpm * ((10000 - discountRate) / 10000.0));
                AdStatReporter.reportPrice(platformName, minEcpm, discountRate, adzId, adPosId);
                if (fullScreenAd != null) {
                    fullScreenAd.setDownloadConfirmListener(AdDownloadConfirm.listener);
                }
                if (callback != null) {
                    callback.onLoaded(platformName, adzId, minEcpm);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                if (loadedFlags.get(adzId)) {
                    return;
                }
                loadedFlags.put(adzId, true);
                AdStatReporter.reportError(platformName, adzId, adPosId, adError.getErrorCode());
                if (callback != null) {
                    callback.onError(platformName, adzId);
                }
                AdLog.log(adType, platformName + adError.getErrorCode() + "---" + adError.getErrorMsg());
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onADOpened() {
                AdStatReporter.reportShow(activity, appId, platformName, adzId, minEcpm, discountRate, adTag, adPosId, "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                AdStatReporter.reportClick(activity, appId, platformName, adzId, minEcpm, discountRate, adTag, adPosId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // Only video completion is passed on, as listener.onVideoEnd; the media listener and video
        // option are attached before loadFullScreenAD so they cover this load.
        UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoReady(long l) {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoEnd();
                }
            }

            @Override
            public void onVideoError(AdError adError) {
            }

            @Override
            public void onVideoPageOpen() {
            }

            @Override
            public void onVideoPageClose() {
            }
        };
        fullScreenAd.setMediaListener(mediaListener);
        // Full-screen video always autoplays with sound here, whatever soundEnabled says.
        fullScreenAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build());
        fullScreenAd.loadFullScreenAD();
    }

    /**
     * Shows what loadFullScreenAd loaded, or does nothing if no ad object exists.
     */
    public void showFullScreenAd(Activity activity) {
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenAD(activity);
        }
    }

    /**
     * Load results go to RewardVideoAdListener, which shares loadedFlags, minEcpm and lossFlag
     * with this manager. The timeout is posted after the SDK object is built but before loadAD, so
     * it still covers the whole request.
     */
    public void loadRewardVideoAd(Context context, String adzId, String appId, String adPosId, CJRewardListener listener, AdLoadCallback callback) {
        placementId = adzId;
        String tag = "reward-load";
        AdLog.log(bidding ? tag + "-bidding" : tag, platformName + "-" + adzId);
        this.callback = callback;
        this.appId = appId;
        this.adPosId = adPosId;
        this.context = context;
        adSource = AdSourceType.REWARD;
        adType = "reward";
        AdStatReporter.reportRequest(platformName, adzId, adPosId);
        if (this.context == null) {
            AdStatReporter.reportError(platformName, adzId, adPosId, "context=null");
            AdLog.log(adType, platformName + "-" + adzId + "-context=null");
            if (callback != null) {
                callback.onError(platformName, adzId);
            }
            return;
        }
        loadedFlags.put(adzId, false);
        // soundEnabled is passed by value here, so changing it after this call does not affect
        // this ad.
        rewardVideoAd = new RewardVideoAD(context, adzId, new RewardVideoAdListener(this, adzId, adPosId, callback, context, appId, listener), soundEnabled);
        rewardVideoAd.setDownloadConfirmListener(AdDownloadConfirm.listener);
        Message msg = new Message();
        msg.obj = adzId;
        timeoutHandler.sendMessageDelayed(msg, 2000L);
        rewardVideoAd.loadAD();
    }

    /**
     * Tells the stored ad of the current adSource that it lost, sending ecpm as expectCostPrice.
     * It does nothing when bidding is off or when the matching ad object is null.
     */
    public void sendLossNotification(int ecpm, boolean success, String ecpmLevel) {
        if (bidding) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("expectCostPrice", ecpm);
            if (lossFlag) {
                extras.put("lossReason", 2);
            } else {
                extras.put("lossReason", 1);
            }
            // Traced: ecpmLevel "gdt" with success true gives "4", "gdt" with success false gives
            // "1", and any other level gives "2".
            extras.put("adnId", ecpmLevel.equals("gdt") ? success ? "4" : "1" : "2");
            if (adSource == AdSourceType.REWARD) {
                if (rewardVideoAd != null) {
                    //发送对应价格的竞败广告给优量汇
                    rewardVideoAd.sendLossNotification(extras);
                }
            } else if (adSource == AdSourceType.SPLASH) {
                if (splashAd != null) {
                    //发送对应价格的竞败广告给优量汇
                    splashAd.sendLossNotification(extras);
                }
            } else if (adSource == AdSourceType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    //发送对应价格的竞败广告给优量汇
                    interstitialAd.sendLossNotification(extras);
                }
            } else if (adSource == AdSourceType.FULL_SCREEN) {
                if (fullScreenAd != null) {
                    //发送对应价格的竞败广告给优量汇
                    fullScreenAd.sendLossNotification(extras);
                }
            } else if (adSource == AdSourceType.VIDEO_FLOW) {
                if (feedAdData != null) {
                    //发送对应价格的竞败广告给优量汇
                    feedAdData.sendLossNotification(extras);
                }
            } else if (adSource == AdSourceType.BANNER) {
                if (bannerView != null) {
                    //发送对应价格的竞败广告给优量汇
                    bannerView.sendLossNotification(extras);
                }
            } else if (adSource == AdSourceType.NATIVE_EXPRESS) {
                if (expressAdView != null) {
                    //发送对应价格的竞败广告给优量汇
                    expressAdView.sendLossNotification(extras);
                }
            } else if (adSource == AdSourceType.RENDER_NATIVE) {
                if (nativeAdData != null) {
                    //发送对应价格的竞败广告给优量汇
                    nativeAdData.sendLossNotification(extras);
                }
            }
        }
    }

    /**
     * expectCostPrice is this manager's minEcpm, which after a successful load is the discounted
     * price, and total goes in as highestLossPrice. It is skipped when bidding is off or the
     * matching object is null.
     */
    public void sendWinNotification(int total) {
        if (bidding) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("expectCostPrice", minEcpm);
            extras.put("highestLossPrice", total);//最佳败者
            if (adSource == AdSourceType.REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.sendWinNotification(extras);
                }
            } else if (adSource == AdSourceType.SPLASH) {
                if (splashAd != null) {
                    splashAd.sendWinNotification(extras);
                }
            } else if (adSource == AdSourceType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.sendWinNotification(extras);
                }
            } else if (adSource == AdSourceType.FULL_SCREEN) {
                if (fullScreenAd != null) {
                    fullScreenAd.sendWinNotification(extras);
                }
            } else if (adSource == AdSourceType.VIDEO_FLOW) {
                if (feedAdData != null) {
                    feedAdData.sendWinNotification(extras);
                }
            } else if (adSource == AdSourceType.BANNER) {
                if (bannerView != null) {
                    bannerView.sendWinNotification(extras);
                }
            } else if (adSource == AdSourceType.NATIVE_EXPRESS) {
                if (expressAdView != null) {
                    expressAdView.sendWinNotification(extras);
                }
            } else if (adSource == AdSourceType.RENDER_NATIVE) {
                if (nativeAdData != null) {
                    nativeAdData.sendWinNotification(extras);
                }
            }
        }
    }

    /**
     * Loads one template ad with loadAD(1), but counts it as loaded only once it renders.
     * onADLoaded renders the first view, and onRenderSuccess then sets the flag and stores the
     * view. The flag stays false while rendering, so the 2000 ms timeout can still report first.
     */
    public void loadNativeExpressAd(Context context, String appId, String adPosId, int width, int height, int count, String appIdType, CJNativeExpressListener listener, AdLoadCallback callback) {
        placementId = appIdType;
        String tag = "nativeExpress-load";
        AdLog.log(bidding ? tag + "-bidding" : tag, platformName + "-" + appIdType);
        this.callback = callback;
        this.appId = appId;
        this.adPosId = adPosId;
        this.context = context;
        adSource = AdSourceType.NATIVE_EXPRESS;
        adType = "nativeExpress";
        AdStatReporter.reportRequest(platformName, appIdType, adPosId);
        if (this.context == null) {
            AdStatReporter.reportError(platformName, appIdType, adPosId, "context=null");
            AdLog.log(adType, platformName + "-" + appIdType + "-context=null");
            if (callback != null) {
                callback.onError(platformName, appIdType);
            }
            return;
        }
        loadedFlags.put(appIdType, false);
        Message msg = new Message();
        msg.obj = appIdType;
        timeoutHandler.sendMessageDelayed(msg, 2000L);
        int widthPx = AdUtil.dp2px(context, width);
        int heightPx = AdUtil.dp2px(context, height);
        //宽高为0时自适应
        int adWidth = width == 0 ? -2 : widthPx;
        int adHeight = height != 0 ? heightPx : -2;
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(adWidth, adHeight), appIdType, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (loadedFlags.get(appIdType)) {
                    return;
                }
                loadedFlags.put(appIdType, true);
                AdStatReporter.reportError(platformName, appIdType, adPosId, adError.getErrorCode());
                AdLog.log("NativeExpress", platformName + "-" + appIdType + adError.getErrorCode() + "---" + adError.getErrorMsg());
                callback.onError(platformName, appIdType);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (loadedFlags.get(appIdType)) {
                    return;
                }
                // An empty list reports an error without setting the flag, so the timeout handler
                // can still fire for this placement.
                if (list == null || list.size() == 0) {
                    AdLog.log(adType, platformName + "---list.size()=0");
                    callback.onError(platformName, appIdType);
                    return;
                }
                // Only the first view is rendered; the rest of the list is not kept.
                list.get(0).render();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                if (loadedFlags.get(appIdType)) {
                    return;
                }
                loadedFlags.put(appIdType, true);
                // Stored before the null check, so getExpressAdView returns this render's view.
                expressAdView = nativeExpressADView;
                if (expressAdView == null) {
                    AdStatReporter.reportError(platformName, appIdType, adPosId, "ad=null");
                    AdLog.log(adType, platformName + "-" + appIdType + "-ad=null");
                    if (callback != null) {
                        callback.onError(platformName, appIdType);
                    }
                    return;
                }//bidding广告
                if (bidding) {
                    // Floor check as in the other formats; a passing eCPM becomes the base for the
                    // discount.
                    if (expressAdView.getECPM() < minEcpm) {
                        AdStatReporter.reportError(platformName, appIdType, adPosId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platformName + "-" + appIdType + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError(platformName, appIdType);
                        }
                        return;
                    }
                    minEcpm = expressAdView.getECPM();
                }
                expressAdView.setTag("0");
                minEcpm = (int) (minEcpm * ((10000 - discountRate) / 10000.0));
                AdStatReporter.reportPrice(platformName, minEcpm, discountRate, appIdType, adPosId);
                if (callback != null) {
                    callback.onLoaded(platformName, appIdType, minEcpm);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                if (loadedFlags.get(appIdType)) {
                    return;
                }
                loadedFlags.put(appIdType, true);
                AdStatReporter.reportError(platformName, appIdType, adPosId, "renderFail");
                AdLog.log("NativeExpress", platformName + "-" + appIdType + "---renderFail");
                callback.onError(platformName, appIdType);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AdStatReporter.reportShow(context, appId, platformName, appIdType, minEcpm, discountRate, adTag, adPosId, "");
                listener.onShow(nativeExpressADView);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AdStatReporter.reportClick(context, appId, platformName, appIdType, minEcpm, discountRate, adTag, adPosId);
                listener.onClick(nativeExpressADView);
            }

            // The view is destroyed right after the listener is told, so the listener must not
            // keep using it.
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                listener.onClose(nativeExpressADView);
                nativeExpressADView.destroy();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        });
        // Template ad video autoplays muted, whatever soundEnabled says.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)//设置什么网络环境下可以自动播放视频
                .setAutoPlayMuted(true)//设置自动播放视频时，是否静音
                .build());
        nativeExpressAD.loadAD(1);
    }

    /**
     * VideoFlowAdLoader handles the result, builds the view and forwards events; it stores
     * feedAdData and drawView back on this manager. One ad is requested, with video duration
     * bounds of 15 and 60.
     */
    public void loadVideoFlowAd(Activity activity, String adzId, String adPosId, String appId, CJVideoFlowListener listener, AdLoadCallback callback) {
        placementId = adzId;
        String tag = "videoFlow-load";
        AdLog.log(bidding ? tag + "-bidding" : tag, platformName + "-" + adzId);
        this.callback = callback;
        this.appId = appId;
        this.adPosId = adPosId;
        this.context = activity;
        adSource = AdSourceType.VIDEO_FLOW;
        adType = "videoFlow";
        AdStatReporter.reportRequest(platformName, adzId, adPosId);
        if (this.context == null) {
            AdStatReporter.reportError(platformName, adzId, adPosId, "context=null");
            AdLog.log(adType, platformName + "-" + adzId + "-context=null");
            if (callback != null) {
                callback.onError(platformName, adzId);
            }
            return;
        }
        loadedFlags.put(adzId, false);
        Message msg = new Message();
        msg.obj = adzId;
        timeoutHandler.sendMessageDelayed(msg, 2000L);
        NativeUnifiedAD videoFlowAd = new NativeUnifiedAD(activity, adzId,
                new VideoFlowAdLoader(this, adzId, adPosId, callback, activity, listener, appId));
        videoFlowAd.setMaxVideoDuration(60);
        videoFlowAd.setMinVideoDuration(15);
        videoFlowAd.loadData(1);
    }

    /**
     * RenderNativeAdLoader stores the loaded ad in nativeAdData, which getNativeAdData hands to
     * the caller to render. The request asks for one ad with a minimum video duration of 10.
     */
    public void loadRenderNativeAd(Context context, String appIdType, String appId, String adPosId, CJRenderListener listener, AdLoadCallback callback) {
        placementId = appIdType;
        this.callback = callback;
        this.appId = appId;
        this.adPosId = adPosId;
        this.context = context;
        adSource = AdSourceType.RENDER_NATIVE;
        adType = "renderNative";
        String tag = adType + "-load";
        AdStatReporter.reportRequest(platformName, appIdType, adPosId);
        AdLog.log(bidding ? tag + "-bidding" : tag, platformName + "-" + appIdType);
        if (this.context == null) {
            AdStatReporter.reportError(platformName, appIdType, adPosId, "context=null");
            AdLog.log(adType, platformName + "-" + appIdType + "-context=null");
            if (callback != null) {
                callback.onError(platformName, appIdType);
            }
            return;
        }
        loadedFlags.put(appIdType, false);
        Message msg = new Message();
        msg.obj = appIdType;
        timeoutHandler.sendMessageDelayed(msg, 2000L);
        nativeUnifiedAd = new NativeUnifiedAD(context, appIdType,
                new RenderNativeAdLoader(this, appIdType, adPosId, callback, context, appId, listener));
        nativeUnifiedAd.setMinVideoDuration(10);
        nativeUnifiedAd.loadData(1);
    }

    /**
     * Has an empty body, so calling it clears no field or flag.
     */
    public void reset() {
    }
}
