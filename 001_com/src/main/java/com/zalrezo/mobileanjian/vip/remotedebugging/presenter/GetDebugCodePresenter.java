/*
 * Fetches a debug ID for remote debugging and hands the parsed result to a GetDebugCodeView.
 * getDebugCode posts only the shared base request parameters. getData unwraps and decodes the
 * response body through getDecodeResult, and uiDataSuccess parses the decoded string into
 * SLBaseResult<DebugCodeData>. Server codes other than 200 reach the view unchanged, while
 * empty-data, parse and network failures use ApiConstants.currentIndex as the code.
 */
package com.zalrezo.mobileanjian.vip.remotedebugging.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.DebugCodeData;
import com.zalrezo.mobileanjian.vip.remotedebugging.interfaces.GetDebugCodeView;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import app.network.config.ApiConstants;
import com.zalrezo.mobileanjian.vip.utils.SLSignUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 获取调试ID
 */

public class GetDebugCodePresenter extends BasicNetPresenter {

    public static final String TAG = GetDebugCodePresenter.class.getSimpleName();

    /**
     * Receives every result; it may be null, and each callback checks it first, so results are
     * dropped when no view is attached.
     */
    private GetDebugCodeView mView;

    public GetDebugCodePresenter(GetDebugCodeView view) {
        this.mView = view;
    }

    @Override
    public Object getData(String json) {
        // The full raw body is logged; the return value is the decoded string, or null when
        // decoding fails.
        SlLog.i(TAG, "getData --> json=" + json);
        // 解码数据
        return getDecodeResult(json);
    }

    @Override
    public void uiDataSuccess(Object object) {
        SlLog.i(TAG, "uiDataSuccess --> object=" + object);
        // A null result reports a failure to the view and returns.
        if (object == null) {
            if (mView != null) {
                mView.getDebugCodeFailure(ApiConstants.currentIndex, "后台返回数据为空！");
            }
            return;
        }
        try {
            if (object != null) {
                Type type = new TypeToken<SLBaseResult<DebugCodeData>>() {
                }.getType();
                // The cast expects the String from getDecodeResult; any other type throws
                // ClassCastException, which the catch reports as a parse error.
                SLBaseResult<DebugCodeData> mSLBaseResult = new Gson().fromJson((String) object, type);
                if (mSLBaseResult != null) {
                    int code = mSLBaseResult.getCode();
                    // Code 200 goes to getDebugCodeSuccess with the whole result. Any other code,
                    // for example 500, goes to getDebugCodeFailure with that code and the server's
                    // message.
                    if (code == 200) {
                        if (mView != null) {
                            mView.getDebugCodeSuccess(mSLBaseResult);
                        }
                    } else {
                        if (mView != null) {
                            mView.getDebugCodeFailure(code, mSLBaseResult.getMessage());
                        }
                    }
                } else {
                    if (mView != null) {
                        mView.getDebugCodeFailure(ApiConstants.currentIndex, "解析出错！");
                    }
                }
            } else {
                if (mView != null) {
                    mView.getDebugCodeFailure(ApiConstants.currentIndex, "后台返回数据为空！");
                }
            }
        } catch (Exception ex) {
            // Parse and cast errors are printed and reported to the view.
            ex.printStackTrace();
            if (mView != null) {
                mView.getDebugCodeFailure(ApiConstants.currentIndex, "解析出错！");
            }
        }
    }

    @Override
    public void uiDataError(VolleyError volleyError) {
        // Network errors are logged and reported to the view.
        SlLog.i(TAG, "uiDataError --> error=" + volleyError.getMessage());
        if (mView != null) {
            // The Volley message is passed as the failure text and may be null when the error
            // carries no message.
            mView.getDebugCodeFailure(ApiConstants.currentIndex, volleyError.getMessage());
        }
    }

    /**
     * Reads BaseInfo from the body and decodes Data with R via SLSignUtil.decode. Malformed input,
     * or a null wrapper from an empty body, throws and is logged, and null is returned.
     */
    private String getDecodeResult(String json) {
        String result = null;
        if (json != null) {
            try {
                BaseInfo mBaseInfo = new Gson().fromJson(json, BaseInfo.class);
                result = SLSignUtil.decode(mBaseInfo.Data, mBaseInfo.R);
                // The decoded payload is logged in full.
                SlLog.d(TAG, "getDecodeResult -> result=" + result);
            } catch (Exception ex) {
                ex.printStackTrace();
                SlLog.d(TAG, "getDecodeResult -> ex=" + ex.getMessage());
            }
        }
        return result;
    }

    /**
     * Unlike the other requests here, this one carries no user ID, debug code or password and
     * needs no stored user info. Exceptions while building or sending are only logged, and no view
     * callback is made.
     */
    public void getDebugCode(Context context) {
        try {
            SlLog.i(TAG, "getDebugCode --> ");

            String url = "https://debug.api-host.example/RemoteDebug/GetDebugCode";
            SLBaseRequestInfo mSLBaseRequestInfo = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            SlLog.i(TAG, "getDebugCode --> url=" + url);
            mHttpHelper.sendPostRequest(context, url,
                    VariableAndConstantsManager.getInstance().toRemoteDebuggingMapPrams(mSLBaseRequestInfo));
        } catch (Exception ex) {
            SlLog.i(TAG, "getDebugCode --> ex=" + ex.getMessage());
            ex.printStackTrace();
        }
    }
}
