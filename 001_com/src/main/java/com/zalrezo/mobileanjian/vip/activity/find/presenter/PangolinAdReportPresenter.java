/*
 * Reports an ad action (an ad request or an ad display) for a config id to a statistics endpoint
 * by POST, and logs the server's reply. reportAdStatus builds the request from the shared base
 * parameters plus the id and action value, then sends it through the inherited mHttpHelper. The
 * reply arrives in getData, which decodes the raw envelope into a plain string. uiDataSuccess
 * casts its argument to String, so it expects the value getData returns; it parses that into
 * SLBaseResult<AdStatusData> and only logs the code. Every failure here is logged or printed and
 * never passed on to a view.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.inf.PangolinAdReportView;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.request.PangolinAdStatusRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.AdStatusData;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.utils.SLSignUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PangolinAdReportPresenter extends BasicNetPresenter {
    public static final String TAG = "PangolinAdReportPresenter";


    private PangolinAdReportView mView;

    public PangolinAdReportPresenter() {
        super();
    }

    public PangolinAdReportPresenter(PangolinAdReportView view) {
        super();
        this.mView = view;
    }

    @Override
    public Object getData(String json) {
        SlLog.i(TAG, "getData --> json=" + json);
        // Returns null when json is null or decoding fails, so uiDataSuccess may receive null.
        return getDecodeResult(json);
    }

    @Override
    public void uiDataSuccess(Object object) {
        SlLog.i(TAG, "uiDataSuccess --> object=" + object);

        try {
            if (object != null) {
                if (object != null) {
                    // The anonymous TypeToken subclass keeps the generic argument AdStatusData at
                    // runtime. A plain class literal would lose it to erasure, and Gson would then
                    // not know how to build the data field.
                    Type type = new TypeToken<SLBaseResult<AdStatusData>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // If the object is not a String, the ClassCastException lands in the catch
                    // below and is only printed.
                    SLBaseResult<AdStatusData> result = gson.fromJson((String) object, type);
                    if (result != null) {
                        // The code is logged and nothing else; no callback depends on its value.
                        int code = result.getCode();
                        SlLog.i(TAG, "uiDataSuccess --> code=" + code);
                    } else {
                        SlLog.i(TAG, "uiDataSuccess --> 解析出错！");
                    }

                } else {
                    SlLog.i(TAG,"uiDataSuccess --> 后台返回数据为空！");
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        // getMessage() can be null, and the log then shows the text "null".
        SlLog.i(TAG, "uiDataError --> error=" + error.getMessage());
    }

    /**
     * 上报广告状态
     *
     * @param type         动作状态
     */
    public void reportAdStatus(Context context, long cfgID, ActionType type) {
        try {
            // The request object is built from the common base parameters, and then the
            // ad-specific fields are set on it.
            SLBaseRequestInfo baseQrCodeInfo = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            PangolinAdStatusRequestInfo adStatusInfo = new PangolinAdStatusRequestInfo(baseQrCodeInfo);
            adStatusInfo.setCfgID(cfgID);
            // The wire values are 1 for REQUEST_AD and 2 for DISPLAY_AD. A null type throws here
            // and is caught below, so nothing is sent.
            adStatusInfo.setActionType(type.getValue());
            SlLog.d(TAG, "reportAdStatus --> url=http://api.example/Statistics/PangleAd,cfgId=" + cfgID + ",actionType=" + type.getValue());
            // The body is the field map that toMapPrams produces from the request object.
            mHttpHelper.sendPostRequest(context, "http://api.example/Statistics/PangleAd",
                    VariableAndConstantsManager.getInstance().toMapPrams(adStatusInfo));
        } catch (Exception ex) {
            // Any failure while building or sending is logged and swallowed, so the caller gets no
            // signal that the report was not sent.
            ex.printStackTrace();
            SlLog.d(TAG, "reportAdStatus --> ex=" + ex.getMessage());
        }
    }

    /**
     * 解密后台返回的数据
     *
     * @param data 原始数据
     * @return 解密结果，失败时为 null
     */
    private String getDecodeResult(String data) {
        String resultInfo = null;
        if (data != null) {
            try {
                // The envelope's Data string and R integer are passed together to
                // SLSignUtil.decode. Malformed JSON, or an empty string that Gson turns into null,
                // throws here or on the next line and leaves the result null.
                BaseInfo baseInfo = new Gson().fromJson(data, BaseInfo.class);
                String decodeKey = baseInfo.Data;
                int resultData = baseInfo.R;
                resultInfo = SLSignUtil.decode(decodeKey, resultData);
                SlLog.d(TAG, "getDecodeResult -> result=" + resultInfo);
            } catch (Exception ex) {
                ex.printStackTrace();
                SlLog.d(TAG, "getDecodeResult -> ex=" + ex.getMessage());
            }
        }
        return resultInfo;
    }

    /**
     * 动作状态
     */
    public static enum ActionType {

        /**
         * These numbers are the values sent as actionType in reportAdStatus.
         */
        REQUEST_AD(1),
        DISPLAY_AD(2);

        int value;

        ActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
