/*
 * Checks a remote endpoint for a newer app build and reports the answer through the EventBus.
 * checkUpdate builds an https URL that carries the client data as the "data" query parameter and
 * queues a Volley request on the application-wide queue. The response listener posts an
 * UpdateResultEvent with the parsed data when result is "1", and a TagEvent carrying the source
 * string otherwise. requestCount is shared between the parse-failure handler and the error
 * listener, so failures post a TagEvent at most once per instance.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.google.gson.Gson;

import app.event.ActionEvents;
import app.util2.FeatureGate;
import app.core.remote.ClientDataUtil;

import app.web.client.request.UpdateRequest;

import de.greenrobot.event.EventBus;

public class UpdateManager {

    public static final String SCHEME = "https";
    public static final String AUTHORITY = "api4.service.example";
    public static final String PATH1 = "api";
    public static final String PATH2 = "MobileUpdate";
    public static final String DATA = "data";
    /**
     * Set to 1 after the first failure and never reset, so only the first failure on this instance
     * posts a TagEvent.
     */
    public int requestCount = 0;
    /**
     * Copied into the parsed update data and into every TagEvent, so receivers can tell which
     * caller started the check.
     */
    public String source = "";

    public UpdateManager(String source) {
        this.source = source;
    }


    /**
     * 检测版本更新
     */
    public void checkUpdate(final Context context) {
        // Outside the main package no request is made and no event is posted.
        if (!EvroTiaManager.getInstance().isMainPackage()) {
            return;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(SCHEME).encodedAuthority(AUTHORITY).appendPath(PATH1).appendPath(PATH2).appendQueryParameter(DATA, ClientDataUtil.getClientData(context));

        FeatureGate.onTaskStart("update=url=" + builder.build().toString());

        UpdateRequest requestInfo = new UpdateRequest(builder.build().toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    FeatureGate.onTaskStart("UpdateManager.class.getSimpleName()," + "response:" + response);
                    UpdateResult updateResult = gson.fromJson(response, UpdateResult.class);
                    // A response without a data object throws here and falls into the catch below,
                    // which handles it like a failed request.
                    updateResult.getData().setSource(source);
                    // Only "1" means an update is available. Any other value posts a TagEvent
                    // every time, without the requestCount guard.
                    if (updateResult.getResult().equals("1")) {
                        EventBus.getDefault().post(new ActionEvents.UpdateResultEvent(updateResult.getData()));

                    } else {
                        FeatureGate.onTaskStart("updateResult.getResult().equals(0)");
                        EventBus.getDefault().post(new ActionEvents.TagEvent(source));
                    }
                } catch (Exception e) {
                    FeatureGate.onTaskStart("updateResult.getResult().Exception source " + source);
                    FeatureGate.onTaskStart("updateResult.getResult()Exception requestCount " + requestCount);
                    // A parse failure posts a TagEvent only if no earlier failure on this instance
                    // already did.
                    if (requestCount == 0) {
                        requestCount = 1;
                        EventBus.getDefault().post(new ActionEvents.TagEvent(source));
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors share the same once-only guard as the parse-failure
                // path.
                if (requestCount == 0) {
                    requestCount = 1;
                    EventBus.getDefault().post(new ActionEvents.TagEvent(source));
                }
            }
        });
        // The request runs asynchronously, so checkUpdate returns before any event is posted.
        BaseApplication.getInstance().getmRequestQueue().add(requestInfo);

    }


}
