/*
 * Shares a local script with the server and tells a ShareScriptView how it went.
 * setShareScriptByApp fills a ShareScriptInfo with the script id and name, its download and source
 * URLs, its MD5 and the logged-in user's name and id, then posts it. The reply goes first through
 * the IAnalysisJson parser, which decodes it with SLSignUtil.decodeResult. It then goes to the
 * listener, which parses it into SLBaseResult<ShareScript>. The listener calls onSuccess for code
 * 200, and onShareFail for any other code, an empty or unparsable reply, or a network error.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.activity.find.inf.ShareScriptView;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScript;
import com.zalrezo.mobileanjian.vip.model.request.ShareScriptInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.utils.SLSignUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ShareScriptPresenter {
    /**
     * The listener reads mView when a callback runs, not when it is created, so it sees the view
     * that the constructor assigns after this initializer.
     */
    private ActivityHttpHelper setShareScript = new ActivityHttpHelper(new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {

            try {
                if (object != null) {
                    Type type = new TypeToken<SLBaseResult<ShareScript>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The object is expected to be the decoded String returned by getData below.
                    SLBaseResult<ShareScript> result = gson.fromJson((String) object, type);
                    SlLog.d("uiDataSuccess", "object:" + object);
                    if (result != null) {
                        // Only code 200 counts as success. For example, a reply with code 500
                        // passes the server's message to onShareFail.
                        if (result.getCode() == 200) {
                            mView.onSuccess(result.getData());
                        } else {
                            mView.onShareFail(result.getMessage());
                        }
                    } else {
                        mView.onShareFail("解析异常！");
                    }

                } else {
                    mView.onShareFail("后台返回数据为空！");
                }

            } catch (Exception ex) {
                // Exceptions here, such as a non-String object or a view callback that throws, are
                // only printed, and the view is not notified.
                ex.printStackTrace();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            mView.onShareFail("网络异常！");

        }
    }, new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            // Whatever this returns, including null, becomes the object handed to uiDataSuccess.
            return SLSignUtil.decodeResult(data);
        }
    });

    public ShareScriptView mView;

    public ShareScriptPresenter(ShareScriptView mView) {
        this.mView = mView;
    }

    /**
     * 分享脚本
     */
    public void setShareScriptByApp(Script script, String downloadURL, String sourcePackagesURL, String fileMD5) {
        try {
            ShareScriptInfo shareInfo = new ShareScriptInfo();
            shareInfo.setScriptUUId(script.getId());
            shareInfo.setScriptName(script.getName());
            shareInfo.setDownloadURL(downloadURL);
            shareInfo.setScriptFileMD5(fileMD5);
            shareInfo.setSourcePackagesURL(sourcePackagesURL);
            // UserID is held as a string and parsed to a long. A non-numeric value or a missing
            // user throws, is caught below, and means no request is sent and the view hears
            // nothing.
            shareInfo.setUserName(UserInfoManager.getInstance().getUserInfo().UserName);
            shareInfo.setUserId(Long.parseLong(UserInfoManager.getInstance().getUserInfo().UserID));
            setShareScript.sendPostRequest(this, "http://api.example/AjApp/UserShareScript", VariableAndConstantsManager.getInstance().toMapPrams(shareInfo));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
