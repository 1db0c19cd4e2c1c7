/*
 * Keeps one shared, lazily created store of ad settings (PangolinAdInfo) keyed by integer ad keys
 * such as the splash and bottom banner constants. getInstance creates the store on first use;
 * callers then write entries with putAdSetting and read them back with getSettingByAdId, and the
 * map keeps entries in insertion order.
 */
package com.zalrezo.mobileanjian.vip.activity.find.manager;

import com.zalrezo.mobileanjian.vip.model.response.PangolinAdInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class PangolinAdConfigManager {

    public static final int PANGOLIN_SPLASH_ONE_AD_KEY = 1;

    /**
     * 底部Banner广告
     */
    public static final int PANGOLIN_BOTTOM＿BANNER_AD_KEY = 2;
    /**
     * 穿山甲 AD状态
     */
    public static final int AD_ENABLE = 1;
    public static final int AD_DISABLE = 0;
    /**
     * 广告配置，按广告 key 保存
     */
    private HashMap<Integer, PangolinAdInfo> mAdsSettingMap = new LinkedHashMap<>();
    /**
     * 开屏广告ID
     */
    private long mPangolinSplashOneAdId;


    /**
     * 穿山甲APPID
     */
    private long mPangolinAppId;
    /**
     * 底部Banner广告ID
     */
    private long mPangolinBottomBannerAdId;
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile PangolinAdConfigManager instance;

    private PangolinAdConfigManager() {
        //do nothing
    }

    /**
     * The first null check skips locking once the instance exists; the second check, inside the
     * lock, stops two racing threads from each creating one.
     */
    public static PangolinAdConfigManager getInstance() {
        if (null == instance) {
            synchronized (PangolinAdConfigManager.class) {
                if (null == instance) {
                    instance = new PangolinAdConfigManager();
                }
            }

        }
        return instance;
    }

    /**
     * Returns null when the key was never stored, or when it was stored with a null value.
     */
    public PangolinAdInfo getSettingByAdId(int key) {
        PangolinAdInfo adInfo = null;

        try {
            adInfo = mAdsSettingMap.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adInfo;
    }
    /**
     * Putting an existing key replaces the earlier setting for that key.
     */
    public void putAdSetting(int key, PangolinAdInfo pangolinAdInfo) {
        try {
            mAdsSettingMap.put(key, pangolinAdInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
