/*
 * Adapts the ad SDK's unified interstitial ad to this SDK's media-adapter interface and turns its
 * callbacks into numbered AdEvents sent to eventListener. load() discards any previous ad, wraps
 * an anonymous BaseInterstitialListener in a proxy, and creates the ad by reflection with a
 * constructor chosen by SDK version. It then attaches video options and the download-confirm
 * bridge and starts loading. show() later displays the ad unless the ad reports itself invalid.
 * The download-confirm callback stores the decoded download URL in apkUrl, which fetchDownloadInfo
 * needs, so that call works only after a confirmation has arrived. Bidding calls go through
 * AdBidHelper and do nothing before an ad exists.
 */
package com.qy.sdk.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.qy.sdk.reflect.SdkReflector;
import com.qy.sdk.core.QYAdUtils;
import com.qy.sdk.core.log.Logger;
import com.qy.sdk.core.model.AdEvent;
import com.qy.sdk.core.model.AdEventListener;
import com.qy.sdk.core.model.AdRequest;
import com.qy.sdk.core.callback.ApkInfoCallback;
import com.qy.sdk.core.proxy.ListenerInvocationHandler;
import com.qy.sdk.download.confirm.DownloadConfirmHandler;
import com.qy.sdk.download.confirm.DownloadUrlDecoder;
import com.qy.sdk.net.DownloadInfoFetcher;
import com.qy.sdk.net.ResultCallback;
import com.qy.sdk.gdt.AdBidHelper;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the video media listener, but load's receive callback attaches it only when the
 * ad's pattern type is 2.
 */
public class InterstitialAdapter extends com.qy.sdk.core.adapter.BaseMediaAdapter
        implements UnifiedInterstitialMediaListener {

  /**
   * Holds the last string returned by a successful fetch. It stays empty until then, and a failure
   * result is not stored here.
   */
  public String apkInfo = "";
  /**
   * Replaced on each fetchDownloadInfo call. A result goes to whichever callback is current when
   * it arrives.
   */
  public ApkInfoCallback downloadListener;
  public UnifiedInterstitialAD ad;
  /**
   * Set from the decoded third argument of each download confirmation. While it is empty or null,
   * fetchDownloadInfo returns early.
   */
  public String apkUrl;
  /**
   * Recreated for each ad in setupVideoOption. Its callback reads this field again to show the
   * confirmation.
   */
  public DownloadConfirmHandler handler;

  public InterstitialAdapter(Activity activity, AdRequest adRequest) {
    super(activity, adRequest);
    MultiProcessFlag.setMultiProcess(QYAdUtils.multiProcess);
  }

  /**
   * Same superclass walk as DownloadConfirmHandler's findMethod. A null args array looks up a
   * method with no parameters.
   */
  private Method findMethod(Object value, String methodName, Class[] args) {
    Class clz = value.getClass();
    while (clz != Object.class) {
      try {
        return clz.getDeclaredMethod(methodName, args);
      } catch (Exception e) {
      }
      clz = clz.getSuperclass();
    }
    return null;
  }

  private void showFullScreen(Activity activity) {
    if (ad != null && activity != null) {
      // isAdReady returns true whenever validity can't be determined, so this check blocks only an
      // ad that explicitly reports itself invalid.
      if (!isAdReady()) {
        Logger.info("#1 interstitial Has been displayed or failed to pull, please pull the ad and then display it!");
        return;
      }
      // showFullScreenAD pairs with loadFullScreenAD, which load() uses for every interstitialType
      // other than 1.
      ad.showFullScreenAD(activity);
    } else {
      Logger.info("#1 interstitial Please load the ad before displaying it!");
    }
  }

  private void showAd(Activity activity) {
    if (ad != null && activity != null) {
      if (!isAdReady()) {
        Logger.info("#1 interstitial Has been displayed or failed to pull, please pull the ad and then display it!");
        return;
      }
      // show pairs with loadAD, which load() uses when interstitialType is 1.
      ad.show(activity);
    } else {
      Logger.info("#1 interstitial Please load the ad before displaying it!");
    }
  }

  private boolean isAdValid() {
    try {
      // If isValid isn't found, findMethod returns null and the resulting exception is caught, so
      // the method falls through to true.
      Object isValid = findMethod(ad, "isValid", null).invoke(ad);
      if (isValid != null) {
        return (boolean) isValid;
      }
    } catch (Exception e) {
    }
    return true;
  }

  private boolean isValidReflect() {
    try {
      // Looks only on the ad's runtime class, not its parents. Any failure here also yields true.
      Object o = ad.getClass().getDeclaredMethod("isValid").invoke(ad);
      if (o != null) {
        return (boolean) o;
      }
    } catch (Exception e1) {
    }
    return true;
  }

  private boolean isAdReady() {
    // The version strings are compared character by character. For example, "4.480" compares above
    // "4.440" and uses the superclass-searching lookup, while "4.430" uses the direct one. The
    // same check picks the constructor in load().
    if (SDKStatus.getSDKVersion().compareTo("4.440") >= 0) {
      return isAdValid();
    } else {
      return isValidReflect();
    }
  }

  private void setupVideoOption() {
    VideoOption.Builder builder = new VideoOption.Builder();
    builder.build();
    // The autoplay policy is fixed at 1, while both muted flags come from the base class's
    // videoConfig.
    VideoOption videoOption = builder.setAutoPlayMuted(super.videoConfig.isAutoPlayMuted())
            .setAutoPlayPolicy(1)
            .setDetailPageMuted(super.videoConfig.isDetailPageMuted())
            .build();
    if (ad != null) {
      ad.setVideoOption(videoOption);
      ad.setMinVideoDuration(0);
      ad.setMaxVideoDuration(60);
      // A fresh handler and proxy are built for each ad and registered through that ad's
      // setDownloadConfirmListener setter, so confirmations go only to the current ad's handler.
      handler = new DownloadConfirmHandler(new DownloadConfirmHandler.Callback2() {
        @Override
        public void handle(Method method, Object[] args) {
          // args[2] must be a String. Its decoded form becomes apkUrl before the confirmation
          // event is raised, so fetchDownloadInfo can be called from that event's handler.
          apkUrl = DownloadUrlDecoder.decode((String) args[2]);
          // If the inherited downloadConfirmListener is null, no event is raised, but apkUrl is
          // still updated.
          if (handler != null && downloadConfirmListener != null) {
            handler.showConfirm(downloadConfirmListener, args);
          }
        }
      });
      handler.registerListener(ad, "setDownloadConfirmListener");
    }
  }

  private int fetchVideoDuration() {
    int i = 0;
    try {
      Method method = findMethod(ad, "getVideoDuration", null);
      if (method != null) {
        Object o = method.invoke(ad);
        // A null or non-Integer return throws during the cast or unboxing. That exception is
        // caught, so the result stays 0.
        i = (int) o;
      }
    } catch (Exception e) {
    }
    return i;
  }

  @Override
  public void prepare() {
    super.prepare();
  }

  @Override
  public void sendBidResult(int ecpm, int level) {
    if (ad != null) {
      AdBidHelper.sendBidResult(ad, ecpm, level);
    }
  }

  @Override
  public void sendBidResultWithAdn(int ecpm, int level, String adnid) {
    if (ad != null) {
      AdBidHelper.sendBidResultWithAdn(ad, ecpm, level, adnid);
    }
  }

  @Override
  public void fetchDownloadInfo(ApkInfoCallback callback) {
    this.downloadListener = callback;
    // When no confirmation has set apkUrl, only a log line is written. The callback is stored but
    // is not called for this request.
    if (TextUtils.isEmpty(apkUrl)) {
      Logger.info("Please call the 'fetchDownloadInfo' interface after the 'LxAppDownloadListener' callback!");
      return;
    }
    new DownloadInfoFetcher().fetch(apkUrl, new ResultCallback<String>() {
      @Override
      public void onSuccess(String result) {
        super.onSuccess(result);
        apkInfo = result;
        // downloadListener is read at delivery time, so if fetchDownloadInfo was called again
        // meanwhile, the newer callback receives this result.
        ApkInfoCallback front = downloadListener;
        if (front != null) {
          front.downloadApkInfo(apkInfo);
        }
      }

      @Override
      public void onFailure(Throwable e, int code, String reason) {
        super.onFailure(e, code, reason);
        // Failure is reported through the same string callback as success, as a JSON object with
        // ret 1 and a fixed message, rather than through a separate error path.
        JSONObject result = new JSONObject();
        try {
          result.put("ret", 1);
          result.put("msg", "no download apk info");
        } catch (JSONException e1) {
        }
        ApkInfoCallback front = downloadListener;
        if (front != null) {
          front.downloadApkInfo(result.toString());
        }
      }
    });
  }

  @Override
  public void close() {
    if (ad == null) {
      Logger.info("#1 interstitial the ad has not been loaded!");
      return;
    }
    // Does nothing but log when load() has never created an ad or destroy() has cleared it.
    ad.close();
  }

  @Override
  public void show(Activity activity) {
    // interstitialType 1 selects show(), and any other value selects full screen. load() uses the
    // same switch, so the show mode matches the load mode.
    if (adParams.interstitialType == 1) {
      showAd(activity);
    } else {
      showFullScreen(activity);
    }
  }

  @Override
  public void destroy() {
    super.destroy();
    // Clears the base state first, then the ad. Setting ad to null sends later show, close, bid
    // and eCPM calls down their no-ad paths.
    if (ad != null) {
      ad.destroy();
      ad = null;
    }
  }

  @Override
  public void load() {
    Logger.debug("#1 interstitial ----aid >>>" + adParams.appId + " pid >>>" + adParams.placementId);
    // Reloading tears down the previous ad so its callbacks stop; the new ad replaces it below.
    if (ad != null) {
      ad.close();
      ad.destroy();
      ad = null;
    }
    // ListenerInvocationHandler wraps the anonymous listener before the proxy is handed to the ad.
    // Each override calls super first, then logs and, for most callbacks, maps the callback to an
    // AdEvent code.
    UnifiedInterstitialADListener enableProxyObj =
            (UnifiedInterstitialADListener) Proxy.newProxyInstance(UnifiedInterstitialADListener.class.getClassLoader(),
                    new Class[]{UnifiedInterstitialADListener.class}, new ListenerInvocationHandler(new BaseInterstitialListener() {

                      @Override
                      public void onADClicked() {
                        super.onADClicked();
                        Logger.info("#1 interstitial click---->");
                        if (eventListener != null) {
                          eventListener.onAdEvent(new AdEvent.AdEventBuilder(105).setAdParams(adParams).build());
                        }
                      }

                      @Override
                      public void onADClosed() {
                        super.onADClosed();
                        Logger.info("#1 interstitial close---->");
                        if (eventListener != null) {
                          eventListener.onAdEvent(new AdEvent.AdEventBuilder(106).setAdParams(adParams).build());
                        }
                      }

                      @Override
                      public void onADExposure() {
                        super.onADExposure();
                        Logger.info("#1 interstitial expose---->");
                        if (eventListener != null) {
                          eventListener.onAdEvent(new AdEvent.AdEventBuilder(104).setAdParams(adParams).build());
                        }
                      }

                      @Override
                      public void onADLeftApplication() {
                        super.onADLeftApplication();
                        Logger.debug("#1 interstitial left app---->");
                      }

                      @Override
                      public void onADOpened() {
                        super.onADOpened();
                        Logger.info("#1 interstitial opened---->");
                        if (eventListener != null) {
                          eventListener.onAdEvent(new AdEvent.AdEventBuilder(113).setAdParams(adParams).build());
                        }
                      }

                      @Override
                      public void onADReceive() {
                        super.onADReceive();
                        // Bidding ads log the load at debug level only.
                        if (!AdBidHelper.isBiddingAd(adParams)) {
                          Logger.info("#1 interstitial loaded---->");
                        } else {
                          Logger.debug("#1 interstitial loaded---->");
                        }
                        // Only ads with pattern type 2 get this adapter as media listener, so the
                        // onVideo callbacks below fire only for those ads.
                        if (ad != null
                                && ad.getAdPatternType() == 2) {
                          ad.setMediaListener(InterstitialAdapter.this);
                        }
                        if (eventListener != null) {
                          eventListener.onAdEvent(new AdEvent.AdEventBuilder(101).setAdParams(adParams).build());
                        }
                      }

                      @Override
                      public void onNoAD(AdError error) {
                        super.onNoAD(error);
                        Logger.info("#1 interstitial error----> code->" + error.getErrorCode() + " msg->" + error.getErrorMsg());
                        if (eventListener != null) {
                          eventListener.onAdEvent(new AdEvent.AdEventBuilder(102).setError(error.getErrorCode(), error.getErrorMsg()).setAdParams(adParams).build());
                        }
                      }

                      @Override
                      public void onRenderFail() {
                        super.onRenderFail();
                        Logger.debug("#1 interstitial render fail---->");
                      }

                      @Override
                      public void onRenderSuccess() {
                        super.onRenderSuccess();
                        Logger.debug("#1 interstitial render success---->");
                      }

                      @Override
                      public void onVideoCached() {
                        super.onVideoCached();
                        Logger.debug("#1 interstitial cache---->");
                      }

                    }));
    // Newer SDK versions take no app id in the constructor.
    if (SDKStatus.getSDKVersion().compareTo("4.440") >= 0) {
      Object value;
      try {
        // Any failure, including a missing three-argument constructor, is swallowed and leaves ad
        // null, so the four-argument form below is tried next.
        value = SdkReflector.newInstance("com.qq.e.ads.interstitial2.UnifiedInterstitialAD",
                new Class[]{Activity.class, String.class, UnifiedInterstitialADListener.class},
                new Object[]{activity, adParams.placementId, enableProxyObj});
        if (value != null) {
          ad = (UnifiedInterstitialAD) value;
        }
      } catch (Throwable e) {
      }
    }
    // Reached on older SDK versions or when the newer constructor failed. This call is not wrapped
    // in a try, so how failures surface depends on SdkReflector.
    if (ad == null) {
      Object value = SdkReflector.newInstance("com.qq.e.ads.interstitial2.UnifiedInterstitialAD",
              new Class[]{Activity.class, String.class, String.class, UnifiedInterstitialADListener.class},
              new Object[]{activity, adParams.appId, adParams.placementId, enableProxyObj});
      if (value != null) {
        ad = (UnifiedInterstitialAD) value;
      }
    }
    // setupVideoOption does nothing when ad is null, so it can run before the creation check.
    setupVideoOption();
    // A creation failure is reported as event 102 with no error code, the same code onNoAD uses.
    if (ad == null) {
      Logger.info("#1 interstitial error----> failed to create the ad");
      if (eventListener != null) {
        eventListener.onAdEvent(new AdEvent.AdEventBuilder(102).setAdParams(adParams).build());
      }
      return;
    }
    if (adParams.interstitialType == 1) {
      ad.loadAD();
    } else {
      ad.loadFullScreenAD();
    }
    // Event 100 is sent right after the load request is issued, whatever the eventual load result.
    if (this.eventListener != null) {
      this.eventListener.onAdEvent(new AdEvent.AdEventBuilder(100).setAdParams(adParams).build());
    }
  }

  @Override
  public void showInHostActivity() {
    // Uses the activity held by the base class.
    show(activity);
  }

  @Override
  public int getECPM() {
    if (ad != null) {
      return ad.getECPM();
    }
    // Returns 0 when no ad exists.
    return 0;
  }

  @Override
  public int getVideoDuration() {
    int i = 0;
    if (ad != null) {
      // Stays 0 when there is no ad or the duration can't be read.
      i = fetchVideoDuration();
    }
    return i;
  }

  @Override
  public void onVideoComplete() {
    Logger.info("#1 interstitial video complete---->");
    if (eventListener != null) {
      eventListener.onAdEvent(new AdEvent.AdEventBuilder(206).setAdParams(adParams).build());
    }
  }

  @Override
  public void onVideoError(AdError error) {
    Logger.info("#1 interstitial video error---->" + error.getErrorCode() + " msg->" + error.getErrorMsg());
    if (eventListener != null) {
      eventListener.onAdEvent(new AdEvent.AdEventBuilder(207).setAdParams(adParams).setError(error.getErrorCode(), error.getErrorMsg()).build());
    }
  }

  @Override
  public void onVideoInit() {
    Logger.debug("#1 interstitial video init-->");
  }

  @Override
  public void onVideoLoading() {
    Logger.debug("#1 interstitial video loading-->");
  }

  @Override
  public void onVideoPageClose() {
    Logger.debug("#1 interstitial exit the video landing page---->");
  }

  @Override
  public void onVideoPageOpen() {
    Logger.debug("#1 interstitial enter the video landing page---->");
  }

  @Override
  public void onVideoPause() {
    Logger.info("#1 interstitial video pause---->");
    if (eventListener != null) {
      eventListener.onAdEvent(new AdEvent.AdEventBuilder(204).setAdParams(adParams).build());
    }
  }

  @Override
  public void onVideoReady(long duration) {
    Logger.info("#1 interstitial video ready---->" + duration);
    if (eventListener != null) {
      // The duration the SDK reports is passed along unchanged in event 210.
      eventListener.onAdEvent(new AdEvent.AdEventBuilder(210).setVideoDuration(duration).setAdParams(adParams).build());
    }
  }

  @Override
  public void onVideoStart() {
    Logger.info("#1 interstitial video start---->");
    if (eventListener != null) {
      eventListener.onAdEvent(new AdEvent.AdEventBuilder(202).setAdParams(adParams).build());
    }
  }

  @Override
  public void setBidECPM(int value) {
    if (ad != null) {
      AdBidHelper.setBidECPM(ad, value);
    }
  }

  @Override
  public void setDownloadConfirmListener(AdEventListener eventListener) {
    // Only delegates to the base class. The confirm callback in setupVideoOption reads
    // downloadConfirmListener at each confirmation.
    super.setDownloadConfirmListener(eventListener);
  }
}
