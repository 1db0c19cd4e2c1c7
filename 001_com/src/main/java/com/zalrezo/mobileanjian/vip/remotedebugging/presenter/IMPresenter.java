/*
 * Requests remote-debugging initialisation info and reports it to an IMView through
 * onCloudIMInitSuccess or onCloudIMInitFailure. cloudIMInit builds an IMRequestInfo from the
 * shared base parameters, the debug code and password, and the stored user ID, then posts it.
 * getData decodes the response body through getDecodeResult, and uiDataSuccess parses the decoded
 * string into SLBaseResult<IMResultInfo>. Code 200 means success. Other server codes pass through
 * as they are, and local empty-data, parse or network failures use ApiConstants.currentIndex.
 */
package com.zalrezo.mobileanjian.vip.remotedebugging.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.request.IMRequestInfo;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.IMResultInfo;
import com.zalrezo.mobileanjian.vip.remotedebugging.interfaces.IMView;
import app.remotedebug.upload.RemoteDebuggingManager;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.utils.Util;
import app.network.config.ApiConstants;
import com.zalrezo.mobileanjian.vip.utils.SLSignUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Describe:阿里云初始化信息
 */

public class IMPresenter extends BasicNetPresenter {

    public static final String TAG = IMPresenter.class.getSimpleName();

    /**
     * May be null; every callback is guarded, so results are dropped when no view is set.
     */
    private IMView mView;

    public IMPresenter(IMView view) {
        this.mView = view;
    }

    @Override
    public Object getData(String json) {
        // The raw body is logged in full before decoding; null comes back when it cannot be
        // unwrapped or decoded.
        SlLog.i(TAG, "getData --> json=" + json);
        return getDecodeResult(json);
    }

    @Override
    public void uiDataSuccess(Object object) {
        SlLog.i(TAG, "uiDataSuccess --> object=" + object);
        // A null result tells the view that the data is empty, then returns.
        if (object == null) {
            if (mView != null) {
                mView.onCloudIMInitFailure(ApiConstants.currentIndex, "后台返回数据为空！");
            }
            return;
        }
        try {
            if (object != null) {
                Type type = new TypeToken<SLBaseResult<IMResultInfo>>() {
                }.getType();
                // The object must be the String produced by getDecodeResult; any other type throws
                // and is reported by the catch as a parse error.
                SLBaseResult<IMResultInfo> mSLBaseResult = new Gson().fromJson((String) object, type);
                if (mSLBaseResult != null) {
                    int code = mSLBaseResult.getCode();
                    // Only 200 is success. A code such as 403 reaches onCloudIMInitFailure with
                    // 403 and the server's message, not with ApiConstants.currentIndex.
                    if (code == 200) {
                        if (mView != null) {
                            mView.onCloudIMInitSuccess(mSLBaseResult);
                        }
                    } else {
                        if (mView != null) {
                            mView.onCloudIMInitFailure(code, mSLBaseResult.getMessage());
                        }
                    }
                } else {
                    if (mView != null) {
                        mView.onCloudIMInitFailure(ApiConstants.currentIndex, "解析出错！");
                    }
                }
            } else {
                if (mView != null) {
                    mView.onCloudIMInitFailure(ApiConstants.currentIndex, "后台返回数据为空！");
                }
            }
        } catch (Exception ex) {
            // Parse and cast errors are printed and passed to the view.
            ex.printStackTrace();
            if (mView != null) {
                mView.onCloudIMInitFailure(ApiConstants.currentIndex, "解析出错！");
            }
        }
    }

    @Override
    public void uiDataError(VolleyError volleyError) {
        // Network errors are logged and passed to onCloudIMInitFailure.
        SlLog.i(TAG, "uiDataError --> error=" + volleyError.getMessage());
        if (mView != null) {
            // The Volley message becomes the failure text and may be null.
            mView.onCloudIMInitFailure(ApiConstants.currentIndex, volleyError.getMessage());
        }
    }

    /**
     * Unwraps BaseInfo and decodes its Data field with R via SLSignUtil.decode. Any exception,
     * such as malformed JSON or a null wrapper from an empty body, is logged and leaves null,
     * which uiDataSuccess reports as empty data.
     */
    private String getDecodeResult(String json) {
        String result = null;
        if (json != null) {
            try {
                BaseInfo mBaseInfo = new Gson().fromJson(json, BaseInfo.class);
                result = SLSignUtil.decode(mBaseInfo.Data, mBaseInfo.R);
                SlLog.d(TAG, "getDecodeResult -> result=" + result);
            } catch (Exception ex) {
                ex.printStackTrace();
                SlLog.d(TAG, "getDecodeResult -> ex=" + ex.getMessage());
            }
        }
        return result;
    }

    /**
     * Nothing is posted when no stored user info is found or when building the request throws;
     * both cases are logged without calling the view.
     */
    public void cloudIMInit(Context context) {
        try {
            SlLog.i(TAG, "cloudIMInit --> ");
            String url = "https://debug.api-host.example/RemoteDebug/IMInit";

            SLBaseRequestInfo baseRequestParams = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            // IMRequestInfo wraps the shared base parameters, and the debug code and password come
            // from RemoteDebuggingManager for the same context.
            IMRequestInfo mIMRequestInfo = new IMRequestInfo(baseRequestParams);
            mIMRequestInfo.setDebugIDCode(RemoteDebuggingManager.getInstance().getDebugCode(context));
            mIMRequestInfo.setDebugIDPassword(RemoteDebuggingManager.getInstance().getDebugPassword(context));
            // The stored user info is read from shared preferences by Util.jsonToClass; a null
            // result skips the request.
            UserInfo mUserInfo = (UserInfo) Util.jsonToClass(context, "share_file_name", "key_user_info;");
            if (null != mUserInfo) {
                mIMRequestInfo.setUCID(mUserInfo.UserID);
                // 设置ucid
                RemoteDebuggingManager.getInstance().setTimeout(mUserInfo.UserID);
                SlLog.i(TAG, "cloudIMInit --> url=" + url + ", UCID=" + mUserInfo.UserID);
                // The request is converted to a parameter map by VariableAndConstantsManager and
                // posted through the inherited mHttpHelper.
                mHttpHelper.sendPostRequest(context, url,
                        VariableAndConstantsManager.getInstance().toRemoteDebuggingMapPrams(mIMRequestInfo));
            } else {
                SlLog.i(TAG, "cloudIMInit --> user id 为空");
            }
        } catch (Exception ex) {
            SlLog.i(TAG, "cloudIMInit --> ex=" + ex.getMessage());
            ex.printStackTrace();
        }
    }
}
