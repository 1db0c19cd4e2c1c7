/*
 * Script start/stop notice; StartOrStop 1 means start and 0 means stop. Session and user ID are
 * read from LoginManager at construction, so later logins won't update an instance.
 */
package com.syterex.gundam.model.request;

import com.syterex.gundam.tools.login.LoginManager;

/**
 * 脚本启动通知
 * 
 */
public class ToolHeartbeatRequestInfo extends BaseRequestInfo {

	/**
	 * 请求时，填写，需要替换
	 */
	public long UserID;

	/**
	 * 脚本通知类,为0时为脚本停止,为1时为脚本启动
	 */
	public int StartOrStop;

	/**
	 * 脚本ID
	 */
	public long ToolId;

	/**
	 * 机型的唯一标识
	 */
	public String OnlyId;

	/**
	 * 请求的Session
	 */
	public String SessionId;

	{
		SessionId = LoginManager.getInstance().getSessionId();

		UserID = LoginManager.getInstance().getUid();
	}

}
