/*
 * Queries the server for the status of a fixed set of ad slots and reports the outcome to an
 * AdStatusView. getAdStatus posts the common base parameters plus the id list through the
 * inherited mHttpHelper. On the way back, getData unwraps the signed envelope into a JSON string.
 * uiDataSuccess then parses that string into SLBaseResult<AdStatusData> and picks the success or
 * failure callback from its code.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.inf.AdStatusView;
import com.zalrezo.mobileanjian.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.model.request.AdStatusRequestInfo;
import com.zalrezo.mobileanjian.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.model.response.AdStatusData;
import com.zalrezo.mobileanjian.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.utils.SLSignUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import app.network.config.ApiConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AdStatusPresenter extends BasicNetPresenter {
    public static final String TAG = AdStatusPresenter.class.getSimpleName();
    /**
     * May be null; every callback to it is guarded, so a presenter without a view still sends and
     * parses, but reports nothing.
     */
    private AdStatusView mView;

    public AdStatusPresenter(AdStatusView view) {
        this.mView = view;
    }

    @Override
    public Object getData(String json) {
        SlLog.i(TAG, "getData --> json=" + json);
        // The value returned here is the decoded String that uiDataSuccess casts back; it is null
        // when json is null or decoding throws.
        return getDecodeResult(json);
    }

    /**
     * A null object, such as a failed decode, is reported to the view as empty data.
     */
    @Override
    public void uiDataSuccess(Object object) {
        SlLog.i(TAG, "uiDataSuccess --> object=" + object);
        try {
                if (object != null) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson fills
                    // AdStatusData inside the result instead of producing plain maps.
                    Type mapType = new TypeToken<SLBaseResult<AdStatusData>>() {
                    }.getType();
                    Gson gson = new Gson();
                    SLBaseResult<AdStatusData> dataResult = gson.fromJson((String) object, mapType);
                    if (dataResult != null) {
                        int code = dataResult.getCode();
                        // Only code 200 counts as success; any other code, for example 500, goes
                        // to the failure callback with the server's own message.
                        if (code == 200) {
                            if (mView != null) {
                                mView.getAdStatusSuccess(dataResult);
                            }
                        } else if (mView != null) {
                            mView.getAdStatusFailure(code, dataResult.getMessage());
                        }
                    } else {
                        // Gson can return null instead of throwing for some inputs, so this branch
                        // reuses the same parse-error message as the catch block.
                        if (mView != null) {
                            // Locally detected failures pass ApiConstants.currentIndex as the
                            // code, not a status sent by the server.
                            mView.getAdStatusFailure(ApiConstants.currentIndex, "解析出错！");
                        }
                    }
                } else {
                    if (mView != null) {
                        mView.getAdStatusFailure(ApiConstants.currentIndex, "后台返回数据为空！");
                    }
                }
        } catch (Exception e) {
            // A malformed-JSON exception from Gson ends here and is reported to the view.
            e.printStackTrace();
            if (mView != null) {
                mView.getAdStatusFailure(ApiConstants.currentIndex, "解析出错！");
            }
        }
    }

    /**
     * Network errors are logged and passed to the view as a failure callback.
     */
    @Override
    public void uiDataError(VolleyError error) {
        // The message can be null, because a VolleyError need not carry one; it is logged and
        // passed on unchanged.
        SlLog.i(TAG, "uiDataError --> error=" + error.getMessage());
        if (mView != null) {
            mView.getAdStatusFailure(ApiConstants.currentIndex, error.getMessage());
        }
    }

    /**
     * Sends the fixed id list together with the common base request params. If building or sending
     * throws, the view gets ApiConstants.currentIndex and the exception message.
     */
    public void getAdStatus(Context context) {
        try {
            // 需要查询状态的广告位id
            List<Integer> adIdList = new ArrayList<Integer>();
            // These six ids are sent in this order; add or remove entries here to change which ad
            // slots are queried.
            adIdList.add(3);
            adIdList.add(5);
            adIdList.add(2);
            adIdList.add(6);
            adIdList.add(4);
            adIdList.add(7);
            // Unlike the GET presenters, this URL is a fixed string and is not built through
            // Constants.getBuilder.
            String url = "http://api.service.example/AjApp/InitData";
            SLBaseRequestInfo slBaseRequestInfo = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            AdStatusRequestInfo adStatusRequestInfo = new AdStatusRequestInfo(slBaseRequestInfo);
            adStatusRequestInfo.setAdIdList(adIdList);
            SlLog.d(TAG, "getAdStatus --> url=" + url);
            // The request object, with the base params and the id list, is turned into the POST
            // parameter map by VariableAndConstantsManager before sending.
            mHttpHelper.sendPostRequest(context, url, VariableAndConstantsManager.getInstance().toMapPrams(adStatusRequestInfo));
        } catch (Exception e) {
            e.printStackTrace();
            SlLog.d(TAG, "getAdStatus --> ex=" + e.getMessage());
            if (mView != null) {
                mView.getAdStatusFailure(ApiConstants.currentIndex, e.getMessage());
            }
        }
    }

    /**
     * Parses the outer envelope as BaseInfo, then decodes its Data field using its R field. Any
     * exception leaves the result null, including the NullPointerException thrown when Gson yields
     * no BaseInfo for empty input. uiDataSuccess then reports that null as empty data.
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
