/*
 * Manages three float windows over FloatViewManager: the large console, the small window and the
 * one-click view. The console and the small window replace each other, and showing one hides the
 * other and drops its reference. The one-click view is kept while hidden and is reused, until
 * onDestory or clearOneClickView drops it. onCreate chooses the first layout by whether
 * FloatPointManager already holds points, and onSave and restore hide and bring back the console
 * and the one-click view.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.content.Context;
import android.content.res.Configuration;

import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlView;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickView;

import app.lorrivik.FloatViewManager;

public class FloatClickManager extends FloatViewManager {
    private static final String TAG = "FloatClickManager";

    /**
     * Hiding keeps this reference, so addFloatOneClickView shows the same instance again.
     */
    private FloatOneClickView mOneClickView;
    private FloatControlSmallView mSmallView;
    private FloatControlView mControlView;

    public FloatClickManager(Context context) {
        super(context);
    }

    //显示大浮窗
    public void addFloatControlView() {
        SlLog.i(TAG, "addFloatControlView --> 添加大浮窗");
        if (mSmallView != null) {
            mSmallView.onHide();
            mSmallView = null;
        }
        // The null check stops a second console from being created while one is shown.
        if (mControlView == null) {
            mControlView = new FloatControlView(mContext, this);
            mControlView.onShow();
        }
    }

    //显示小浮窗
    public void addFloatControlSmallView() {
        SlLog.i(TAG, "addFloatControlSmallView --> 添加小浮窗");
        if (mControlView != null) {
            mControlView.onHide();
            mControlView = null;
        }
        if (mSmallView == null) {
            mSmallView = new FloatControlSmallView(mContext);
            mSmallView.onShow();
        }
    }

    //显示操作浮窗
    public void addFloatOneClickView() {
        SlLog.i(TAG, "addFloatOneClickView --> 添加操作浮窗");
        if (mOneClickView == null) {
            mOneClickView = new FloatOneClickView(mContext, this);
        }
        // Called even for an existing view, so this also re-shows a hidden one.
        mOneClickView.onShow();
    }

    /**
     * The console's close label and a tap on the one-click view collapse the console into the small
     * window.
     */
    @Override
    public void showSmallView() {
        addFloatControlSmallView();
    }

    //移除大浮窗
    public void removeFloatControlView() {
        SlLog.i(TAG, "removeFloatControlView --> 移除大浮窗");
        if (mControlView != null) {
            mControlView.onHide();
            mControlView = null;
        }
    }

    //移除小浮窗
    public void removeFloatControlSmallView() {
        SlLog.i(TAG, "removeFloatControlSmallView --> 移除小浮窗");
        if (mSmallView != null) {
            mSmallView.onHide();
            mSmallView = null;
        }
    }

    //移除操作浮窗 浮窗
    public void removeFloatOneClickView() {
        SlLog.i(TAG, "removeFloatOneClickView --> 移除操作浮窗浮窗");
        // Only hides the view; the reference stays for reuse.
        if (mOneClickView != null) {
            mOneClickView.onHide();
        }
    }

    @Override
    public void onCreate() {
        SlLog.i(TAG, "onCreate --> ");
        // With no points yet, it adds a first draggable point and opens the console. Otherwise it
        // shows the existing points and collapses to the small window.
        if (FloatPointManager.getInstance().getmPointDate().isEmpty()) {
            SlLog.i(TAG, "onCreate --> 2");
            FloatPointManager.getInstance().addFloatPointItemDrag(mContext);
            addFloatControlView();
        } else {
            SlLog.i(TAG, "onCreate --> 3");
            addFloatOneClickView();
            addFloatControlSmallView();
        }
    }

    /**
     * The one-click view is hidden but kept so that restore can show it again; the small window is
     * left as it is.
     */
    @Override
    public void onSave() {
        if (mControlView != null) {
            mControlView.onHide();
            mControlView = null;
        }
        if (mOneClickView != null) {
            mOneClickView.onHide();
        }
    }

    @Override
    public void restore() {
        if (mOneClickView != null) {
            mOneClickView.onShow();
        }
        // restore opens the console, which also hides any small window.
        addFloatControlView();
    }

    @Override
    public void onDestory() {
        removeFloatControlView();
        removeFloatControlSmallView();
        removeFloatOneClickView();
        mOneClickView = null;
    }

    public void clearOneClickView() {
        removeFloatOneClickView();
        mOneClickView = null;
    }

    /**
     * Only the console is told about configuration changes.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (mControlView != null) {
            mControlView.onConfigurationChanged(newConfig);
        }
    }


}
