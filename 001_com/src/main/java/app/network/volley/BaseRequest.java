package app.network.volley;

import android.content.Context;
import android.text.TextUtils;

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

/**
 * Subclasses receive either the raw response text in onSuccess or a readable message in onError.
 * Both listeners are built in the constructor and handed to Volley by RequestHelper.
 */
public abstract class BaseRequest
{
    public String startTime;
    public ErrorListener errorListener;
    public ResponseListener responseListener;

    public BaseRequest(Context context) {
        errorListener=new ErrorListener(context);
        responseListener=new ResponseListener(context);
        //日志
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        String date = sdf.format(new Date(System.currentTimeMillis()));
        // This is the creation time, not the send time, and it appears only in the error log text.
        startTime = date + "\t\trequest begin";
    }

    public abstract void onError(String msg);

    public abstract void onSuccess(String msg);

    public class ErrorListener implements Response.ErrorListener
    {
        public Context context;

        public ErrorListener(Context contextIn)
        {
            context = contextIn;
        }

        @Override
        public void onErrorResponse(VolleyError error)
        {
            String msg = null;
            if (context != null) {
                // Order matters because NoConnectionError is a subclass of NetworkError in Volley.
                // Testing NetworkError first would hide the no-connection message.
                if (error instanceof ServerError)
                    msg = context.getString(R.string.network_server_error);
                else if (error instanceof NoConnectionError)
                    msg = context.getString(R.string.network_no_connection_error);
                else if (error instanceof NetworkError)
                    msg = context.getString(R.string.network_network_error);
                else if (error instanceof ParseError)
                    msg = context.getString(R.string.network_parse_error);
                else if (error instanceof AuthFailureError)
                    msg = context.getString(R.string.network_auth_failure_error);
                else if (error instanceof TimeoutError)
                    msg = context.getString(R.string.network_timeout_error);
                String textLog = "\t\t\t";
                textLog += startTime;
                textLog += "\nnetwork request error message";
                textLog += "\n" + msg;
                textLog += "\n" + error.toString() + "\t";
                textLog += error.getMessage();
                try {
                    if (error.networkResponse != null) {
                        // An int always turns into a non-empty string, so whenever a response
                        // exists and a message was chosen, it gains a prefix such as 500 followed by two tabs.
                        if (msg != null && !TextUtils.isEmpty(error.networkResponse.statusCode + "")) {
                            msg = error.networkResponse.statusCode + "\t\t" + msg;
                        }
                        textLog = "Server response status code:" + textLog;
                        textLog += "\nServer response status code:\t";
                        textLog += error.networkResponse.statusCode;
                        if (error.networkResponse.data.length != 0) {
                            String errorResString = new String(error.networkResponse.data);
                            textLog += "\nreturn error message:";
                            textLog += "\t";
                            textLog += errorResString;
                        }
                    }

                } catch (Exception e) {
                    textLog += "\n";
                    textLog += e.getMessage();
                    textLog += "\t,";
                    textLog += e.toString();
                }
                // An error type that matched none of the checks above falls back to the generic
                // retry message.
                if (msg == null) {
                    msg = context.getString(R.string.network_again_error);
                }
            }
            // With a null context no message is built, so onError receives null.
            onError(msg);
        }
    }

    public class ResponseListener implements Response.Listener<String>
    {
        public Context context;

        public ResponseListener(Context contextIn)
        {
            context = contextIn;
        }

        @Override
        public void onResponse(String response)
        {
            onSuccess(response);
        }
    }
}
