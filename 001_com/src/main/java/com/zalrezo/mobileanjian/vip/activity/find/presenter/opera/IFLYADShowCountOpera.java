/*
 * Fires one-off ad display statistics requests straight onto the application's Volley request
 * queue and ignores the reply. All requests still pending can be cancelled at once through their
 * shared TAG.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.constants.Constants;

public class IFLYADShowCountOpera
{
	public static final String	TAG	                = IFLYADShowCountOpera.class.getCanonicalName();
	/**
	 * Values meant for the type argument of requestCountStatistics.
	 */
	public static final int     FULLSCREEN_TYPE	    = 1;
	public static final int     BOTTOM_SCREEN_TYPE	= 3;

	public static void requestCountStatistics(Context context, int type)
	{
		String url = Constants.getBuilder("SetFlyAdvertisingStatistics").appendQueryParameter("type", String.valueOf(type)).build().toString();
		StringRequest request = new StringRequest(url, new Response.Listener<String>()
		{

			@Override
			public void onResponse(String response)
			{

			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
			}
		});
		// Volley's DefaultRetryPolicy here gives a 3000 ms timeout, zero retries and a backoff
		// multiplier of 1.0, so a slow or failed send is abandoned after one attempt. Caching is
		// turned off so that each call reaches the server.
		request.setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1.0f));
		request.setShouldCache(false);
		request.setTag(TAG);
		BaseApplication.getInstance().getmRequestQueue().add(request);
	}

	public static void cancelReqCountStatistics()
	{
		BaseApplication.getInstance().getmRequestQueue().cancelAll(TAG);
	}
}
