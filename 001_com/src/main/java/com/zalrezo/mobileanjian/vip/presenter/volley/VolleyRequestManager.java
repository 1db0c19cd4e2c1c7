/*
 * Wraps a request's outcome in two Volley listeners built in the constructor. Subclasses receive
 * either the raw response string or a localized error message through the two abstract callbacks.
 * The error listener maps the Volley error type to a string resource. It prefixes the HTTP status
 * code when the server answered and falls back to a generic retry message when no type matched.
 */
package com.zalrezo.mobileanjian.vip.presenter.volley;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @类名 VolleyRequestManager
 * @描述 网络请求外层工具类
 */

public abstract class VolleyRequestManager {

	// 网络请求成功返回的监听
	public OnRequestSuccessListener mVolleySuccessListener;
	// 网络请求失败返回的监听
	public OnRequestErrorListener mVolleyErrorListener;

	/**
	 * Holds the time this object was constructed, not the time a request was sent, followed by the
	 * text "request begin"; it goes only into the error log text.
	 */
	public String networkTime;

	/**
	 * Both listeners keep this context, so it must outlive the request for the error strings to be
	 * resolved.
	 */
	public VolleyRequestManager(Context context) {
		mVolleyErrorListener = new OnRequestErrorListener(context);
		mVolleySuccessListener = new OnRequestSuccessListener(context);
 
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
		networkTime = sDateFormat.format(new Date(System.currentTimeMillis()))
				+ "\t\trequest begin";
	}

	/**
	 * @类名 OnRequestErrorListener
	 * @描述 服务器端请求访问失败的回调
	 */
	class OnRequestErrorListener implements Response.ErrorListener {
		private Context context;

		public OnRequestErrorListener(Context context) {
			this.context = context;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			String str = null;
			// With a null context no message is built, and onRequestErrorRes receives null.
			if (context != null) {
				// NoConnectionError must be tested before NetworkError because it is a Volley
				// subclass of it; in the other order, a lost connection would report the generic
				// network message.
				if (error instanceof ServerError) {
					// 服务器错误
					str = context.getString(R.string.network_server_error);
				} else if (error instanceof NoConnectionError) {
					// 没有连接
					str = context.getString(R.string.network_no_connection_error);
				} else if (error instanceof NetworkError) {
					// 网络错误
					str = context.getString(R.string.network_network_error);
				} else if (error instanceof ParseError) {
					// 解析错误
					str = context.getString(R.string.network_parse_error);
				} else if (error instanceof AuthFailureError) {
					// 认证失败
					str = (context.getString(R.string.network_auth_failure_error));
				} else if (error instanceof TimeoutError) {
					// 请求超时
					str = context.getString(R.string.network_timeout_error);
				}

				String requestStatusCode = "\t\t\t" + networkTime + "\n"
						+ "network request error message\n" + str + "\n"
						+ error.toString() + "\t" + error.getMessage();

				try {
					if (error.networkResponse != null) {
						if (!TextUtils.isEmpty("" + error.networkResponse.statusCode)) {
							// For example, a 500 response turns the timeout or server message m
							// into "500\t\tm" before it is handed to the subclass.
							str =   error.networkResponse.statusCode + "\t\t" + str;
						}
						requestStatusCode = "Server response status code:"
								+ requestStatusCode
								+ "\nServer response status code:\t"
								+ error.networkResponse.statusCode;

						// Logged only when the server sent a response; the body appended below
						// goes into requestStatusCode after this log call.
						Log.e("xys",requestStatusCode + "");
						if (error.networkResponse.data.length != 0) {
							String result = new String(
									error.networkResponse.data);
							requestStatusCode = requestStatusCode
									+ "\nreturn error message:\t" + result;

						}
					}
				} catch (Exception e) {
					requestStatusCode = requestStatusCode + "\n"
							+ e.getMessage() + "\t," + e.toString();
				}
				// Any error type not matched above, or one whose branch left str null, falls back
				// to the generic "try again" resource.
				if (str == null) {
					str = context.getString(R.string.network_again_error);
				}
			}
			// Runs whether or not a message was built, so subclasses must accept a null argument.
			onRequestErrorRes(str);
		}
	}

	/**
	 * @类名 OnRequestSuccessListener
	 * @描述 服务器端请求返回数据的回调
	 */
	class OnRequestSuccessListener implements Response.Listener<String> {
		private Context context;

		public OnRequestSuccessListener(Context context) {
			this.context = context;
		}

		@Override
		public void onResponse(String response) {
			// Passes the body straight through without checking or parsing it.
			onRequestSuccessRes(response);
		}
	}

	/**
	 * @描述 网络请求返回数据回调
	 */
	public abstract void onRequestSuccessRes(String response);

	/**
	 * @描述 网络请求出错回调
	 */
	public abstract void onRequestErrorRes(String error);

}
