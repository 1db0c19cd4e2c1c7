/*
 * Request fields ToolId, OnlyId and StartOrStop; SessionId is taken from LoginManager's current
 * session when each instance is constructed.
 */
package com.syterex.gundam.fengwoscript.bean.request;

import com.syterex.gundam.model.request.BaseRequestInfoData;
import com.syterex.gundam.tools.login.LoginManager;

public class VipScriptHeartRequestInfo extends BaseRequestInfoData {

    public long ToolId;

    public String OnlyId;

    public int StartOrStop;

    public String SessionId = LoginManager.getInstance().getSessionId();
}
