/*
 * Requests temporary cloud storage credentials for remote debugging and hands the parsed result to
 * a GetALiCloudTokenView. getALiCloudToken posts a request built from the shared base parameters,
 * the debug code and password, and the stored user ID. getData unwraps and decodes the response
 * body through getDecodeResult, and uiDataSuccess parses that decoded string into
 * SLBaseResult<ALiCloudInfo>. Code 200 goes to getALiCloudTokenSuccess. Other server codes go to
 * the failure callback unchanged, while empty-data, parse and network failures pass
 * ApiConstants.currentIndex as the code.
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
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.request.BaseRDInfo;
import com.zalrezo.mobileanjian.vip.remotedebugging.interfaces.GetALiCloudTokenView;
import app.remotedebug.upload.RemoteDebuggingManager;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.utils.Util;
import app.network.config.ApiConstants;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;
import com.zalrezo.mobileanjian.vip.utils.SLSignUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Describe:获取阿里云存储临时密钥信息
 */

public class GetALiCloudTokenPresenter extends BasicNetPresenter {

    public static final String TAG = GetALiCloudTokenPresenter.class.getSimpleName();

    /**
     * Receives every result; it may be null, and each callback is guarded, so without a view the
     * results are dropped.
     */
    private GetALiCloudTokenView mView;

    public GetALiCloudTokenPresenter(GetALiCloudTokenView view) {
        this.mView = view;
    }

    @Override
    public Object getData(String json) {
        SlLog.i(TAG, "getData --> json length=" + (json == null ? 0 : json.length()));
        return getDecodeResult(json);
    }

    @Override
    public void uiDataSuccess(Object object) {
        SlLog.i(TAG, "uiDataSuccess --> hasObject=" + (object != null));
        // A null result is reported to the view as empty data and returns here.
        if (object == null) {
            if (mView != null) {
                mView.getALiCloudTokenFailure(ApiConstants.currentIndex, "后台返回数据为空！");
            }
            return;
        }
        try {
            if (object != null) {
                Type type = new TypeToken<SLBaseResult<ALiCloudInfo>>() {
                }.getType();
                // The cast expects the String built by getDecodeResult. Anything else throws and
                // is reported below.
                SLBaseResult<ALiCloudInfo> mSLBaseResult = new Gson().fromJson((String) object, type);
                if (mSLBaseResult != null) {
                    int code = mSLBaseResult.getCode();
                    // Only 200 counts as success. Any other code, for example 401, reaches the
                    // view with that same code and the server's message.
                    if (code == 200) {
                        if (mView != null) {
                            mView.getALiCloudTokenSuccess(mSLBaseResult);
                        }
                    } else {
                        if (mView != null) {
                            mView.getALiCloudTokenFailure(code, mSLBaseResult.getMessage());
                        }
                    }
                } else {
                    if (mView != null) {
                        mView.getALiCloudTokenFailure(ApiConstants.currentIndex, "解析出错！");
                    }
                }
            } else {
                if (mView != null) {
                    mView.getALiCloudTokenFailure(ApiConstants.currentIndex, "后台返回数据为空！");
                }
            }
        } catch (Exception ex) {
            // Parse and cast errors are printed and reported to the view.
            ex.printStackTrace();
            if (mView != null) {
                mView.getALiCloudTokenFailure(ApiConstants.currentIndex, "解析出错！");
            }
        }
    }

    @Override
    public void uiDataError(VolleyError volleyError) {
        SlLog.i(TAG, "uiDataError --> error=" + volleyError.getMessage());
        if (mView != null) {
            mView.getALiCloudTokenFailure(ApiConstants.currentIndex, "请求数据失败！");
        }
    }

    /**
     * Parses the outer wrapper into BaseInfo and passes its Data and R fields to
     * SLSignUtil.decode. Malformed JSON, or a null wrapper from an empty body, throws inside the
     * try and is logged. The result is then null, which uiDataSuccess reports as empty data.
     */
    private String getDecodeResult(String json) {
        String result = null;
        if (json != null) {
            try {
                BaseInfo mBaseInfo = new Gson().fromJson(json, BaseInfo.class);
                result = SLSignUtil.decode(mBaseInfo.Data, mBaseInfo.R);
                SlLog.d(TAG, "getDecodeResult -> decoded=" + (result != null));
            } catch (Exception ex) {
                ex.printStackTrace();
                SlLog.d(TAG, "getDecodeResult -> ex=" + ex.getMessage());
            }
        }
        return result;
    }

    /**
     * When no stored user info exists, or any step throws, nothing is sent and the view gets no
     * callback; those cases are only logged.
     */
    public void getALiCloudToken(Context context) {
        try {
            SlLog.i(TAG, "getALiCloudToken --> ");
            String url = "https://debug.api-host.example/RemoteDebug/GetAliCloudGetStorageToken";

            SLBaseRequestInfo baseRequestParams = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            // BaseRDInfo starts from the shared base parameters and adds the debug code and
            // password that RemoteDebuggingManager reads with the same context.
            BaseRDInfo mBaseRequest = new BaseRDInfo(baseRequestParams);
            mBaseRequest.setDebugIDCode(RemoteDebuggingManager.getInstance().getDebugCode(context));
            mBaseRequest.setDebugIDPassword(RemoteDebuggingManager.getInstance().getDebugPassword(context));
            // 从sp中获取UserID
            UserInfo mUserInfo = (UserInfo) Util.jsonToClass(context, "share_file_name", "key_user_info;");
            // The user ID is the one required field: it goes into the request as UCID and is
            // passed to RemoteDebuggingManager.setTimeout before the post.
            if (null != mUserInfo) {
                mBaseRequest.setUCID(mUserInfo.UserID);
                // 设置ucid
                RemoteDebuggingManager.getInstance().setTimeout(mUserInfo.UserID);
                SlLog.i(TAG, "getALiCloudToken --> url=" + url + ", UCID=" + mUserInfo.UserID);
                // The request object is turned into a parameter map by VariableAndConstantsManager
                // and posted through the inherited mHttpHelper.
                mHttpHelper.sendPostRequest(context, url,
                        VariableAndConstantsManager.getInstance().toRemoteDebuggingMapPrams(mBaseRequest));
            } else {
                SlLog.i(TAG, "getALiCloudToken --> user id 为空");
            }
        } catch (Exception ex) {
            SlLog.i(TAG, "getALiCloudToken --> ex=" + ex.getMessage());
            ex.printStackTrace();
        }
    }
}
