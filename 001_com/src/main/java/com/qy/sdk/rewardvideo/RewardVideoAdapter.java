/*
 * Wraps the ad SDK's reward video ad behind the BaseRewardAdapter interface. loadAd builds a
 * RewardVideoAD through reflection, choosing a constructor by SDK version. It routes the SDK's
 * listener calls through a dynamic proxy into handlers that log and forward numbered AdEvents to
 * eventListener. It also hooks the ad's download-confirm setter to capture a download key, which
 * fetchApkInfo later uses to request APK details. showAd, the bidding calls and the getters all
 * act on the rewardVideoAd field, so loadAd must run first.
 */
package com.qy.sdk.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.qy.sdk.reflect.SdkReflector;
import com.qy.sdk.core.QYAdUtils;
import com.qy.sdk.core.log.Logger;
import com.qy.sdk.core.adapter.BaseRewardAdapter;
import com.qy.sdk.core.model.AdEvent;
import com.qy.sdk.core.model.AdEventListener;
import com.qy.sdk.core.model.AdRequest;
import com.qy.sdk.core.callback.ApkInfoCallback;
import com.qy.sdk.core.proxy.ListenerInvocationHandler;
import com.qy.sdk.net.ParamsBuilder;
import com.qy.sdk.net.ResultCallback;
import com.qy.sdk.download.confirm.DownloadConfirmHandler;
import com.qy.sdk.download.confirm.DownloadUrlDecoder;
import com.qy.sdk.gdt.AdBidHelper;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoAdapter extends BaseRewardAdapter {
    /**
     * Assigned only in loadAd and cleared in destroy; every public method checks it for null
     * before use.
     */
    public RewardVideoAD rewardVideoAd;
    /**
     * Created on the first loadAd and kept for later loads, so repeated loads reuse one handler.
     */
    public DownloadConfirmHandler downloadConfirmHook;
    /**
     * Set from the intercepted download-confirm call; fetchApkInfo makes no request while this is
     * empty.
     */
    public String downloadKey;

    public ApkInfoCallback apkInfoCallback;

    /**
     * Holds the last successful APK info response body; it stays empty until a request succeeds.
     */
    public String apkInfo = "";

    public RewardVideoAdapter(Activity activity, AdRequest adRequest) {
        super(activity, adRequest);
        // Applies the global multi-process setting before any ad object is constructed.
        MultiProcessFlag.setMultiProcess(QYAdUtils.multiProcess);
    }

    /**
     * Walks from the runtime class up through its superclasses, stopping before Object, and
     * returns the first declared method that matches the name and parameter types.
     * getDeclaredMethod also finds non-public methods, which getMethod would miss. A null
     * parameter array matches a no-argument method, and the result is null when no class declares
     * it.
     */
    private Method findMethod(Object object, String methodName, Class[] params) {
        Class<?> obClass = object.getClass();
        while (obClass != Object.class) {
            try {
               return obClass.getDeclaredMethod(methodName, params);
            } catch (Exception e) {
            }
            obClass = obClass.getSuperclass();
        }
        return null;
    }


    /**
     * Treats the ad as valid unless isValid explicitly returns false. A missing method makes
     * findMethod return null, the invoke then throws, and the catch falls through to true; a null
     * result also yields true.
     */
    private boolean isAdValid() {
        try{
            Method method = findMethod(rewardVideoAd, "isValid", null);
            Boolean result = (Boolean) method.invoke(rewardVideoAd);
            return result == null ?  true :  result;
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Looks only at the runtime class's own declared methods, not its superclasses, and yields 0
     * on any failure or on a null result.
     */
    private long getExpireTime(){
        try {
            Method method = rewardVideoAd.getClass().getDeclaredMethod("getExpireTimestamp");
            Long result =  (Long) method.invoke(rewardVideoAd);
            return result == null ? 0L : result;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0L;
    }


    @Override
    public void reportWin(int i, int i1) {
        if(rewardVideoAd != null){
            AdBidHelper.reportWin(rewardVideoAd, i, i1);
        }
    }

    @Override
    public void reportLoss(int i, int i1, String s) {
        if(rewardVideoAd != null){
            AdBidHelper.reportLoss(rewardVideoAd, i,i1, s);
        }
    }

    @Override
    public void fetchApkInfo(ApkInfoCallback callback) {
        this.apkInfoCallback = callback;
        if (TextUtils.isEmpty(downloadKey)){
            Logger.log("Please call the 'fetchDownloadInfo' interface after the 'LxAppDownloadListener' callback!");
            return;
        }
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The request is asynchronous, and exactly one of the two handlers below answers the
        // stored callback.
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
                }catch (JSONException e){}
                if (apkInfoCallback != null) {
                    apkInfoCallback.downloadApkInfo(jsonObject.toString());
                }
            }
        });
    }


    @Override
    public void destroy() {
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    @Override
    public void loadAd() {
        Logger.debug("#1 reward video----aid >>>" + adParams.appId + " pid >>>" + adParams.posId);
        // Each handler calls the adapter's own method, logs, and posts an AdEvent with a fixed
        // code and adParams to eventListener when one is set.
        ListenerInvocationHandler handler = new ListenerInvocationHandler(new RewardVideoListenerAdapter() {

            @Override
            public void onADClick() {
                super.onADClick();
                Logger.log("#1 reward video click---->");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent.AdEventBuilder(105).setParams(adParams).build());
                }
            }

            @Override
            public void onADClose() {
                super.onADClose();
                Logger.log("#1 reward video close---->");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent.AdEventBuilder(106).setParams(adParams).build());
                }
            }

            @Override
            public void onADExpose() {
                super.onADExpose();
                Logger.log("#1 reward video expose---->");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent.AdEventBuilder(104).setParams(adParams).build());
                }
            }

            @Override
            public void onADLoad() {
                super.onADLoad();
                // Loads made for bidding log only at debug level.
                if (!AdBidHelper.isBidding(adParams)) Logger.log("#1 reward video loaded---->");
                else Logger.debug("#1 reward video loaded---->");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent.AdEventBuilder(101).setParams(adParams).build());
                }
            }

            @Override
            public void onADShow() {
                super.onADShow();
                Logger.log("#1 reward video show---->");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent.AdEventBuilder(103).setParams(adParams).build());
                }
            }

            @Override
            public void onError(AdError adError) {
                super.onError(adError);
                Logger.log("#1 reward video error---->" + adError.getErrorMsg());
                if (eventListener != null) {
                    // The error event carries the SDK's error code and message so listeners can
                    // tell failures apart.
                    eventListener.onEvent(new AdEvent.AdEventBuilder(102).setParams(adParams).setError(adError.getErrorCode(), adError.getErrorMsg()).build());
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                super.onReward(map);
                Logger.log("#1 reward video reward---->");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent.AdEventBuilder(107).setParams(adParams).build());
                }
            }

            @Override
            public void onVideoCached() {
                super.onVideoCached();
                Logger.log("#1 reward video cache---->");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent.AdEventBuilder(201).setParams(adParams).build());
                }
            }

            @Override
            public void onVideoComplete() {
                super.onVideoComplete();
                Logger.log("#1 reward video complete---->");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent.AdEventBuilder(206).setParams(adParams).build());
                }
            }
        });
        // The SDK receives a proxy that implements RewardVideoADListener, so each of its calls
        // goes through ListenerInvocationHandler before reaching the handlers above.
        RewardVideoADListener listener = (RewardVideoADListener) Proxy.newProxyInstance(RewardVideoADListener.class.getClassLoader(), new Class[]{RewardVideoADListener.class}, handler);

        // Newer SDK versions are constructed without the app id
        if (SDKStatus.getSDKVersion().compareTo("4.440") >= 0) {
          // The version check is a lexicographic String comparison, so for example "4.450" passes.
          // Any throwable from the newer constructor is swallowed so the fallback below can still
          // run.
          try{
              rewardVideoAd = (RewardVideoAD) SdkReflector.newInstance("com.qq.e.ads.rewardvideo.RewardVideoAD",
                      (new Class[]{Context.class, String.class,  RewardVideoADListener.class}),
                      (new Object[]{context, adParams.posId, listener})
              );
          }catch (Throwable throwable){

          }
        }

        // The fallback constructor takes appId as well; it runs for older SDKs and whenever the
        // newer constructor threw or returned null.
        if (rewardVideoAd == null) {
            rewardVideoAd = (RewardVideoAD) SdkReflector.newInstance("com.qq.e.ads.rewardvideo.RewardVideoAD",
                    (new Class[]{Context.class, String.class, String.class, RewardVideoADListener.class}),
                    (new Object[]{context, adParams.appId, adParams.posId, listener})
            );
        }
        if (downloadConfirmHook == null){
            downloadConfirmHook = new DownloadConfirmHandler(new DownloadConfirmHandler.InvokeCallback() {
                @Override
                public void handle(Method method, Object[] os) {
                    // The third argument of the intercepted call is decoded into downloadKey. The
                    // confirm dialog is shown only when a downloadConfirmListener has been set.
                    downloadKey  = DownloadUrlDecoder.decode((String) os[2]);
                    if (downloadConfirmHook != null && downloadConfirmListener != null) {
                        downloadConfirmHook.showConfirm(downloadConfirmListener, os);
                    }
                }
            });
        }
        // Hooks the ad's setDownloadConfirmListener by name so download confirmations reach the
        // handler above.
        downloadConfirmHook.registerListener(rewardVideoAd, "setDownloadConfirmListener");
        // When no constructor produced an ad, a 102 event without an error code is posted and
        // loadAD is skipped.
        if (rewardVideoAd == null) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent.AdEventBuilder(102).setParams(adParams).build());
            }
            return;
        }
        // Event 100 is posted right after loadAD is called and carries no adParams.
        rewardVideoAd.loadAD();
        if (eventListener != null) {
            eventListener.onEvent(new AdEvent.AdEventBuilder(100).build());
        }
    }

    @Override
    public void showAd() {
        String log = "#1 reward video error----> Please call the load first!";
        if (rewardVideoAd == null) {
            Logger.log(log);
            return;
        }
        if (!rewardVideoAd.hasShown()) {
            if (SDKStatus.getSDKVersion().compareTo("4.440") >= 0) {
                // SDKs from 4.440 onward are judged by isValid, which counts as valid when the
                // call cannot be made.
                if (isAdValid()) {
                    rewardVideoAd.showAD();
                } else{
                    Logger.log(log + " ");
                }
            }else{
                // The ad must have at least one second left. With an expiry of 50000 ms, now =
                // 48500 shows the ad, while now = 49200 only logs. A failed expiry read gives 0,
                // so the test fails and nothing is shown.
                long now = SystemClock.elapsedRealtime();
                if (now < getExpireTime() - 1000L) {
                    rewardVideoAd.showAD();
                }else {
                    Logger.log(log + " ");
                }
            }
        } else {
            Logger.log("#1 reward video error----> This ad has already been shown!");
        }
    }

    @Override
    public int getECPM() {
        if(rewardVideoAd != null){
            return rewardVideoAd.getECPM();
        }
        return 0;
    }

    @Override
    public int getVideoDuration() {
        if (rewardVideoAd != null){
            return rewardVideoAd.getVideoDuration();
        }
        return 0;
    }

    @Override
    public void setBidECPM(int biCECPM) {
        if(rewardVideoAd != null){
            AdBidHelper.setBidEcpm(rewardVideoAd, biCECPM);
        }
    }

    @Override
    public void setDownloadConfirmListener(AdEventListener listener) {
        super.setDownloadConfirmListener(listener);
    }


}
