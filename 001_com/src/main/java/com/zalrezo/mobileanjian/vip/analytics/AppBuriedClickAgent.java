/*
 * Records manual analytics click events and sends each one through a single shared
 * AppBuriedReportPresenter. Callers reach the one instance through get() and choose an onEvent
 * overload. Any field they do not supply is filled with an empty string before the presenter
 * builds the event data. The instance also holds a script name and a launch source that callers
 * set and read back; onEvent does not use them.
 */
package com.zalrezo.mobileanjian.vip.analytics;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.presenter.AppBuriedReportPresenter;
import com.zalrezo.mobileanjian.vip.model.request.AppBuriedRequestInfo;
import app.remotedebug.upload.RemoteDebuggingManager;
import app.script.helper.SettingsPrefs;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

/**
 * 手动埋点
 */
public class AppBuriedClickAgent {
    public static final String TAG = "AppBuriedClickAgent";
    /**
     * Created lazily by get() and kept for the life of the process.
     */
    private static AppBuriedClickAgent instance;
    private String mScriptName;
    private String source;
    /**
     * Built once with the instance and never reassigned, so every event and onCancel use the same
     * presenter.
     */
    private AppBuriedReportPresenter mAppBuriedReportPresenter = new AppBuriedReportPresenter();


    private AppBuriedClickAgent() {

    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static AppBuriedClickAgent get() {
        if (instance == null) {
            synchronized (AppBuriedClickAgent.class) {
                if (instance == null) {
                    instance = new AppBuriedClickAgent();
                }
            }
        }
        return instance;
    }

    public void onUserCenterEvent(Context context, int code, String key) {
        // The event value shows the remote debugging state. When it is enabled, the value is the
        // enabled text, a backslash, then the debug code from RemoteDebuggingManager; otherwise it
        // is only the disabled text.
        onEvent(context, code, key, SettingsPrefs.isRemoteDebuggingEnabled(context)
                ? "已开启远程调试\\" + RemoteDebuggingManager.getInstance().getDebugCode(context) : "未开启远程调试");
    }

    public void onEvent(Context context, int code, String key, String keyValue) {
        SlLog.i(TAG, "onEvent --> code=" + code + ",key=" + key + ",keyValue=" + keyValue);
        // The memo, keys and keyValues fields are sent as empty strings, and the longer overloads
        // below fill them in order.
        AppBuriedRequestInfo.EventData EventData = AppBuriedReportPresenter.createEventData(code, key, keyValue, "", "", "");
        mAppBuriedReportPresenter.reportClickEvent(context, EventData);
    }

    public void onEvent(Context context, int code, String key, String keyValue, String memo) {
        AppBuriedRequestInfo.EventData EventData = AppBuriedReportPresenter.createEventData(code, key, keyValue, memo, "", "");
        mAppBuriedReportPresenter.reportClickEvent(context, EventData);
    }

    public void onEvent(Context context, int code, String key, String keyValue, String memo, String keys) {
        AppBuriedRequestInfo.EventData EventData = AppBuriedReportPresenter.createEventData(code, key, keyValue, memo, keys, "");
        mAppBuriedReportPresenter.reportClickEvent(context, EventData);
    }

    public void onEvent(Context context, int code, String key, String keyValue, String memo, String keys, String keyValues) {
        AppBuriedRequestInfo.EventData EventData = AppBuriedReportPresenter.createEventData(code, key, keyValue, memo, keys, keyValues);
        mAppBuriedReportPresenter.reportClickEvent(context, EventData);
    }

    public void setScriptName(String scriptName) {
        // Only stored here for other code to read through getScriptName; no event sent from this
        // class includes it.
        this.mScriptName = scriptName;
    }

    public String getScriptName() {
        return mScriptName;
    }

    /**
     * 设置启动来源
     * @param source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 获取启动来源
     */
    public String getSource() {
        return source;
    }
    public void onCancel(){
        // The presenter is assigned at construction and never set to null in this class, so the
        // check only guards against that changing.
        if(mAppBuriedReportPresenter!=null) {
            mAppBuriedReportPresenter.cancelRequest();
        }
    }
}
