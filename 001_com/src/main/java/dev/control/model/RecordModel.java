package dev.control.model;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

import engine.mqbridge.manager.EngineManager;

/**
 * 录制Model
 */
public abstract class RecordModel {


    /**
     * The flag goes straight to the EngineManager singleton; this model keeps no copy of it.
     */
    public void setAccessibilityMode(boolean isAccessibility) {
        String mqmContent = "IsAccessibility " + isAccessibility;
        EngineManager.getInstance().setAccessibility(isAccessibility);
    }


    public abstract void showDialog(Context context);

    /***
     * 取消录制
     */
    public abstract void cancel();

    /***
     * 开始录制
     */
    public abstract void start();

    /**
     * Each recorder receives the action that a recording belongs to through this method.
     */
    public abstract void setDevInfo(LorriVikInfo info);

    /***
     * 结束录制
     */
    public abstract void stop();

}
