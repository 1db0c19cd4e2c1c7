/*
 * Receives the SDK's load result for GdtAdManager.loadRenderNativeAd and writes into that
 * manager's shared state. On the first result for the placement id, it marks loadedFlags and
 * stores the first ad as nativeAdData. It then applies the bidding floor and the discountRate cut
 * to minEcpm, attaches a RenderNativeEventListener, and calls onLoaded with the discounted price.
 * An SDK error is reported once, unless the timeout or a load has already settled the placement.
 */
package cj.mobile.gdt;

import android.content.Context;

import cj.mobile.common.AdLoadCallback;
import cj.mobile.common.AdLog;
import cj.mobile.common.AdStatReporter;
import cj.mobile.listener.CJRenderListener;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Keeps the load arguments so the RenderNativeEventListener it creates can reach them through this
 * object.
 */
public class RenderNativeAdLoader implements NativeADUnifiedListener {
    public final GdtAdManager manager;
    public final String appIdType;
    public final String adPosId;
    public final AdLoadCallback callback;
    public final Context context;
    public final String appId;
    public final CJRenderListener listener;

    public RenderNativeAdLoader(GdtAdManager manager, String appIdType, String adPosId, AdLoadCallback callback, Context context, String appId, CJRenderListener listener) {
        this.manager = manager;
        this.appIdType = appIdType;
        this.adPosId = adPosId;
        this.callback = callback;
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A result arriving after the timeout or an error is ignored.
        if (manager.loadedFlags.get(appIdType)) {
            return;
        }
        manager.loadedFlags.put(appIdType, true);
        // Takes only the first item of the list; the check below covers a null entry.
        manager.nativeAdData = list.get(0);
        if (manager.getNativeAdData() == null) {
            AdStatReporter.reportError(manager.platformName, appIdType, adPosId, "ad=null");
            AdLog.log(manager.adType, manager.platformName + "-" + appIdType + "-ad=null");
            if (callback != null) {
                callback.onError(manager.platformName, appIdType);
            }
            return;
        }//bidding广告
        if (manager.bidding) {
            // With floor 500, an ad eCPM of 400 ends here with an error, while an eCPM of 900
            // replaces the floor.
            if (manager.getNativeAdData().getECPM() < manager.getMinEcpm()) {
                AdStatReporter.reportError(manager.platformName, appIdType, adPosId, "bidding-eCpm<后台设定");
                AdLog.log(manager.adType, manager.platformName + "-" + appIdType + "-bidding-eCpm<后台设定");
                if (callback != null) {
                    callback.onError(manager.platformName, appIdType);
                }
                return;
            }
            manager.setMinEcpm(manager.getNativeAdData().getECPM());
        }
        // With eCPM 900 and discountRate 1000, the price becomes (int)(900 * 0.9) = 810, which is
        // reported and passed to onLoaded.
        manager.setMinEcpm((int) (manager.getMinEcpm() * ((10000 - manager.discountRate) / 10000.0)));
        //上报最终价格
        AdStatReporter.reportPrice(manager.platformName, manager.getMinEcpm(), manager.discountRate, appIdType, adPosId);
        //交互事件
        manager.getNativeAdData().setNativeAdEventListener(new RenderNativeEventListener(this));
        if (callback != null) {
            callback.onLoaded(manager.platformName, appIdType, manager.getMinEcpm());
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (manager.loadedFlags.get(appIdType)) {
            return;
        }
        manager.loadedFlags.put(appIdType, true);
        AdStatReporter.reportError(manager.platformName, appIdType, adPosId, adError.getErrorCode());
        AdLog.log(manager.adType, manager.platformName + "-" + appIdType + adError.getErrorCode() + "---" + adError.getErrorMsg());
        if (callback != null) {
            callback.onError(manager.platformName, appIdType);
        }
    }
}
