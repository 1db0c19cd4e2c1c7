/*
 * Builds a login-style request carrying the current session id, user id and auto-login token, each
 * copied from the LoginManager singleton when constructed.
 */
package com.syterex.gundam.tools.login.bean.request;

import com.syterex.gundam.model.request.BaseLoginRequestInfo;
import com.syterex.gundam.tools.login.LoginManager;

public class MutualKickRequestInfo  extends BaseLoginRequestInfo {

    /**
     * Field initializers run once per new instance, so a request built before a session change
     * keeps the older values.
     */
    public String SessionId = LoginManager.getInstance().getSessionId();

    /** 当前玩家信息主键 */
    public long UserID = LoginManager.getInstance().getUid();

    public String AutoLoginToken = LoginManager.getInstance().getAutoLoginToken();
}
