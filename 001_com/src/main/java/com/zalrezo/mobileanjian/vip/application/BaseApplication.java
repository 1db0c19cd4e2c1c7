package com.zalrezo.mobileanjian.vip.application;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Application: holds the state that screens, services and helpers share.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private RequestQueue mRequestQueue;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized RequestQueue getmRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    // begin issue 3
    // end issue 3

    // begin issue 4
    /**
     * The screen that the floating window returns to (also declared by issues 5 and 7).
     */
    public static Class homeResultClass;

    /** True on an emulator (also declared by issue 5). */
    public boolean isEmulator;

    /** The current screen orientation, kept up to date for the floating dialogs. */
    public int screenOrientation = android.content.res.Configuration.ORIENTATION_PORTRAIT;

    private String channel;

    /** The install channel read at start-up (also declared by issue 5). */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenOrientation = newConfig.orientation;
    }
    // end issue 4

    // begin issue 5
    /**
     * Set when the overlay-permission settings were opened from a dialog, so the find page checks
     * the permission once when it resumes.
     */
    public boolean isOpenMiUIDialog;

    private boolean lastPreviewOk;
    private boolean lastPreviewViewAdded;

    /**
     * Whether the last PC UI preview was shown; the preview screens reset it when they open.
     */
    public void setLastPreviewOk(boolean lastPreviewOk) {
        this.lastPreviewOk = lastPreviewOk;
    }

    public void setLastPreviewViewAdded(boolean lastPreviewViewAdded) {
        this.lastPreviewViewAdded = lastPreviewViewAdded;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Downloads run as started services (DownloadApkService) and nothing binds one, so there is
     * no binding to release when the main screen stops.
     */
    public void unBindDownloadService() {
    }

    /**
     * Ends the app: the statistics are saved, then the process is killed.
     */
    public void onKillProcess() {
        com.umeng.analytics.MobclickAgent.onKillProcess(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    // end issue 5

    // begin issue 6
    // end issue 6

    // begin issue 7
    // end issue 7

    // begin issue 8
    // end issue 8

    // begin issue 9
    // end issue 9
}
