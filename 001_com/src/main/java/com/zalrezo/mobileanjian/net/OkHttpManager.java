package com.zalrezo.mobileanjian.net;

import com.squareup.okhttp.OkHttpClient;

/**
 * The one OkHttp client of the older screens; requests carry a tag so that a screen can cancel
 * its own calls when it goes away.
 */
public class OkHttpManager {

    private static OkHttpManager sInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    public static synchronized OkHttpManager getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpManager();
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void cancelTag(Object tag) {
        mOkHttpClient.cancel(tag);
    }
}
