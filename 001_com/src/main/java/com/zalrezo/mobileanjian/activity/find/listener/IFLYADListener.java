/*
 * Abstract base for IFLYNativeListener implementations that holds the ad key constants and gives
 * empty onConfirm and onCancel. Subclasses therefore implement only the remaining listener
 * callbacks.
 */
package com.zalrezo.mobileanjian.activity.find.listener;

import com.iflytek.voiceads.IFLYNativeListener;

/**
 * Function:讯飞广告监听器
 */

public abstract class IFLYADListener implements IFLYNativeListener {

    /**
     * 讯飞广告第一开发Id
     */
    public static final String IFLYAD_KEY_FIRST = "YOUR_IFLYAD_KEY_FIRST";
    /**
     * 讯飞广告第二开发Id
     */
    public static final String IFLYAD_KEY_SECOND = "YOUR_IFLYAD_KEY_SECOND";

    /**
     * 讯飞全屏广告Id
     */
    public static final String IFLYAD_FULLSCREEN_KEY = "YOUR_IFLYAD_FULLSCREEN_KEY";

    public static final String IFLYAD_PART_SCREEN_KEY = "YOUR_IFLYAD_PART_SCREEN_KEY";

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
