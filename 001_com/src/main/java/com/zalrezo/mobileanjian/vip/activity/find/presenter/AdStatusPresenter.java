/*
 * Fetches the ad status for a fixed list of ad ids and reports it to an AdStatusView. getAdStatus
 * posts the base request parameters with that list. getData unwraps the response envelope by
 * decoding its Data field with its R field through SLSignUtil. uiDataSuccess parses the decoded
 * JSON as SLBaseResult<AdStatusData>. It calls getAdStatusSuccess for code 200 and
 * getAdStatusFailure otherwise. Only a non-200 server code is passed through as the failure code;
 * every other failure uses ApiConstants.currentIndex. Each view call is skipped when mView is
 * null.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.inf.AdStatusView;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.request.AdStatusRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.AdStatusData;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.SLSignUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import app.network.config.ApiConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取广告状态
 */
public class AdStatusPresenter extends BasicNetPresenter {

    public static final String TAG = "AdStatusPresenter";
    /**
     * It may be null, and every callback checks it before use.
     */
    private AdStatusView mView;

    public AdStatusPresenter(AdStatusView view) {
        mView = view;
    }

    @Override
    public Object getData(String result) {
        SlLog.i(TAG, "getData --> json=" + result);
        // Returns the decoded JSON string, or null when there is no input or decoding fails.
        return getDecodeResult(result);
    }

    @Override
    public void uiDataSuccess(Object object) {
        SlLog.i(TAG, "uiDataSuccess --> object=" + object);
        // Any parse or cast exception is printed and reported to the view as a failure.
        try {
            // A null object, such as from a failed decode, is reported to the view as empty data.
            if (object != null) {
                String data = (String) object;
                if (data != null) {
                    Type type = new TypeToken<SLBaseResult<AdStatusData>>() {
                    }.getType();
                    SLBaseResult result = new Gson().fromJson(data, type);
                    if (result != null) {
                        int code = result.getCode();
                        // A code of 200 means success. Any other code, for example 500, is passed
                        // to the view together with the server's message.
                        if (code == 200) {
                            if (mView != null) {
                                mView.getAdStatusSuccess(result);
                            }
                        } else {
                            if (mView != null) {
                                mView.getAdStatusFailure(code, result.getMessage());
                            }
                        }
                    } else {
                        // Gson returns null here, for example when the decoded string is empty.
                        if (mView != null) {
                            mView.getAdStatusFailure(ApiConstants.currentIndex, "解析出错！");
                        }
                    }
                } else {
                    if (mView != null) {
                        mView.getAdStatusFailure(ApiConstants.currentIndex, "后台返回数据为空！");
                    }
                }
            } else {
                if (mView != null) {
                    mView.getAdStatusFailure(ApiConstants.currentIndex, "后台返回数据为空！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mView != null) {
                mView.getAdStatusFailure(ApiConstants.currentIndex, "解析出错！");
            }
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        // Network errors are logged and passed to the view as a failure callback.
        SlLog.i(TAG, "uiDataError --> error=" + error.getMessage());
        if (mView != null) {
            mView.getAdStatusFailure(ApiConstants.currentIndex, error.getMessage());
        }
    }

    /**
     * 获取广告状态
     *
     * @param context
     */
    public void getAdStatus(Context context) {
        try {
            // These ids are sent as the request's ad id list, in the order they are added.
            List<Integer> adList = new ArrayList<>();
            adList.add(3);
            adList.add(5);
            adList.add(2);
            adList.add(6);
            adList.add(4);
            adList.add(7);
            // The base parameters are wrapped into the status request, and the fields logged below
            // come from them.
            SLBaseRequestInfo slBaseRequestParams = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            AdStatusRequestInfo info = new AdStatusRequestInfo(slBaseRequestParams);
            SlLog.d(TAG, "getAdStatus --> getDeviceId=" + info.getDeviceId());
            SlLog.d(TAG, "getAdStatus --> getAppVersion=" + info.getAppVersion());
            SlLog.d(TAG, "getAdStatus --> getDeviceName=" + info.getDeviceName());

            // This id is only written to the log here.
            String localDeviceId = AppUtil.getLocalDeviceId(context);
            SlLog.d(TAG, "getAdStatus --> localDeviceId=" + localDeviceId);

            info.setAdIdList(adList);
            String url = "http://api.app.example/AjApp/InitData";
            SlLog.d(TAG, "getAdStatus --> url=" + url);
            // The request object is turned into a parameter map by toMapPrams and posted.
            mHttpHelper.sendPostRequest(context, url, VariableAndConstantsManager.getInstance().toMapPrams(info));
        } catch (Exception e) {
            e.printStackTrace();
            SlLog.d(TAG, "getAdStatus --> ex=" + e.getMessage());
            if (mView != null) {
                mView.getAdStatusFailure(ApiConstants.currentIndex, e.getMessage());
            }
        }
    }

    /**
     * 解密
     *
     * @param result
     * @return
     */
    private String getDecodeResult(String result) {
        // Stays null when the input is null or when parsing or decoding throws, and uiDataSuccess
        // then reports that as empty data.
        String decode = null;
        try {
            if (result != null) {
                BaseInfo baseInfo = new Gson().fromJson(result, BaseInfo.class);
                // The encoded Data is decoded with the R value from the same envelope.
                decode = SLSignUtil.decode(baseInfo.Data, baseInfo.R);
                SlLog.d(TAG, "getDecodeResult -> result=" + decode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SlLog.d(TAG, "getDecodeResult -> ex=" + e.getMessage());
        }
        return decode;
    }
}
