/*
 * Accessibility service that only relays its lifecycle to the RcAccessibilityManager singleton. It
 * initialises the manager on create. On connect or destroy it sets the connected flag and then
 * hands itself to the manager. Accessibility events and interrupts are ignored.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.service;

import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.zalrezo.event.accessibility.Cservice;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.RcAccessibilityManager;

public class FtRenderService extends Cservice {

    public static final String TAG = "FtRenderService";


    @Override
    public void onCreate() {
        super.onCreate();
        RcAccessibilityManager.INSTANCE.init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared before the service is passed on, so the manager already sees the
        // disconnected state during that call.
        RcAccessibilityManager.INSTANCE.setConnect(false);
        RcAccessibilityManager.INSTANCE.onServiceConnected(this);
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        RcAccessibilityManager.INSTANCE.setConnect(true);
        RcAccessibilityManager.INSTANCE.onServiceConnected(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }
}
