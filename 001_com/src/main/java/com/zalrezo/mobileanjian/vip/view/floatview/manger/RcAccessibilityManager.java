package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.provider.Settings;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.view.MotionPath;

/**
 * Holds the running accessibility service (FtRenderService) and performs the quick-development
 * panel's gestures through it. toAccessibilityActivity opens the system settings and remembers the
 * screen to come back to once the service is connected.
 */
public enum RcAccessibilityManager {
    INSTANCE;

    private AccessibilityService renderService;
    private boolean connect;
    private Class<?> returnActivity;

    public void init(AccessibilityService service) {
        renderService = service;
    }

    public AccessibilityService getRenderService() {
        return renderService;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
        if (!connect) {
            renderService = null;
        }
    }

    /**
     * Called when the service connects or goes away. After a connect, the screen given to
     * toAccessibilityActivity is brought back.
     */
    public void onServiceConnected(AccessibilityService service) {
        if (!connect) {
            return;
        }
        renderService = service;
        if (returnActivity != null) {
            Intent intent = new Intent(service, returnActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            returnActivity = null;
            service.startActivity(intent);
        }
    }

    public void toAccessibilityActivity(Class<?> returnTo) {
        returnActivity = returnTo;
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean performHome() {
        return connect && renderService != null
                && renderService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
    }

    /**
     * Replays a recorded finger path as one stroke lasting the path's duration.
     */
    public boolean gesMoveXY(MotionPath motionPath) {
        if (!connect || renderService == null || motionPath == null || motionPath.size() == 0) {
            return false;
        }
        Path path = motionPath.getLocalPath();
        long duration = Math.max(1, motionPath.getDuration());
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, duration))
                .build();
        return renderService.dispatchGesture(gesture, null, null);
    }
}
