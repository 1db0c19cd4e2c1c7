/*
 * Turns a scanned share code into a script's details: acquireScriptInfo picks a PC or app endpoint
 * from the code's form and posts its numeric id through one of two ActivityHttpHelpers. Each
 * helper's listener parses the JSON into a different result type, stamps the scanned key on a
 * ShareScriptDetail and reports to the view through onShareScriptSuccess, onShareScriptFail or
 * onShareScriptError. getData, given to both helpers as their IAnalysisJson, runs responses
 * through SLSignUtil.decodeResult. onDestory stops both helpers' requests and drops the helpers
 * and the view.
 */
package com.zalrezo.mobileanjian.vip.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.inf.ShareScriptDetailView;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.model.request.ScriptDetailRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.ShareScriptDetailRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.model.response.ScriptToolResultInfo;
import com.zalrezo.mobileanjian.vip.utils.SLSignUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 *  分享脚本 获取 脚本UUID 业务类
 */
public class ShareScriptDetailPresenter implements IAnalysisJson {

    /**
     * A code containing this uppercase marker is treated as an app share, and its first character
     * is dropped to get the id.
     */
    private static final String APP_SWEEP_CODE = "A";

    /**
     * Prefix of PC share codes; it is 31 characters long, the offset acquireScriptInfo cuts at.
     */
    private static final String PC_SWEEP_CODE = "http://scanhost.example/?appid=";

    private static final String TAG = "ShareScriptUpdatePresenter";

    private ShareScriptDetailView mView;

    /**
     * Handles the PC ScriptToolDetail endpoint, whose reply is an SLBaseResult of
     * ScriptToolResultInfo and must be reshaped into the ShareScriptDetail the view expects.
     */
    private ActivityHttpHelper pcHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {

            try {
                if (object != null) {
                    Type type = new TypeToken<SLBaseResult<ScriptToolResultInfo>>() {
                    }.getType();

                    SLBaseResult<ScriptToolResultInfo> scriptToolResult
                            = new Gson().fromJson((String) object, type);
                    SlLog.d("uiDataSuccess", "object:" + object);

                    // A null parse result, a non-200 code, a null body and any exception (such as
                    // missing data or a non-String object) each end in onShareScriptFail; only the
                    // non-200 case passes the server's message.
                    if (scriptToolResult != null) {
                        if (scriptToolResult.getCode() == 200) {

                            ScriptToolDetail scriptToolDetail = scriptToolResult.getData().getScriptToolDetail();
                            ShareScriptDetail shareScriptDetail = new ShareScriptDetail();
                            shareScriptDetail.setKey(key);
                            shareScriptDetail.setDownloadURL(scriptToolDetail.getDownloadURL());
                            shareScriptDetail.setScriptName(scriptToolDetail.getScriptName());
                            shareScriptDetail.setScriptUUId(scriptToolDetail.getScriptUUId());
                            shareScriptDetail.setScriptSize(scriptToolDetail.getScriptSize());
                            // Field names differ between the two types: the tool's version goes
                            // into the MD5 slot and its author name into the user name.
                            shareScriptDetail.setScriptFileMD5(scriptToolDetail.getVersion());
                            shareScriptDetail.setUserName(scriptToolDetail.getAuthorName());

                            mView.onShareScriptSuccess(shareScriptDetail);
                        } else {
                            mView.onShareScriptFail(scriptToolResult.getMessage());
                        }
                    } else
                        mView.onShareScriptFail("解析异常！");
                } else {
                    mView.onShareScriptFail("后台返回数据为空！");
                }

            } catch (Exception e) {
                e.printStackTrace();
                mView.onShareScriptFail("解析异常！");
            }
        }

        // Volley transport failures go to onShareScriptError, kept apart from onShareScriptFail,
        // which covers a reply that arrived but was unusable.
        @Override
        public void uiDataError(VolleyError volleyError) {
            mView.onShareScriptError();
        }
    }, this);

    /**
     * Handles the app UserShareScriptDetail endpoint, whose data already is a ShareScriptDetail,
     * so only the key is added before passing it on.
     */
    private ActivityHttpHelper appHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {

            try {
                if (object != null) {
                    Type type = new TypeToken<SLBaseResult<ShareScriptDetail>>() {
                    }.getType();


                    SLBaseResult<ShareScriptDetail> scriptToolResult
                            = new Gson().fromJson((String) object, type);
                    SlLog.d("uiDataSuccess1", "object:" + object);
                    if (scriptToolResult != null) {

                        if (scriptToolResult.getCode() == 200) {
                            scriptToolResult.getData().setKey(key);
                            mView.onShareScriptSuccess(scriptToolResult.getData());
                        } else {
                            mView.onShareScriptFail(scriptToolResult.getMessage());
                        }

                    } else
                        mView.onShareScriptFail("解析异常！");

                } else {
                    mView.onShareScriptFail("后台返回数据为空！");
                }

            } catch (Exception e) {
                e.printStackTrace();
                mView.onShareScriptFail("解析异常！");
            }
        }

        @Override
        public void uiDataError(VolleyError volleyError) {
            mView.onShareScriptError();
        }
    }, this);

    /**
     * The full scanned text from the latest acquireScriptInfo call, prefix included; the listeners
     * read it when the reply arrives and stamp it on the result.
     */
    private String key;

    public ShareScriptDetailPresenter(ShareScriptDetailView iView) {
        mView = iView;
    }

    /**
     * Swaps the receiving view only; the helpers and the key are left as they are.
     */
    public void setView(ShareScriptDetailView psView) {
        this.mView = psView;
    }

    public void acquireScriptInfo(String replace) {
        key = replace;
        if (replace.contains(PC_SWEEP_CODE)) {
            acquirePcScriptInfo(replace.substring(31));
        } else if (replace.contains(APP_SWEEP_CODE)) {
            acquireAppScriptInfo(replace.substring(1));
        } else
            acquirePcScriptInfo(replace);
    }


    /**
     * 获取Pc端的脚本信息
     *
     * @param pcKey key
     */
    private void acquirePcScriptInfo(String pcKey) {

        SlLog.d(TAG, "pcKey:" + pcKey);

        try {
            // Long.valueOf throws on a non-numeric id such as "12ab", and the catch turns that
            // into onShareScriptFail before any request is sent.
            ScriptDetailRequestInfo shareScriptDetailRequestInfo = new ScriptDetailRequestInfo(Long.valueOf(pcKey));
            SlLog.d(TAG, "APP_SCRIPT_TOOL_DETAIL_URL --> url=" + "http://api.scripts.example/App/ScriptToolDetail");
            // The presenter is passed as the request owner, the same object onDestory later hands
            // to stopRequest.
            pcHttpHelper.sendPostRequest(this, "http://api.scripts.example/App/ScriptToolDetail",
                    VariableAndConstantsManager.getInstance().toMapPrams(shareScriptDetailRequestInfo));
        } catch (Exception e) {
            e.printStackTrace();
            mView.onShareScriptFail("解析异常！");
        }
    }

    /**
     * 获取App端的脚本
     */
    private void acquireAppScriptInfo(String appKey) {
        SlLog.d(TAG, "appkey:" + appKey);
        try {

            // Same numeric rule as the PC path, but the app endpoint takes a
            // ShareScriptDetailRequestInfo.
            ShareScriptDetailRequestInfo shareScriptDetailRequestInfo
                    = new ShareScriptDetailRequestInfo(Long.valueOf(appKey));
            SlLog.d(TAG, "APP_SCRIPT_TOOL_DETAIL_URL --> url=" + "http://api.scripts.example/AjApp/UserShareScriptDetail");
            appHttpHelper.sendPostRequest(this, "http://api.scripts.example/AjApp/UserShareScriptDetail",
                    VariableAndConstantsManager.getInstance().toMapPrams(shareScriptDetailRequestInfo));
        } catch (Exception e) {
            e.printStackTrace();
            mView.onShareScriptFail("解析异常！");
        }

    }

    @Override
    public Object getData(String response) {
        // Returns SLSignUtil.decodeResult of the raw response unchanged, with no checks of its
        // own.
        Object decodeResult = SLSignUtil.decodeResult(response);
        return decodeResult;
    }

    /**
     * The null checks make a second call do nothing more, but the helpers are never recreated, and
     * setView cannot bring them back.
     */
    public void onDestory() {
        if (pcHttpHelper != null) {
            pcHttpHelper.stopRequest(this);
            pcHttpHelper = null;
        }

        if (appHttpHelper != null) {
            appHttpHelper.stopRequest(this);
            appHttpHelper = null;
        }

        mView = null;
    }
}
