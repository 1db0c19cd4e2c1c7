/*
 * Asks the remote-debugging service for a cloud storage token and hands the outcome to an
 * ALiCloudCallback. requestAliCloudToken builds the common request fields from the base
 * parameters, the debug code and password, and the stored user, then sends them through the
 * inherited executor. The reply body goes through getData, which unpacks the BaseInfo envelope and
 * decrypts its Data field with its R value into a JSON string. uiDataSuccess parses that string as
 * an SLBaseResult of ALiCloudInfo and picks onSuccess or onFailure. Network errors arrive in
 * uiDataError instead.
 */
package remote.debugging.callback;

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

import app.find.ad.presenter.BaseRequestPresenter;
import app.util2.AndroidUtils2;
import app.network.config.ApiConstants;
import app.remotedebug.callback.ALiCloudCallback;
import app.remotedebug.upload.RemoteDebuggingManager;
import app.util2.ResultDecoder;

import java.lang.reflect.Type;

/**
 * @desc 获取阿里云存储Token
 */
public class AliCloudTokenRequest extends BaseRequestPresenter {
    public static final String TAG = "a";
    /**
     * May be null; every notification checks it first, so a request without a listener completes
     * silently.
     */
    public ALiCloudCallback listener;

    public AliCloudTokenRequest(ALiCloudCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns null for a null body, for an envelope Gson cannot read, or when decryption throws,
     * because every exception is swallowed here; a null return leads uiDataSuccess into its
     * empty-data branch.
     */
    private String parseDecodeResult(String json) {
        String result = null;
        if (json != null) {
            try {
                BaseInfo baseInfo = new Gson().fromJson(json, BaseInfo.class);
                result = ResultDecoder.decryptWithKey(baseInfo.Data, baseInfo.R);
                String message = "getDecodeResult -> result=" + result;
            } catch (Exception ex) {
                ex.printStackTrace();
                String message = "getDecodeResult -> ex=" + ex.getMessage();
            }
        }
        return result;
    }

    /**
     * Sends nothing unless a serialized UserInfo is stored under the user-info key. Neither that
     * case nor an exception while building the parameters reaches the listener, so the caller
     * receives no callback at all.
     */
    public void requestAliCloudToken(Context context) {
        try {
            SLBaseRequestInfo infoSL = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);

            //远控的公共参数
            BaseRDInfo info = new BaseRDInfo(infoSL);
            // The debug code and password come from RemoteDebuggingManager; they are placed in the
            // common remote-debugging fields next to the user ID.
            info.setDebugIDCode(RemoteDebuggingManager.getInstance().getDebugCode(context));
            info.setDebugIDPassword(RemoteDebuggingManager.getInstance().getDebugPassword(context));
            UserInfo mUserInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            if (mUserInfo != null) {
                info.setUCID(mUserInfo.UserID);
                // Runs only once a user is known, and always before the request goes out.
                RemoteDebuggingManager.getInstance().setTimeout(mUserInfo.UserID);

                String url = "https://remotedebug.example/RemoteDebug/GetAliCloudGetStorageToken";
                String message = "getALiCloudToken11 --> url=" + url + ", UCID=" + mUserInfo.UserID;
                // The request object is turned into a parameter map by toRemoteDebuggingMapPrams
                // before it is sent.
                executor.requestFromContextWithParams(context, url,
                        VariableAndConstantsManager.getInstance().toRemoteDebuggingMapPrams(info));
            }
        } catch (Exception ex) {
            String message = "getALiCloudToken11 --> ex=" + ex.getMessage();
            ex.printStackTrace();
        }
    }

    @Override
    public Object getData(String json) {
        String message = "getData --> json=" + json;
        return parseDecodeResult(json);
    }

    @Override
    public void uiDataError(VolleyError error) {
        // Failures without a server code, here and below, use ApiConstants.currentIndex as the
        // code.
        String message = "uiDataError --> error=" + error.getMessage();
        if (listener != null) {
            listener.onFailure(ApiConstants.currentIndex, "请求数据失败！");
        }
    }

    @Override
    public void uiDataSuccess(Object object) {
        String message = "uiDataSuccess --> object=" + object;
        try {
            // A null result (a body that could not be decoded) is reported as empty data.
            if (object != null) {
                // getData returns a String or null, so this cast matches it; anything else throws
                // ClassCastException and is handled by the catch below as a parse error.
                String resultJson = (String) object;
                if (object != null) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // ALiCloudInfo objects for the payload instead of plain maps.
                    Type type = new TypeToken<SLBaseResult<ALiCloudInfo>>() {
                    }.getType();
                    SLBaseResult<ALiCloudInfo> result = new Gson().fromJson(resultJson, type);
                    if (result != null) {
                        int code = result.getCode();
                        // 200 is the only success code, and the whole SLBaseResult is passed on.
                        // Any other code, such as 500, is forwarded unchanged with the server's
                        // own message.
                        if (code == 200) {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(code, result.getMessage());
                            }
                        }
                    } else {
                        // Gson returns null when the decrypted text is empty, so an empty payload
                        // is reported here as a parse error rather than as empty data.
                        if (listener != null) {
                            listener.onFailure(ApiConstants.currentIndex, "解析出错！");
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(ApiConstants.currentIndex, "后台返回数据为空！");
                    }
                }
            } else if (listener != null) {
                listener.onFailure(ApiConstants.currentIndex, "后台返回数据为空！");
            }
        } catch (Exception ex) {
            // A failed cast or a JSON syntax error is reported to the listener as a parse failure.
            ex.printStackTrace();
            if (listener != null) {
                listener.onFailure(ApiConstants.currentIndex, "解析出错！");
            }
        }
    }
}
