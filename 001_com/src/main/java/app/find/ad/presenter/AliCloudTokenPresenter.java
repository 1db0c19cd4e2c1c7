/*
 * Requests a storage token for the signed-in user and turns the reply into success or failure
 * calls on the ALiCloudCallback given at construction. requestAliCloudToken builds the base
 * request parameters, adds the user ID read from stored preferences, and posts them through the
 * inherited executor. getData then decodes the raw body with ResultDecoder, and uiDataSuccess
 * parses the decoded string as SLBaseResult<ALiCloudInfo>. Only code 200 counts as success; other
 * server codes pass through with the server message, while network errors, parse errors and empty
 * data are reported with ApiConstants.currentIndex as the code.
 */
package app.find.ad.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.request.BaseRDInfo;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util2.ResultDecoder;
import app.network.config.ApiConstants;
import app.remotedebug.callback.ALiCloudCallback;
import app.util2.AndroidUtils2;
import app.util2.ResultDecoder;

import java.lang.reflect.Type;

public class AliCloudTokenPresenter extends BaseRequestPresenter {

    public static final String TAG = "s";


    /**
     * Receives every outcome; each call is guarded by a null check, so leaving it null simply
     * drops results.
     */
    public ALiCloudCallback callback;

    public AliCloudTokenPresenter(ALiCloudCallback callback) {
        this.callback = callback;
    }


    /**
     * 解密返回的响应数据
     *
     * @return 解密后的结果
     */
    private String decodeResponse(String response) {
        // Reads the body as BaseInfo and decrypts its Data field with its R field as the key.
        // Returns null when response is null or when parsing or decryption throws; the exception
        // is printed, not rethrown.
        String originalString = null;
        if (response != null) {
            try {
                Gson gson = new Gson();
                BaseInfo baseInfo = gson.fromJson(response, BaseInfo.class);
                originalString = ResultDecoder.decryptWithKey(baseInfo.Data, baseInfo.R);
                String logMessage = "getDecodeResult -> result=" + originalString;
            } catch (Exception e) {
                e.printStackTrace();
                String logMessage = "getDecodeResult -> ex=" + e.getMessage();
            }
        }
        return originalString;
    }


    /**
     * Sends nothing, and calls no callback, when no UserInfo is stored or when building the
     * parameters throws; in both cases the caller hears nothing back.
     */
    public void requestAliCloudToken(Context context) {
        try {
            SLBaseRequestInfo baseRequestInfo = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            BaseRDInfo params = new BaseRDInfo(baseRequestInfo);
            // The stored object is cast to UserInfo, so a different stored type throws
            // ClassCastException, which the catch below prints without notifying the callback.
            UserInfo userInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            if (userInfo != null) {
                params.setUCID(userInfo.UserID);
                String logMessage = "getALiCloudToken --> url=https://api2.service-host.example/AjApp/AliCloudGetStorageToken, UCID=" + userInfo.UserID;
                // The BaseRDInfo, now carrying UCID, is turned into a form map by
                // toRemoteDebuggingMapPrams; the reply then flows through getData and on to
                // uiDataSuccess or uiDataError.
                executor.requestWithParams(context, "https://api2.service-host.example/AjApp/AliCloudGetStorageToken", VariableAndConstantsManager.getInstance().toRemoteDebuggingMapPrams(params));
            }
        } catch (Exception e) {
            String logMessage = "getALiCloudToken --> ex=" + e.getMessage();
            e.printStackTrace();
        }
    }

    @Override
    public Object getData(String responseStr) {
        String logMessage = "getData --> json=" + responseStr;
        // uiDataSuccess casts this value to String, so decodeResult must return a String. A
        // ClassCastException there is caught and reported as a parse failure.
        return ResultDecoder.decodeResult(responseStr);
    }


    @Override
    public void uiDataError(VolleyError error) {
        String logMessage = "uiDataError --> error=" + error.getMessage();
        if (callback != null) {
            // Volley errors carry ApiConstants.currentIndex in the code argument, the same value
            // used below for local parse and empty-data failures.
            callback.onFailure(ApiConstants.currentIndex, "请求数据失败！");
        }
    }

    @Override
    public void uiDataSuccess(Object object) {
        String logMessage = "uiDataSuccess --> object=" + object;
        // A null object (a body that could not be decoded) is reported as empty data.
        if (object != null) {
            try {
                if (object != null) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson fills
                    // the data field as ALiCloudInfo instead of a generic map.
                    Type type = new TypeToken<SLBaseResult<ALiCloudInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    SLBaseResult<ALiCloudInfo> result = gson.fromJson((String) object, type);
                    if (result != null) {
                        int code = result.getCode();
                        // Only 200 is success; for example, a decoded body with code 401 produces
                        // onFailure(401, message) with the server's own message.
                        if (code == 200) {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(code, result.getMessage());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(ApiConstants.currentIndex, "解析出错！");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(ApiConstants.currentIndex, "后台返回数据为空！");
                    }
                }
            } catch (Exception e) {
                // Parse failures are printed and reported to the callback.
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(ApiConstants.currentIndex, "解析出错！");
                }
            }
        } else if (callback != null) {
            callback.onFailure(ApiConstants.currentIndex, "后台返回数据为空！");
        }
    }
}
