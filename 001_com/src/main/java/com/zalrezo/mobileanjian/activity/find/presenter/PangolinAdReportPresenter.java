/*
 * Reports ad events to a statistics endpoint. reportAdStatus posts a config id and an action code
 * through the inherited mHttpHelper. The response is decoded and parsed the same way as in
 * AdStatusPresenter, but the code, parse errors and network errors are only logged, and the view
 * is never called.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.inf.PangolinAdReportView;
import com.zalrezo.mobileanjian.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.model.request.PangolinAdStatusRequestInfo;
import com.zalrezo.mobileanjian.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.model.response.AdStatusData;
import com.zalrezo.mobileanjian.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.utils.SLSignUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/***
 *****穿山甲广告上报
 */
public class PangolinAdReportPresenter extends BasicNetPresenter {
    public static final String TAG = PangolinAdReportPresenter.class.getSimpleName();
    private PangolinAdReportView mView;

    /**
     * Leaves mView null, which suits this presenter's report-only use.
     */
    public PangolinAdReportPresenter() {

    }

    public PangolinAdReportPresenter(PangolinAdReportView view) {
        this.mView = view;
    }

    @Override
    public Object getData(String json) {
        SlLog.i(TAG, "getData --> json=" + json);
        return getDecodeResult(json);
    }

    @Override
    public void uiDataSuccess(Object object) {
        SlLog.i(TAG, "uiDataSuccess --> object=" + object);
        try {
            if (object != null) {
                if (object != null) {
                    // The TypeToken keeps the generic SLBaseResult<AdStatusData> type, so Gson
                    // knows to build AdStatusData as the payload.
                    Type mapType = new TypeToken<SLBaseResult<AdStatusData>>() {
                    }.getType();
                    Gson gson = new Gson();
                    SLBaseResult<AdStatusData> dataResult = gson.fromJson((String) object, mapType);
                    if (dataResult != null) {
                        // The server code is only logged; nothing here branches on whether it is
                        // 200.
                        int code = dataResult.getCode();
                        SlLog.i(TAG, "uiDataSuccess --> code=" + code);
                    } else {
                        SlLog.i(TAG, "uiDataSuccess --> 解析出错！");
                    }
                } else {
                    SlLog.i(TAG, "uiDataSuccess --> 后台返回数据为空！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        SlLog.i(TAG, "uiDataError --> error=" + error.getMessage());
    }

    public enum ActionType {
        REQUEST_AD(1), DISPLAY_AD(2);
        /**
         * The integer sent as the action type: REQUEST_AD sends 1 and DISPLAY_AD sends 2. Enum
         * constants are single shared instances, so setValue changes the value for every later
         * report that uses that constant.
         */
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

    /**
     * Posts the base params plus cfgId and the action code. A null actionType throws inside the
     * try and is only logged, so no request is sent.
     */
    public void reportAdStatus(Context context, long cfgId, ActionType actionType) {
        try {
            String url = "http://api.service.example/Statistics/PangleAd";
            SLBaseRequestInfo slBaseRequestInfo = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            PangolinAdStatusRequestInfo adStatusRequestInfo = new PangolinAdStatusRequestInfo(slBaseRequestInfo);
            adStatusRequestInfo.setCfgID(cfgId);
            adStatusRequestInfo.setActionType(actionType.getValue());
            SlLog.d(TAG,"reportAdStatus --> url="+url+",cfgId="+cfgId+",actionType="+actionType.getValue());
            // Failures at send time are caught below and logged; the caller gets no signal.
            mHttpHelper.sendPostRequest(context, url, VariableAndConstantsManager.getInstance().toMapPrams(adStatusRequestInfo));
        } catch (Exception e) {
            e.printStackTrace();
            SlLog.d(TAG, "reportAdStatus --> ex=" + e.getMessage());
        }

    }
    /**
     * Returns the decoded JSON string, or null when json is null or any step throws, including a
     * null BaseInfo produced from empty input.
     */
    private String getDecodeResult(String json) {
        String jaStr = null;
        if (json != null) {
            try {
                Gson gson = new Gson();
                BaseInfo baseInfo = gson.fromJson(json, BaseInfo.class);
                jaStr = SLSignUtil.decode(baseInfo.Data, baseInfo.R);
                SlLog.d(TAG, "getDecodeResult -> result=" + jaStr);
            } catch (Exception e) {
                e.printStackTrace();
                SlLog.d(TAG, "getDecodeResult -> ex=" + e.getMessage());
            }
        }
        return jaStr;
    }
}
