/*
 * Fetches a debug code from the remote-debugging service and delivers it to a DebugCodeCallback.
 * Unlike the other remote-debugging requests, it sends only the base request parameters, so no
 * stored user or existing debug credentials are needed. The reply is unpacked from its BaseInfo
 * envelope and decrypted with its R value in getData. uiDataSuccess then parses it as an
 * SLBaseResult of DebugCodeData. A code of 200 yields onSuccess; any other code, or a failure to
 * decode or parse, yields onFailure.
 */
package remote.debugging.callback;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.DebugCodeData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.find.ad.presenter.BaseRequestPresenter;
import app.network.config.ApiConstants;
import app.remotedebug.callback.DebugCodeCallback;
import app.util2.ResultDecoder;

import java.lang.reflect.Type;

/**
 * @desc 获取调试码
 */
public class DebugCodeRequest extends BaseRequestPresenter {
    public static final String TAG = "b";
    /**
     * Final but still nullable; each notification is skipped when it is null.
     */
    public final DebugCodeCallback listener;

    public DebugCodeRequest(DebugCodeCallback listener) {
        this.listener = listener;
    }

    /**
     * Any failure, whether a null body, bad envelope JSON or a decryption exception, collapses to
     * a null result, which uiDataSuccess reports as empty data.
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
     * An exception while building the parameters is printed and swallowed, and the listener gets
     * no callback for it.
     */
    public void requestDebugCode(Context context) {
        try {
            SLBaseRequestInfo infoSL = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);

            String url = "https://remotedebug.example/RemoteDebug/GetDebugCode";
            String message = "getDebugCode --> url=" + url;
            // The parameters are the base request info alone, converted by the remote-debugging
            // map builder.
            executor.requestFromContextWithParams(context, url,
                    VariableAndConstantsManager.getInstance().toRemoteDebuggingMapPrams(infoSL));
        } catch (Exception ex) {
            String message = "getDebugCode --> ex=" + ex.getMessage();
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
                // getData only ever returns a String or null, and null is filtered out just above.
                String resultJson = (String) object;
                // The TypeToken subclass carries the DebugCodeData type argument through erasure
                // for Gson.
                Type type = new TypeToken<SLBaseResult<DebugCodeData>>() {
                }.getType();
                SLBaseResult<DebugCodeData> result = new Gson().fromJson(resultJson, type);
                if (result != null) {
                    int code = result.getCode();

                    // Only 200 counts as success; other codes pass through unchanged with the
                    // server message.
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
                    // Reached when Gson returns null, for example when the decrypted text is
                    // empty.
                    if (listener != null) {
                        listener.onFailure(ApiConstants.currentIndex, "解析出错！");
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
