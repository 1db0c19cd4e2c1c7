/*
 * Asks the server whether advertising is on for a numbered site and posts the answer on the
 * default EventBus as an ActionEvents.VersionEvent carrying that site. AdIsShow builds the
 * GetAdvertisementSwitch URL with key AnJian and the site and queues a StringRequest on the
 * application's request queue. The response handler checks Code and Key and reads the Value from
 * Data. For site 2 that Value is posted as is. For other sites the Value is itself JSON, and its
 * Status is posted. onStop cancels all requests sent by this class.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.config.AppConstants;
import app.event.ActionEvents;
import app.util2.FeatureGate;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class AdShowManager {

    /**
     * 判断广告展示开关
     */
    public void AdIsShow(final Context context, final int site) {

        // Example: site 5 with the body
        // {"Code":"1","Data":{"Key":"AnJian","Value":"{\"Status\":\"1\"}"}} posts
        // VersionEvent("1", 5).
        String url = AppConstants.buildApiUri("GetAdvertisementSwitch")
                .appendQueryParameter("key", "AnJian")
                .appendQueryParameter("site", String.valueOf(site))
                .build().toString();

        FeatureGate.onTaskStart("AdShowManager url" + url);
        Request<String> request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                FeatureGate.onTaskStart("AdShowManager response:" + response);
                // An empty body, a Code other than "1", a key mismatch, a JSON error or a network
                // error all post "0".
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject valueObj = new JSONObject(response);
                        // A missing Code, Data, Key, Value or Status field throws JSONException,
                        // which the catch below turns into "0".
                        String code = valueObj.getString("Code");
                        if (code.equals("1")) {
                            JSONObject jsonObj = valueObj.getJSONObject("Data");
                            String key = jsonObj.getString("Key");
                            if (TextUtils.equals(key, "AnJian")) {
                                String status = jsonObj.getString("Value");
                                if (site == 2) {
                                    EventBus.getDefault().post(new ActionEvents.VersionEvent(status, site));
                                } else {
                                    JSONObject jsonObj2 = new JSONObject(status);
                                    String status2 = jsonObj2.getString("Status");
                                    // Sites 7 and 6 and any other site post the same event here.
                                    if (site == 7) {
                                        EventBus.getDefault().post(new ActionEvents.VersionEvent(status2, site));
                                    } else if (site == 6) {
                                        EventBus.getDefault().post(new ActionEvents.VersionEvent(status2, site));
                                    } else {
                                        EventBus.getDefault().post(new ActionEvents.VersionEvent(status2, site));
                                    }
                                }
                            } else {
                                EventBus.getDefault().post(new ActionEvents.VersionEvent(String.valueOf(0), site));
                            }
                        } else {
                            EventBus.getDefault().post(new ActionEvents.VersionEvent(String.valueOf(0), site));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new ActionEvents.VersionEvent(String.valueOf(0), site));
                    }
                } else {
                    EventBus.getDefault().post(new ActionEvents.VersionEvent(String.valueOf(0), site));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ActionEvents.VersionEvent(String.valueOf(0), site));
            }
        });
        request.setTag(AdShowManager.class.getCanonicalName());
        // 3000 ms timeout, no retries and a backoff multiplier of 1.0, so a slow server gives one
        // error callback and "0" after about three seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1.0F));
        request.setShouldCache(false); //禁用缓存
        BaseApplication.getInstance().getmRequestQueue().add(request);
    }

    public void onStop(){
        // Volley does not deliver responses for cancelled requests, so no event is posted for
        // requests that are still pending.
        BaseApplication.getInstance().getmRequestQueue().cancelAll(AdShowManager.class.getCanonicalName());
    }
}
