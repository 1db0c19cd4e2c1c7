/*
 * Base class for callers of VolleyManager: it builds the Volley success and error listeners that
 * VolleyManager attaches to each request, and turns their callbacks into two abstract hooks that a
 * subclass implements. On success the raw response string goes straight to onRequestSuccessRes. On
 * failure the Volley error type is mapped to a localized message from string resources, details
 * are logged, and that message goes to onRequestErrorRes. The start time is stamped once in the
 * constructor, so one instance reused for several requests keeps the first timestamp.
 */
package com.zalrezo.mobileanjian.presenter.volley;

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
import com.zalrezo.mobileanjian.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class VolleyRequestManager {
    public OnRequestSuccessListener mVolleySuccessListener;
    public OnRequestErrorListener mVolleyErrorListener;
    /**
     * 网络链接起始时间
     */
    public String networkTime;

    /**
     * Both listeners keep the context only to look up error strings. A null context is allowed and
     * leads to a null error message.
     */
    public VolleyRequestManager(Context context) {
        mVolleyErrorListener = new OnRequestErrorListener(context);
        mVolleySuccessListener = new OnRequestSuccessListener(context);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

        networkTime = sdf.format(new Date(System.currentTimeMillis())) + "\t\t" + "request begin";
    }

    /**
     * Receives the mapped message, which is null when the listener's context was null.
     */
    public abstract void onRequestErrorRes(String string);

    public abstract void onRequestSuccessRes(String string);

    class OnRequestSuccessListener implements Response.Listener<String> {
        private Context context;

        public OnRequestSuccessListener(Context context) {
            this.context = context;
        }

        @Override
        public void onResponse(String response) {
            onRequestSuccessRes(response);
        }
    }

    class OnRequestErrorListener implements Response.ErrorListener {
        private Context context;

        public OnRequestErrorListener(Context context) {
            this.context = context;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            String errorString = null;
            if (context != null) {
                // Order matters: in Volley NoConnectionError extends NetworkError, so it must be
                // tested first or it would get the generic network message.
                if (error instanceof ServerError) {
                    errorString = context.getString(R.string.network_server_error);
                } else if (error instanceof NoConnectionError) {
                    errorString = context.getString(R.string.network_no_connection_error);
                } else if (error instanceof NetworkError) {
                    errorString = context.getString(R.string.network_network_error);
                } else if (error instanceof ParseError) {
                    errorString = context.getString(R.string.network_parse_error);
                } else if (error instanceof AuthFailureError) {
                    errorString = context.getString(R.string.network_auth_failure_error);
                } else if (error instanceof TimeoutError) {
                    errorString = context.getString(R.string.network_timeout_error);
                }

                String printInfo = "\t\t\t" + networkTime + "\nnetwork request error message\n" + errorString + "\n" + error.toString() + "\t" + error.getMessage();

                try {
                    if (error.networkResponse != null) {
                        if (!TextUtils.isEmpty("" + error.networkResponse.statusCode)) {
                            // Prefixes the HTTP status, e.g. a 500 reply turns the server-error
                            // text into "500", two tabs, then that text.
                            errorString = error.networkResponse.statusCode + "\t\t" + errorString;
                        }

                        printInfo = "Server response status code:" + printInfo + "\nServer response status code:\t" + error.networkResponse.statusCode;

                        Log.e("xys", "" + printInfo);
                        // A null body makes this line throw; the catch below then records the
                        // exception in printInfo instead of failing the callback.
                        int len = error.networkResponse.data.length;
                        if (len != 0) {
                            String dataString = new String(error.networkResponse.data);
                            printInfo = printInfo + "\nreturn error message:\t" + dataString;
                        }
                    }
                } catch (Exception e) {
                    printInfo = printInfo + "\n" + e.getMessage() + "\t," + e.toString();
                }

                // Errors of no listed type, such as a plain VolleyError, fall back to the generic
                // retry message.
                if (errorString == null) {
                    errorString = context.getString(R.string.network_again_error);
                }

            }

            onRequestErrorRes(errorString);
        }
    }
}
