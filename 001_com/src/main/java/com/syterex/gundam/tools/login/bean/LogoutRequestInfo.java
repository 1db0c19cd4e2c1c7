package com.syterex.gundam.tools.login.bean;

import com.syterex.gundam.model.request.BaseRequestInfoData;
import com.syterex.gundam.tools.login.LoginManager;

/**
 * [退出登陆请求Bean]<br/>
 */
public class LogoutRequestInfo extends BaseRequestInfoData {
    /**
     * 当前服务端返回的SessionId 
     */
    public String SessionId = LoginManager.getInstance().getSessionId();
}
