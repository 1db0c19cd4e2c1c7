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
    // end issue 4

    // begin issue 5
    // end issue 5

    // begin issue 6
    // end issue 6

    // begin issue 7
    /** Screen that the floating window returns to (set by FloatService from its start intent). */
    public static Class homeResultClass;
    /** Local game pairs (json) matched by FwLocalDataMatchService, and whether that match has finished. */
    public String fwLocalData;
    public boolean isCompletePairsData;
    // end issue 7

    // begin issue 8
    // end issue 8

    // begin issue 9
    // end issue 9
}
