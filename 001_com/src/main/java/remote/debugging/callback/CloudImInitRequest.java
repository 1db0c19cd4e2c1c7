/*
 * Starts the remote-debugging IM session by posting the common debug fields, wrapped as an
 * IMRequestInfo, to the IM init endpoint. The reply goes through getData, which unpacks the
 * BaseInfo envelope and decrypts its Data with its R key. The result string then reaches
 * uiDataSuccess, which parses it as an SLBaseResult of IMResultInfo. That method, or uiDataError
 * for transport errors, then reports one outcome to the IMResultCallback. requestImInit must be
 * called for any of this to happen, and a request is sent only when a user is stored.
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
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.request.IMRequestInfo;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.IMResultInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.find.ad.presenter.BaseRequestPresenter;
import app.util2.AndroidUtils2;
import app.network.config.ApiConstants;
import app.remotedebug.callback.IMResultCallback;
import app.remotedebug.upload.RemoteDebuggingManager;
import app.util2.ResultDecoder;

import java.lang.reflect.Type;

/**
 * @desc 远程调试IM初始化
 */
public class CloudImInitRequest extends BaseRequestPresenter {
    public static final String TAG = "c";
    /**
     * Nullable, and checked before each call; with no listener every outcome is simply dropped.
     */
    public IMResultCallback listener;

    public CloudImInitRequest(IMResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Yields the decrypted JSON text, or null when the body is null, the envelope is unreadable,
     * or decryption fails. Exceptions never escape, so the caller cannot tell these cases apart.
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
     * When no UserInfo is stored, or building the parameters throws, nothing is sent and the
     * listener hears nothing. The caller must not wait on the callback in that case.
     */
    public void requestImInit(Context context) {
        try {
            SLBaseRequestInfo infoSL = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            // The IMRequestInfo is typed as BaseRDInfo, so only the common debug setters are
            // called on it below. The subtype still decides what the parameter map contains.
            BaseRDInfo info = new IMRequestInfo(infoSL);
            info.setDebugIDCode(RemoteDebuggingManager.getInstance().getDebugCode(context));
            info.setDebugIDPassword(RemoteDebuggingManager.getInstance().getDebugPassword(context));
            // The user is read from the serialized shared-preference file; its UserID fills the
            // UCID field.
            UserInfo mUserInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            if (mUserInfo != null) {
                info.setUCID(mUserInfo.UserID);
                // Only reached once the user lookup succeeds, before the request is sent.
                RemoteDebuggingManager.getInstance().setTimeout(mUserInfo.UserID);
                String url = "https://remotedebug.example/RemoteDebug/IMInit";
                String message = "cloudIMInit --> url=" + url + ", UCID=" + mUserInfo.UserID;
                // The network call is asynchronous; its outcome arrives later through getData and
                // the ui callbacks.
                executor.requestFromContextWithParams(context, url,
                        VariableAndConstantsManager.getInstance().toRemoteDebuggingMapPrams(info));
            }
        } catch (Exception ex) {
            String message = "cloudIMInit --> ex=" + ex.getMessage();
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
        // Network errors are forwarded with ApiConstants.currentIndex as the code.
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
                // A non-String value would throw ClassCastException here, and the catch block
                // below treats it as a parse error.
                String resultJson = (String) object;
                if (object != null) {
                    // Gson needs this anonymous TypeToken subclass to see the IMResultInfo type
                    // argument at runtime; a raw class would leave the payload as untyped maps.
                    Type type = new TypeToken<SLBaseResult<IMResultInfo>>() {
                    }.getType();
                    SLBaseResult<IMResultInfo> result = new Gson().fromJson(
                            resultJson, type);
                    if (result != null) {
                        int code = result.getCode();
                        // Success means exactly code 200; for example, code 401 goes to onFailure
                        // as 401 with the server's message text.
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
                        if (listener != null) {
                            // Gson yields null for empty decrypted text, so that case is reported
                            // as a parse failure, not as empty data.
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
            // A cast or JSON failure is reported as a parse error.
            ex.printStackTrace();
            if (listener != null) {
                listener.onFailure(ApiConstants.currentIndex, "解析出错！");
            }
        }
    }
}
