/*
 * Asks the server for permission to run one script and passes the decoded result to a
 * GetDataListener. loadData fills a ScriptRunPermRequestInfo from its arguments plus the session
 * and user id held by LoginManager. It appends a freshly generated uuid to the query and sends a
 * GET through a lazily created ActivityHttpHelper. The parser decodes the reply as a ResultWrapper
 * of VipAdResultInfo, and the UI listener passes on its data only when the code is 1. stopRequest
 * cancels and clears the helper and listener.
 */
package com.syterex.gundam.sdkcallback.model;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.manager.UUIDManager;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.model.request.ScriptRunPermRequestInfo;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

/*
    @description: 脚本运行权限获取接口
    OnlyId;              //脚本唯一标识
    ToolId;              //脚本ID
    TopicId;             //帖子ID
    SessionId;           //会话ID
    UserID;              //用户ID
    AdSource;            //广告来源
 */
public class ScriptRunPermModel implements IBaseModel {

    private GetDataListener iGetDataListener;
    private ActivityHttpHelper activityHttpHelper;
    private IAnalysisJson mScriptRunPermJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<VipAdResultInfo>>() {
            });
        }
    };
    private IUIDataListener mScriptRunPermListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            if (iGetDataListener != null) {
                ResultWrapper<VipAdResultInfo> info = (ResultWrapper<VipAdResultInfo>) object;
                // A missing body or any code other than 1 is reported as -1, the same value used
                // for network errors, so callers cannot tell them apart by code.
                if (info == null || info.getCode().intValue() != 1) {
                    iGetDataListener.onFaulure(-1);
                } else {
                    // getData() is passed on as returned; only the code is checked, not the data
                    // itself.
                    iGetDataListener.onSuccess(info.getData());
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            if (iGetDataListener != null)
                iGetDataListener.onFaulure(-1);
        }
    };

    @Override
    public IBaseModel loadData(Object... obj) {
        // Argument order is listener, OnlyId as String, ToolId as Long, TopicId as Long; a
        // different type at any index throws ClassCastException before the request is built.
        iGetDataListener = (GetDataListener) obj[0];
        if (activityHttpHelper == null)
            activityHttpHelper = new ActivityHttpHelper(mScriptRunPermListener, mScriptRunPermJson);
        ScriptRunPermRequestInfo scriptRunPermRequestInfo = new ScriptRunPermRequestInfo();
        scriptRunPermRequestInfo.OnlyId = (String) obj[1];
        scriptRunPermRequestInfo.ToolId = (Long) obj[2];
        scriptRunPermRequestInfo.TopicId = (Long) obj[3];
        // AdSource, isInternalTool and ToolKey are fixed for every call rather than taken from the
        // arguments.
        scriptRunPermRequestInfo.AdSource = 1;
        scriptRunPermRequestInfo.isInternalTool = 0L;
        scriptRunPermRequestInfo.ToolKey = "";
        scriptRunPermRequestInfo.SessionId = LoginManager.getInstance().getSessionId();
        scriptRunPermRequestInfo.UserID = LoginManager.getInstance().getUid();
        // A uuid is generated for each call and appended after all the request fields.
        String requestId= UUIDManager.getInstance().generateUUID();
        try {
            String url = "http://app.service.example/api/GetRunPerm?" + scriptRunPermRequestInfo.toPrames()+"&uuid="+requestId;
            activityHttpHelper.sendGetRequest(this, url, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void stopRequest() {
        if (null != activityHttpHelper) {
            activityHttpHelper.stopRequest(this);
            activityHttpHelper = null;
            // Clearing the listener turns any callback that still fires into a no-op.
            iGetDataListener = null;
        }
    }
}
