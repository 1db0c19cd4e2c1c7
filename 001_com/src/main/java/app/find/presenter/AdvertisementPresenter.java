/*
 * Asks the server for a redirect setting for one site and tells a ResultListener whether a URL
 * should be used. requestSwitch sends the request through the inherited executor. getData digs the
 * Value text out of the response. uiDataSuccess parses that text and calls onError with the URL
 * when the redirect is enabled, and onCancel in every other case, including request errors.
 */
package app.find.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import app.config.AppConstants;
import app.find.ad.presenter.BaseRequestPresenter;
import app.ui.callback.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementPresenter extends BaseRequestPresenter {
    public ResultListener listener;

    public AdvertisementPresenter(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * 获取跳转设置
     */
    public void requestSwitch(Context context, int site) {
        try {
            // The fixed key and the numeric site are sent as query parameters. If building or
            // sending throws, the exception is only printed and the listener gets no callback.
            String url = AppConstants.buildApiUri("GetAdvertisementSwitch")
                    .appendQueryParameter("key", "AnJian")
                    .appendQueryParameter("site", String.valueOf(site))
                    .build().toString();
            executor.requestFromContext(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        executor.cancelRequests();
    }

    @Override
    public Object getData(String responseStr) {
        String response = null;
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            // Data is read as text and parsed a second time, so Value must sit inside it. Any
            // missing field or bad JSON leaves the result null, which uiDataSuccess turns into
            // onCancel.
            String data = jsonObject.getString("Data");
            JSONObject jsonObj = new JSONObject(data);
            response = jsonObj.getString("Value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public void uiDataError(VolleyError error) {
        listener.onCancel();
    }

    @Override
    public void uiDataSuccess(Object data) {
        String response = (String) data;
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("Status");
                String url = jsonObject.getString("Url");
                // Both conditions are needed: for example, Value {"Status":"1","Url":""} still
                // ends in onCancel.
                if ("1".equals(status) && !TextUtils.isEmpty(url)) {
                    listener.onError(url);
                } else {
                    listener.onCancel();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onCancel();
            }
        } else {
            listener.onCancel();
        }
    }
}
