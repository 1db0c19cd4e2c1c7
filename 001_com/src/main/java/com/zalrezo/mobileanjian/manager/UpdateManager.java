/*
 * Asks the server whether a newer app version exists and reports the outcome on EventBus.
 * checkUpdate builds a GET URL that carries the current version name and queues a string request
 * on the application's shared request queue. It then parses the JSON reply. A result of "1" posts
 * CheckVersionEvent with the update data, and any other outcome falls back to
 * CheckVersionBySVNEvent. Both events are tagged with the source passed to the constructor.
 */
package com.zalrezo.mobileanjian.manager;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.util.TelephoneUtil;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

public class UpdateManager {
    private static final String SCHEME = "http";

    private static final String AUTHORITY = "api.scripthub.example";

    private static final String PATH1 = "api";

    private static final String PATH2 = "MobileUpdate";

    private static final String DATA = "data";

    /**
     * This tag is copied onto the update data and into fallback events, so receivers can tell
     * which caller started the check.
     */
    private String source;

    /**
     * Counts fallbacks posted from failure paths and is never reset. Per instance, at most one
     * fallback comes from exceptions or network errors, while a non-"1" result posts one every
     * time.
     */
    private int requestCount;

    public UpdateManager(String source) {
        this.source = source;
    }

    public void checkUpdate(Context context) {
        // appendQueryParameter percent-encodes the version name, so spaces or symbols in it stay
        // inside the data parameter, while encodedAuthority takes the host as written.
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(SCHEME)
                .encodedAuthority(AUTHORITY)
                .appendPath(PATH1)
                .appendPath(PATH2)
                .appendQueryParameter(DATA, TelephoneUtil.getVersionName(context));
        String url = uriBuilder.build().toString();
        LogUtils.logError("update=url=" + uriBuilder.build().toString());
        StringRequest stringRequestt = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            LogUtils.logError("UpdateManager.class.getSimpleName(),response:" + response);
                            UpdateResult updateResult = gson.fromJson(response, UpdateResult.class);
                            //记录更新检查的来源
                            updateResult.getData().setSource(source);
                            // The result is compared as the string "1". A missing result field
                            // throws here and is handled like a parse failure.
                            if (updateResult.getResult().equals("1")) {
                                EventBus.getDefault().post(new Event.CheckVersionEvent(
                                        updateResult.getData()));
                            } else {
                                LogUtils.logError("updateResult.getResult().equals(0)");
                                EventBus.getDefault().post(new Event.CheckVersionBySVNEvent(source));
                            }
                        } catch (Exception e) {
                            LogUtils.logError("updateResult.getResult().Exception e" + source);
                            LogUtils.logError("updateResult.getResult()Exception e" + requestCount);
                            // The error listener below shares this guard, so a parse failure and a
                            // network error on the same instance yield only one fallback between
                            // them.
                            if (requestCount == 0) {
                                requestCount++;
                                EventBus.getDefault().post(new Event.CheckVersionBySVNEvent(source));
                            }
                        }


                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.logError("update request error " + source);
                        if (requestCount == 0) {
                            requestCount++;
                            EventBus.getDefault().post(new Event.CheckVersionBySVNEvent(source));
                        }
                    }
                });

        // The request runs asynchronously, and checkUpdate returns before either listener fires.
        BaseApplication.getInstance().getmRequestQueue().add(stringRequestt);
    }
}
