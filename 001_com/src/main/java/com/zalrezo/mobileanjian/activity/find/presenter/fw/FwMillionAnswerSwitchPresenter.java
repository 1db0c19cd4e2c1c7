/*
 * Asks the advertisement switch endpoint whether the quiz entry is on and reports the result to
 * FwAnswerSwitch. getData pulls the Value text out of the reply's Data field. uiDataSuccess then
 * parses that Value as JSON and calls onSwitchSuccessful with its Url, or onSwitchError.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.fw;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwAnswerSwitch;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.vip.constants.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 方沃百万答题点击切换控制器
 */

public class FwMillionAnswerSwitchPresenter extends BasicNetPresenter {

    private FwAnswerSwitch fwAnswerSwitch;

    public FwMillionAnswerSwitchPresenter(FwAnswerSwitch fwAnswerSwitch) {
        this.fwAnswerSwitch = fwAnswerSwitch;
    }

    @Override
    public Object getData(String json) {
        // Data is read as text and parsed again, and its Value string is returned; any
        // JSONException leaves the result null.
        String value = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getString("Data");
            JSONObject object = new JSONObject(data);
             value = object.getString("Value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void uiDataSuccess(Object object) {
        String  value = (String) object;
        // A null value, meaning parsing failed in getData, is treated as a switch error.
        if (null != value) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                String status = jsonObject.getString("Status");// 1 代表开启
                String url = jsonObject.getString("Url");
                // Value must itself be JSON with Status and Url. Only Status "1" with a non-empty
                // Url succeeds; for example {"Status":"1","Url":""} gives onSwitchError.
                if ("1".equals(status) && !TextUtils.isEmpty(url)) {
                    fwAnswerSwitch.onSwitchSuccessful(url);
                } else {
                    fwAnswerSwitch.onSwitchError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fwAnswerSwitch.onSwitchError();
            }
        } else {
            fwAnswerSwitch.onSwitchError();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        fwAnswerSwitch.onSwitchError();
    }

    /**
     * 方沃广告切换
     */
    protected void getMillionAnswerSwitch(Context mContext, int site) {
        // The key is fixed and the site comes from the caller. A send exception is only printed,
        // so no switch callback follows in that case.
        try {
            String url = Constants.getBuilder("GetAdvertisementSwitch")
                    .appendQueryParameter("key", "AnJian")
                    .appendQueryParameter("site",String.valueOf(site))
                    .build().toString();
            mHttpHelper.sendGetRequest(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCancel() {
        mHttpHelper.stopRequest();
    }
}
