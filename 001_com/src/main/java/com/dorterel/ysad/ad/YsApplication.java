/*
 * Application subclass whose startup does nothing beyond the platform default.
 */
package com.dorterel.ysad.ad;

import android.app.Application;

public class YsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
