/*
 * Holds one process-wide registry of ad settings, keyed by the integer ad keys defined here.
 * Callers reach it through getInstance and then store or read PangolinAdInfo entries by key. The
 * map is a LinkedHashMap, so iterating it follows insertion order.
 */
package com.zalrezo.mobileanjian.activity.find.manager;

import com.zalrezo.mobileanjian.model.response.PangolinAdInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;

/***
 *****穿山甲广告配置管理类
 */
public class PangolinAdConfigManager {

    public static final int PANGOLIN_SPLASH_ONE_AD_KEY = 0X01; //初始化开始页广告
    public static final int PANGOLIN_BOTTOM＿BANNER_AD_KEY = 0X02;//底部Banner广告

    public static final int AD_DISABLE = 0;
    public static final int AD_ENABLE = 1;

    /**
     * volatile makes sure a thread that sees a non-null instance also sees a fully constructed
     * object, which the unlocked first check in getInstance depends on.
     */
    private static volatile PangolinAdConfigManager instance;

    // 存放广告控制配置
    private HashMap<Integer, PangolinAdInfo> mAdsSettingMap = new LinkedHashMap<>();

    private long mPangolinAppId;

    private long mPangolinSplashOneAdId;

    private long mPangolinBottomBannerAdId;

    private PangolinAdConfigManager() {

    }

    /**
     * Double-checked locking: the class lock is only taken while instance is still null, and the
     * second check stops two racing threads from each creating an instance.
     */
    public static PangolinAdConfigManager getInstance() {
        if (instance == null) {
            synchronized (PangolinAdConfigManager.class) {
                if (instance == null) {
                    instance = new PangolinAdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when no setting has been stored for the key.
     */
    public PangolinAdInfo getSettingByAdId(int poPangoAdId) {
        try {
            return mAdsSettingMap.get(poPangoAdId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Storing a setting under a key that already exists replaces the earlier setting.
     */
    public void putAdSetting(int poPangoAdId, PangolinAdInfo info) {
        try {
            mAdsSettingMap.put(poPangoAdId, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
