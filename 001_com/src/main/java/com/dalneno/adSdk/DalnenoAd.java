/*
 * Entry point for showing banner and splash ads and for loading feed ads. Each call validates its
 * AdSetting and, when the check fails, reports the failure to the listener instead of creating an
 * ad. Banner ads are kept in a list so that onDestroy can destroy them, but splash ads and feed
 * loaders are not kept.
 */
package com.dalneno.adSdk;

import com.dalneno.adSdk.ad.BannerAd;
import com.dalneno.adSdk.ad.NativeAdLoader;
import com.dalneno.adSdk.ad.SplashAd;
import com.dalneno.adSdk.adListener.BannerAdListener;
import com.dalneno.adSdk.adListener.SplashAdListener;

import java.util.ArrayList;

public class DalnenoAd {

    private ArrayList<BannerAd> bannerADS;

    /**************************   Banner广告        **************************/
    public void showBannerAd(AdSetting adSetting, BannerAdListener bannerAdListener) {
        // With a null setting or a null listener the call does nothing and reports nothing.
        if (adSetting != null && bannerAdListener != null) {
            int errCode = adSetting.checkSetting(false);
            if (errCode != 0) {
                bannerAdListener.onAdFailed(adSetting.getErrorMsg(errCode));
                return;
            }
            BannerAd bannerAd = new BannerAd(adSetting, bannerAdListener);
            // The list is created with the first banner, so calling onDestroy before any banner is
            // shown does nothing.
            if (bannerADS == null) {
                bannerADS = new ArrayList<>();
            }
            bannerADS.add(bannerAd);

        }
    }

    public void onDestroy() {
        if (bannerADS != null) {
            for (BannerAd banner : bannerADS) {
                banner.destroy();
            }
        }
    }

    /**************************   开屏广告        **************************/
    public void showSplashAd(AdSetting adSetting, SplashAdListener splashAdListener) {
        if (adSetting != null && splashAdListener != null) {
            int errCode = adSetting.checkSetting(false);
            if (errCode != 0) {
                splashAdListener.onAdFailed(adSetting.getErrorMsg(errCode));
                return;
            }
            new SplashAd(adSetting, splashAdListener);
        }
    }


    /**************************   Native信息流广告        **************************/
    public void loadNativeAd(AdSetting adSetting, OnNativeAdLoadListener onNativeAdLoadListener) {
        if (adSetting != null && onNativeAdLoadListener != null) {
            // Passing true skips the container check, so a feed ad needs only an id and a context.
            int errCode = adSetting.checkSetting(true);
            if (errCode != 0) {
                onNativeAdLoadListener.onAdLoadFail(adSetting.getErrorMsg(errCode));
                return;
            }
            // Creates a new loader for each call; the setting's firstLoad and adCount decide what
            // it requests.
            NativeAdLoader nativeAdLoader = new NativeAdLoader(adSetting.context, adSetting.adId);
            nativeAdLoader.load(adSetting.firstLoad, adSetting.adCount, onNativeAdLoadListener);
        }
    }


}
