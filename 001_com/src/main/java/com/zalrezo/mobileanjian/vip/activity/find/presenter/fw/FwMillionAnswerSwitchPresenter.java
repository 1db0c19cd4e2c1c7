/*
 * Requests the million-answer switch and turns the reply into one FwAnswerSwitch callback. getData
 * unwraps the "Data" field, which holds JSON as a string, and returns its "Value" string or null.
 * uiDataSuccess parses that value as JSON again and reports success only when Status is "1" and
 * Url is non-empty. Every other reply, parse failure or network error becomes onSwitchError.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwAnswerSwitch;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.vip.constants.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 风屋百万答题开关
 */
public class FwMillionAnswerSwitchPresenter extends BasicNetPresenter {

    /**
     * Receives the outcome; each reply calls exactly one of its two methods.
     */
    private FwAnswerSwitch fwAnswerSwitch;

    public FwMillionAnswerSwitchPresenter(FwAnswerSwitch fwAnswerSwitch) {
        this.fwAnswerSwitch = fwAnswerSwitch;
    }

    @Override
    public Object getData(String resultJson) {
        // "Data" is read as a string and parsed a second time; a missing key or malformed text
        // throws and yields null.
        try {
            JSONObject root = new JSONObject(resultJson);
            String value = root.getString("Data");
            root = new JSONObject(value);
            return root.getString("Value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void uiDataSuccess(Object data) {
        String value = (String) data;
        // A null value means getData failed, so it is reported as an error.
        if (value != null) {
            try {
                JSONObject root = new JSONObject(value);
                String Status = root.getString("Status");
                String Url = root.getString("Url");
                // For example, Status "0" or an empty Url both lead to onSwitchError.
                if ("1".equals(Status) && !TextUtils.isEmpty(Url)) {
                    fwAnswerSwitch.onSwitchSuccessful(Url);
                } else {
                    fwAnswerSwitch.onSwitchError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed Value string is reported as an error, not left silent.
                fwAnswerSwitch.onSwitchError();
            }
        } else {
            fwAnswerSwitch.onSwitchError();
        }
    }

    @Override
    public void uiDataError(VolleyError volleyError) {
        fwAnswerSwitch.onSwitchError();
    }

    /**
     * 获取广告开关
     *
     * @param context
     * @param site    广告位置
     */
    protected void getMillionAnswerSwitch(Context context, int site) {
        try {
            // The key is fixed and only the site varies. A failure to build or send the request is
            // printed, and no callback follows.
            String url = Constants.getBuilder("GetAdvertisementSwitch")
                    .appendQueryParameter("key", "AnJian")
                    .appendQueryParameter("site", String.valueOf(site))
                    .build().toString();
            mHttpHelper.sendGetRequest(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCancel() {
        mHttpHelper.stopRequest();
    }
}
