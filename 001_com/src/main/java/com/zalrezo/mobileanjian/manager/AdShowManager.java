/*
 * Asks the server whether an ad slot is switched on, and reports the answer through EventBus
 * rather than as a return value. AdIsShow builds a GetAdvertisementSwitch URL for one site and
 * queues a Volley string request on the application-wide queue. Its callbacks post one
 * Event.AdShowEvent for each answered request, carrying either a status string or "0" on any
 * failure. onStop cancels every pending request that carries this class's tag, so callers
 * subscribe before calling AdIsShow and call onStop when they leave.
 */
package com.zalrezo.mobileanjian.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.LogUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class AdShowManager {

    /**
     * site is sent as a query parameter and is also copied into each posted event, so subscribers
     * can tell apart the answers for several slots requested at once.
     */
    public void AdIsShow(final Context context, final int site) {
        StringRequest stringRequest;
        String url = Constants.getBuilder("GetAdvertisementSwitch")
                .appendQueryParameter("key", "AnJian")
                .appendQueryParameter("site", String.valueOf(site))
                .build().toString();
        LogUtils.logError("AdShowManager url" + url);
        Log.i("devlog", "url=" + url);
        // Every path in this listener ends in exactly one post, so a subscriber hears back unless
        // the request is cancelled.
        stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.logError("AdShowManager response:" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("Code");
                        // A Code other than "1", a Key other than "AnJian", an empty body and
                        // malformed JSON all collapse to the status "0".
                        if (code.equals("1")) {
                            JSONObject jsonData = jsonObject.getJSONObject("Data");
                            String mKey = jsonData.getString("Key");
                            if (TextUtils.equals(mKey, "AnJian")) {
                                String mValue = jsonData.getString("Value");
                                // For site 2, Value is passed on as the raw string; other sites
                                // expect Value to be JSON text and send only its Status. Example:
                                // Value {"Status":"1"} with site 7 posts "1", while the same Value
                                // with site 2 posts the whole JSON text.
                                if (site == 2) {
                                    EventBus.getDefault().post(new Event.AdShowEvent(mValue,site));
                                } else {
                                    // If Value is not JSON or lacks Status, the JSONException
                                    // reaches the catch below and "0" is posted.
                                    JSONObject jsonObject1 = new JSONObject(mValue);
                                    String Status = jsonObject1.getString("Status");
                                    if (site == 7) {
                                        EventBus.getDefault().post(new Event.AdShowEvent(Status, site));
                                    } else if (site == 6){
                                        EventBus.getDefault().post(new Event.AdShowEvent(Status, site));
                                    } else {
                                        EventBus.getDefault().post(new Event.AdShowEvent(Status, site));
                                    }
                                }
                            } else {
                                EventBus.getDefault().post(new Event.AdShowEvent(String.valueOf(0), site));
                            }
                        } else {
                            EventBus.getDefault().post(new Event.AdShowEvent(String.valueOf(0), site));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new Event.AdShowEvent(String.valueOf(0), site));
                    }
                } else {
                    EventBus.getDefault().post(new Event.AdShowEvent(String.valueOf(0), site));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts also report "0", so subscribers cannot tell a
                // switched-off slot from a failed call.
                EventBus.getDefault().post(new Event.AdShowEvent(String.valueOf(0), site));
            }
        });
        // onStop matches on this tag, so the two must stay identical or pending requests are not
        // cancelled.
        stringRequest.setTag(AdShowManager.class.getCanonicalName());
        // A 3000 ms timeout with zero retries means a slow server produces one error callback
        // after about three seconds.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(3000, 0, 1.0f);
        stringRequest.setRetryPolicy(retryPolicy);
        // Caching is off so that each call sees the current switch state.
        stringRequest.setShouldCache(false);
        BaseApplication.getInstance().getmRequestQueue().add(stringRequest);
    }

    public void onStop() {
        BaseApplication.getInstance().getmRequestQueue().cancelAll(AdShowManager.class.getCanonicalName());
    }
}
