package app.network.config;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;

/**
 * The one HttpUtils that the app's file downloads share.
 */
public class HttpUtilsHolder {

    private static HttpUtils httpUtils;

    public static synchronized HttpUtils getHttpUtils(Context context) {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }
}
