/*
 * Wraps the ad SDK's splash ad behind the BaseSplashAdapter interface, with this adapter acting as
 * the SDK's SplashADListener. preloadAd and fetchAndLoad both build a SplashAD through reflection,
 * trying constructors by SDK version, and then call fetchAdOnly. The ad is shown either in
 * onADLoaded, when showOnLoad is set, or later by showSplash. The SDK callbacks log and post
 * numbered AdEvents to eventListener. A hooked download-confirm call captures the key that
 * fetchApkInfo uses to request APK details.
 */
package com.qy.sdk.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.qy.sdk.reflect.SdkReflector;
import com.qy.sdk.core.QYAdUtils;
import com.qy.sdk.core.log.Logger;
import com.qy.sdk.core.adapter.BaseSplashAdapter;
import com.qy.sdk.core.model.AdEvent;
import com.qy.sdk.core.model.AdEventListener;
import com.qy.sdk.core.model.AdRequest;
import com.qy.sdk.core.callback.ApkInfoCallback;
import com.qy.sdk.net.ParamsBuilder;
import com.qy.sdk.net.ResultCallback;
import com.qy.sdk.download.confirm.DownloadConfirmHandler;
import com.qy.sdk.download.confirm.DownloadUrlDecoder;
import com.qy.sdk.gdt.AdBidHelper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter passes itself to the SDK as the listener, so callbacks arrive here directly rather
 * than through a proxy.
 */
public class SplashAdapter extends BaseSplashAdapter implements SplashADListener {

    public DownloadConfirmHandler downloadConfirmHook;
    public String downloadKey;
    /**
     * Kept here and set by setDownloadConfirmListener; the confirm handler shows its dialog only
     * when this is non-null.
     */
    public AdEventListener downloadConfirmListener;
    public ApkInfoCallback apkInfoCallback;

    public String apkInfo = "";

    public SplashAD splashAd;

    public SplashAdapter(Activity activity, AdRequest adRequest, ViewGroup container, View skipContainer, boolean showOnLoad, AdEventListener eventListener) {
        super(activity, adRequest, container, skipContainer, showOnLoad, eventListener);
        Logger.debug("#1 splash ----aid >>>" + adParams.appId + " pid >>>" + adParams.posId);
        MultiProcessFlag.setMultiProcess(QYAdUtils.multiProcess);
    }

    /**
     * Same upward search as in the reward adapter, stopping before Object, but it catches
     * Throwable and returns null when no class declares the method.
     */
    private Method findMethod(Object object, String methodName, Class[] params) {
        Class<?> obClass = object.getClass();
        while (obClass != Object.class) {
            try {
                return obClass.getDeclaredMethod(methodName, params);
            } catch (Throwable e) {
            }
            obClass = obClass.getSuperclass();
        }
        return null;
    }

    private void loadSplashAd() {
        // With no context, splashAd is left as it was, and callers then check it for null.
        if (context == null) {
            return;
        }
        // Try the constructors of newer SDK versions first, then fall back to the Activity one
        if (SDKStatus.getSDKVersion().compareTo("4.253") > 0) {
            // This test is a strict lexicographic String comparison. The constructor with appId is
            // tried first, then the one without appId, and both pass fetchDelay as an int.
            try {
                splashAd = (SplashAD) SdkReflector.newInstance("com.qq.e.ads.splash.SplashAD",
                        new Class[]{Context.class, String.class, String.class, SplashADListener.class, int.class},
                        new Object[]{context, adParams.appId, adParams.posId, this, adParams.fetchDelay});
            } catch (Exception | Error e) {
            }

            if (splashAd == null) {
                splashAd = (SplashAD) SdkReflector.newInstance("com.qq.e.ads.splash.SplashAD",
                        new Class[]{Context.class, String.class, SplashADListener.class, int.class},
                        new Object[]{context, adParams.posId, this, adParams.fetchDelay});
            }
        }
        // The last fallback declares an Activity parameter and passes context, which must then be
        // an Activity for it to match.
        if (splashAd == null) {
            splashAd = (SplashAD) SdkReflector.newInstance("com.qq.e.ads.splash.SplashAD",
                    new Class[]{Activity.class, String.class, String.class, SplashADListener.class, int.class},
                    new Object[]{context, adParams.appId, adParams.posId, this, adParams.fetchDelay});
        }

        // A new handler is built on every load and replaces the previous one.
        downloadConfirmHook = new DownloadConfirmHandler(new DownloadConfirmHandler.InvokeCallback() {
            @Override
            public void handle(Method method, Object[] os) {
                downloadKey = DownloadUrlDecoder.decode((String) os[2]);
                if (downloadConfirmHook != null && downloadConfirmListener != null) {
                    downloadConfirmHook.showConfirm(downloadConfirmListener, os);
                }
            }
        });
        // The hook is registered only when an ad object exists.
        if (splashAd != null) {
            downloadConfirmHook.registerListener(splashAd, "setDownloadConfirmListener");
        }
    }

    /**
     * Unlike the reward adapter, any failure or a null result counts as not valid, so isAdReady is
     * false before a load and after destroy.
     */
    private boolean isValidSplashAd() {
        boolean result = false;
        try {
            Method method = findMethod(splashAd, "isValid", null);
            Boolean readValid = (Boolean) method.invoke(splashAd);
            result = readValid != null ? readValid : false;

        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public void reportWin(int i, int i1) {
        if (splashAd != null) {
            AdBidHelper.reportWin(splashAd, i, i1);
        }
    }

    @Override
    public void reportLoss(int i, int i1, String s) {
        if (splashAd != null) {
            AdBidHelper.reportLoss(splashAd, i, i1, s);
        }
    }

    @Override
    public void fetchApkInfo(ApkInfoCallback callback) {
        // The callback is stored before the key check, so a later successful request still reaches
        // it.
        this.apkInfoCallback = callback;
        if (TextUtils.isEmpty(downloadKey)) {
            Logger.log("Please call the 'fetchDownloadInfo' interface after the 'LxAppDownloadListener' callback!");
            return;
        }
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.request(downloadKey, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                apkInfo = s;
                if (apkInfoCallback != null) {
                    apkInfoCallback.downloadApkInfo(apkInfo);
                }
            }

            @Override
            public void onFailure(Throwable throwable, int i, String s) {
                super.onFailure(throwable, i, s);
                // On failure the callback gets a fixed JSON body with ret 1 and a message instead
                // of the server response.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ret", 1);
                    jsonObject.put("msg", "no download apk info");
                } catch (JSONException e) {
                }
                if (apkInfoCallback != null) {
                    apkInfoCallback.downloadApkInfo(jsonObject.toString());
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Drops the ad, so isAdReady is false and getECPM returns 0 afterwards.
        super.destroy();
        if (splashAd != null) {
            splashAd = null;
        }
    }

    @Override
    public int getECPM() {
        if (splashAd != null) {
            return AdBidHelper.getEcpm(splashAd);
        }
        return 0;
    }

    @Override
    public boolean isAdReady() {
        return isValidSplashAd();
    }

    @Override
    public void showSplash() {
        super.showSplash();
        if (splashAd != null && container != null) {
            splashAd.showAd(container);
        }

    }

    @Override
    public void fetchAndLoad() {
        super.fetchAndLoad();
        loadSplashAd();
        if (splashAd == null) {
            return;
        }
        splashAd.fetchAdOnly();
        if (eventListener != null) {
            eventListener.onEvent(new AdEvent.AdEventBuilder(100).build());
        }
    }

    @Override
    public void preloadAd() {
        super.preloadAd();
        loadSplashAd();
        if (splashAd == null) {
            return;
        }
        splashAd.fetchAdOnly();
        if (eventListener != null) {
            eventListener.onEvent(new AdEvent.AdEventBuilder(100).build());
        }
    }



    public void onADClicked() {
        Logger.log("#1 splash click---->");
        if (eventListener != null) {
            eventListener.onEvent(new AdEvent.AdEventBuilder(105).setParams(adParams).build());
        }
    }

    public void onADDismissed() {
        Logger.log("#1 splash dismiss---->");
        if (eventListener != null) {
            eventListener.onEvent(new AdEvent.AdEventBuilder(114).setParams(adParams).build());
        }
    }


    @Override
    public void onADExposure() {
        Logger.log("#1 splash expose---->");
        if (eventListener != null) {
            eventListener.onEvent(new AdEvent.AdEventBuilder(104).setParams(adParams).build());
        }
    }

    @Override
    public void onADLoaded(long l) {
        // Loads made for bidding log only at debug level; the value passed in is only logged.
        if (!AdBidHelper.isBidding(adParams)) Logger.log("#1 splash loaded----> " + l);
        else Logger.debug("#1 splash loaded----> " + l);
        if (eventListener != null) {
            eventListener.onEvent(new AdEvent.AdEventBuilder(101).setParams(adParams).build());
        }

        // Shows immediately on load only when showOnLoad was given to the constructor.
        if (showOnLoad && splashAd != null && container != null) {
            splashAd.showAd(container);
        }
    }

    public void onADPresent() {
        Logger.log("#1 splash present---->");
        if (eventListener != null) {
            eventListener.onEvent(new AdEvent.AdEventBuilder(103).setParams(adParams).build());
        }
    }

    @Override
    public void onADTick(long l) {
        Logger.log("#1 splash tick---->" + l);
        if (eventListener != null) {
            // Each tick event carries the SDK's time value.
            eventListener.onEvent(new AdEvent.AdEventBuilder(112).setTime(l).setParams(adParams).build());
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The code starts as the SDK's error code and may be replaced below.
        int errorCode = adError.getErrorCode();
        Logger.log("#1 splash error---->c:" + errorCode + " m:" + adError.getErrorMsg());
        // The SDK may report this code only inside the message text
        if (adError.getErrorMsg() != null && adError.getErrorMsg().contains("109511")) {
            // For example, an error with code 4011 whose message contains "109511" is reported
            // with code 109511 and the original message.
            errorCode = 109511;
        }
        if (eventListener != null) {
            eventListener.onEvent(new AdEvent.AdEventBuilder(102).setParams(adParams).setError(errorCode, adError.getErrorMsg()).build());
        }
    }

    @Override
    public void setBidECPM(int i) {
        if (splashAd != null) {
            AdBidHelper.setBidEcpm(splashAd, i);
        }
    }

    @Override
    public void setDownloadConfirmListener(AdEventListener listener) {
        // Replaces any earlier listener; only download confirmations that arrive later use the new
        // one.
        this.downloadConfirmListener = listener;
    }
}
