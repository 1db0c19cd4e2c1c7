/*
 * Requests ad status for a fixed ad id list and reports the outcome to an AdStatusListener.
 * requestAdStatus builds parameters from VariableAndConstantsManager and posts them through the
 * executor. getData parses the raw response as a BaseInfo envelope and decrypts its Data with its
 * R value. uiDataSuccess then parses the decrypted text as SLBaseResult<AdStatusData>. Code 200
 * goes to onAdStatusLoaded; every other outcome, including decoding failures, network errors and
 * exceptions, goes to onAdStatusError, with ApiConstants.currentIndex in the code slot when there
 * is no server code.
 */
package app.find.ad.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.request.AdStatusRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.AdStatusData;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.find.callback.AdStatusListener;
import app.util2.ResultDecoder;
import app.util2.ScreenUtils;
import app.network.config.ApiConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests the ad status
 */

public class AdStatusPresenter extends BaseRequestPresenter {
    public static final String TAG = "e";

    /**
     * May be null; each callback below checks it before use.
     */
    public AdStatusListener view;

    public AdStatusPresenter(AdStatusListener view) {
        super();
        this.view = view;
    }

    /**
     * Decodes the encrypted result
     */
    private String decodeResult(String jsonString) {
        // Stays null when the input is null or parsing or decryption throws. uiDataSuccess then
        // reports an error.
        String result = null;
        if (jsonString != null) {
            try {
                Gson gson = new Gson();
                BaseInfo baseInfo = gson.fromJson(jsonString, BaseInfo.class);
                // Both values come from the same response envelope; only the decrypted text is
                // passed on to uiDataSuccess, not the envelope.
                result = ResultDecoder.decryptWithKey(baseInfo.Data, baseInfo.R);
                String resultLog = "getDecodeResult -> result=" + result;
            } catch (Exception e) {
                e.printStackTrace();
                String errorLog = "getDecodeResult -> ex=" + e.getMessage();
            }
        }
        return result;
    }

    /**
     * Get advertisement
     *
     * @param context
     */
    public void requestAdStatus(Context context) {
        try {
            List<Integer> adIdList = new ArrayList<>();
            // The request asks about ad id 4 only.
            adIdList.add(4);

            SLBaseRequestInfo baseInfo = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            // Wraps the shared base request parameters, which carry the device id, app version and
            // device name read below.
            AdStatusRequestInfo loginRequestInfo = new AdStatusRequestInfo(baseInfo);
            String deviceIdLog = "getAdStatus --> getDeviceId=" + loginRequestInfo.getDeviceId();
            String appVersionLog = "getAdStatus --> getAppVersion=" + loginRequestInfo.getAppVersion();
            String deviceNameLog = "getAdStatus --> getDeviceName=" + loginRequestInfo.getDeviceName();
            String localDeviceIdLog = "getAdStatus --> localDeviceId=" + ScreenUtils.getImei(context);
            loginRequestInfo.setAdIdList(adIdList);
            String url = "http://api2.service.example/AjApp/InitData";
            String urlLog = "getAdStatus --> url=" + url;
            // The request object is turned into a parameter map; any exception while building or
            // sending goes to onAdStatusError instead of propagating.
            executor.requestFromContextWithParams(context, url, VariableAndConstantsManager.getInstance().toMapPrams(loginRequestInfo));
        } catch (Exception e) {
            e.printStackTrace();
            String errorLog = "getAdStatus --> ex=" + e.getMessage();
            if (view != null) {
                view.onAdStatusError(ApiConstants.currentIndex, e.getMessage());
            }
        }
    }

    @Override
    public Object getData(String json) {
        String jsonLog = "getData --> json=" + json;
        // Runs before uiDataSuccess, and its return value, either decrypted text or null, is what
        // uiDataSuccess receives.
        return decodeResult(json);
    }

    @Override
    public void uiDataError(VolleyError error) {
        String errorLog = "uiDataError --> error=" + error.getMessage();
        if (view != null) {
            view.onAdStatusError(ApiConstants.currentIndex, error.getMessage());
        }
    }

    @Override
    public void uiDataSuccess(Object object) {
        String objectLog = "uiDataSuccess --> object=" + object;
        // A null here means decoding failed, and an error is reported.
        if (object != null) {
            try {
                // The anonymous TypeToken subclass keeps the generic AdStatusData argument, which
                // Gson needs to build the nested data.
                Type type = new TypeToken<SLBaseResult<AdStatusData>>() {
                }.getType();
                Gson gson = new Gson();
                SLBaseResult<AdStatusData> data = gson.fromJson((String) object, type);
                if (data != null) {
                    int code = data.getCode();
                    // Only 200 counts as success; any other server code reaches the listener
                    // unchanged, together with the server message.
                    if (code == 200) {
                        if (view != null) {
                            view.onAdStatusLoaded(data);
                        }
                    } else {
                        if (view != null) {
                            view.onAdStatusError(code, data.getMessage());
                        }
                    }
                } else {
                    if (view != null) {
                        // Gson returns null for empty input, so an empty decrypted string ends
                        // here with the fixed message.
                        view.onAdStatusError(ApiConstants.currentIndex, "解析出错！");
                    }
                }
            } catch (Exception e) {
                // Parse exceptions are reported with currentIndex.
                e.printStackTrace();
                if (view != null) {
                    view.onAdStatusError(ApiConstants.currentIndex, e.getMessage());
                }
            }
        } else if (view != null) {
            view.onAdStatusError(ApiConstants.currentIndex, "解析出错！");
        }
    }
}
