/*
 * Sends a heartbeat for a running tool and reports the server's answer to a GetDataListener.
 * loadData builds a ToolHeartbeatRequestInfo from the session and user id in LoginManager plus its
 * own arguments. It appends a generated uuid and sends a GET through a lazily created
 * ActivityHttpHelper. The reply goes through HttpUtil.dataDecode rather than dataSwitch, and the
 * UI listener forwards its data only when the result code is 1. stopRequest cancels and clears the
 * helper and the listener.
 */
package com.syterex.gundam.sdkcallback.model;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.respone.VipScriptHeartInfo;
import com.syterex.gundam.manager.UUIDManager;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.model.request.ToolHeartbeatRequestInfo;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

public class ToolHeartbeatModel implements IBaseModel {

    private GetDataListener iGetDataListener;
    private ActivityHttpHelper activityHttpHelper;
    private IAnalysisJson mToolHeartbeatJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            Object info = HttpUtil.dataDecode(json, new TypeToken<VipScriptHeartInfo>() {
            });
            return info;
        }
    };
    private IUIDataListener mToolHeartbeatListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            if (iGetDataListener != null) {
                ResultWrapper<VipScriptHeartInfo> info = (ResultWrapper<VipScriptHeartInfo>) object;
                // A missing body and any code other than 1 both report -1, as network errors do.
                if (info == null || info.getCode().intValue() != 1) {
                    iGetDataListener.onFaulure(-1);
                } else {
                    VipScriptHeartInfo vipScriptHeartInfo = info.getData();
                    iGetDataListener.onSuccess(vipScriptHeartInfo);
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            if (iGetDataListener != null) {
                iGetDataListener.onFaulure(-1);
            }
        }
    };

    @Override
    public IBaseModel loadData(Object... strings) {
        // Argument order is listener, OnlyId as String, StartOrStop as Integer, ToolId as Long;
        // despite the parameter name, only index 1 is a String.
        iGetDataListener = (GetDataListener) strings[0];
        if (activityHttpHelper == null)
            activityHttpHelper = new ActivityHttpHelper(mToolHeartbeatListener, mToolHeartbeatJson);
        ToolHeartbeatRequestInfo toolHeartbeatRequestInfo = new ToolHeartbeatRequestInfo();
        toolHeartbeatRequestInfo.SessionId = LoginManager.getInstance().getSessionId();
        toolHeartbeatRequestInfo.UserID = LoginManager.getInstance().getUid();
        toolHeartbeatRequestInfo.OnlyId = (String) strings[1];
        toolHeartbeatRequestInfo.StartOrStop = (Integer) strings[2];
        toolHeartbeatRequestInfo.ToolId = (Long) strings[3];
        // The uuid is generated before the try and appended to the finished URL, after all request
        // fields.
        String requestId = UUIDManager.getInstance().generateUUID();
        try {
            String url = "http://check.service.example/api/ToolHeartbeat?" + toolHeartbeatRequestInfo.toPrames();
            activityHttpHelper.sendGetRequest(this, url+"&uuid="+requestId, 15000);
        } catch (Exception e) {
            // Failures while building or sending are printed and swallowed, so no callback reports
            // them.
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void stopRequest() {
        if (null != activityHttpHelper) {
            activityHttpHelper.stopRequest(this);
            activityHttpHelper = null;
            // With the listener nulled, any callback that still fires does nothing.
            iGetDataListener = null;
        }
    }
}
