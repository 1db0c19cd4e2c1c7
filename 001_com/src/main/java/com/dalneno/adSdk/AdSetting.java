/*
 * Holds the settings for one ad request in final fields filled from a nested builder, plus a check
 * of those settings. Callers start the builder with the ad id, chain the setters they need and
 * call build(). The display code then calls checkSetting and turns any nonzero code into text with
 * getErrorMsg. Feed ads read firstLoad and adCount, splash ads read the countdown flag, and ads
 * other than feed ads also need a container.
 */
package com.dalneno.adSdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

public class AdSetting {
    public final String adId;
    public final Context context;
    public final ViewGroup adContainer;
    public final int adAcceptedSizeHeight;
    public final int adAcceptedSizeWidth;
    //Feed信息流广告
    public final boolean firstLoad;
    public final int adCount;
    //开屏广告
    public final boolean hideSplashCountdownView;

    public String getAdId() {
        return adId;
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public int getAdAcceptedSizeHeight() {
        return adAcceptedSizeHeight;
    }

    public int getAdAcceptedSizeWidth() {
        return adAcceptedSizeWidth;
    }


    public static final class Builder {

        String adId;
        Context context;
        ViewGroup adContainer;
        int adAcceptedSizeHeight;
        int adAcceptedSizeWidth;
        /**
         * Options that are never set keep these defaults: a first load, one ad per request and a
         * visible splash countdown, while both size fields stay 0.
         */
        boolean firstLoad = true;
        int adCount = 1;
        boolean hideSplashCountdownView = false;

        /**
         * @param adId 广告Id
         */
        public Builder(String adId) {
            this.adId = adId;
        }

        /**
         * Feed 信息流广告 ： 是否是第一次刷新
         */
        public Builder setFeedAdIsFirstLoad(boolean firstLoad) {
            this.firstLoad = firstLoad;
            return this;
        }

        /**
         * Feed 信息流广告 ： 同时请求广告的数量
         */
        public Builder setFeedAdRequestAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * 开屏广告 ： 是否隐藏广告计时器
         */
        public Builder setHideSplashCountdownView(boolean hide) {
            this.hideSplashCountdownView = hide;
            return this;
        }

        /**
         * @param context context
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * @param adContainer 广告容器 (banner广告)
         */
        public Builder setAdContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        /**
         * @param adAcceptedSizeHeight 广告高度
         * @param adAcceptedSizeWidth  广告宽度 (banner广告)
         */
        public Builder setAdAcceptedSize(int adAcceptedSizeHeight, int adAcceptedSizeWidth) {
            this.adAcceptedSizeHeight = adAcceptedSizeHeight;
            this.adAcceptedSizeWidth = adAcceptedSizeWidth;
            return this;
        }

        /**
         * Builds without validating, so errors show up only when checkSetting runs.
         */
        public AdSetting build() {
            return new AdSetting(this);
        }
    }

    /**
     * Copies every builder value into final fields, so changing the builder after build() leaves
     * this setting as it was.
     */
    public AdSetting(Builder builder) {
        this.context = builder.context;
        this.adId = builder.adId;
        this.adContainer = builder.adContainer;
        this.adAcceptedSizeHeight = builder.adAcceptedSizeHeight;
        this.adAcceptedSizeWidth = builder.adAcceptedSizeWidth;
        this.firstLoad = builder.firstLoad;
        this.adCount = builder.adCount;
        this.hideSplashCountdownView = builder.hideSplashCountdownView;
    }

    /**
     * 检查广告设置，返回0 代表正确，非0 ： 详见 {@link #getErrorMsg(int)}
     *
     * @param isNativeAd 是否是Feed流广告
     */
    protected int checkSetting(boolean isNativeAd) {
        // Checks run in this order and the first failure wins: an empty or null id gives 10001
        // even when the context is also null.
        if (TextUtils.isEmpty(adId)) {
            return 10001;
        }
        // Only checks for ads other than feed ads need a container, so a feed setting with no
        // container still passes.
        if (!isNativeAd && (adContainer == null || !(adContainer instanceof ViewGroup))) {
            return 10002;
        }
        if (context == null) {
            return 10003;
        }
        return 0;
    }

    /**
     * Maps the codes from checkSetting to messages; any other code, such as 10004, falls to the
     * unknown-error text.
     */
    protected String getErrorMsg(int errorCode) {
        switch (errorCode) {
            case 0:
                return "正确";
            case 10002:
                return "adContainer 为空 或者不是 ViewGroup类型";
            case 10001:
                return "广告id设置错误";
            case 10003:
                return "context 为空";
            default:
                return "未知错误";
        }
    }

}
