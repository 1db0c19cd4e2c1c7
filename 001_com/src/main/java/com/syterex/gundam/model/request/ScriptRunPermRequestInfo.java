/*
 * Request to check permission to run a script. Its instance initializer copies the session ID and
 * user ID from the LoginManager singleton when the object is built, so login must already be done
 * before one is created.
 */
package com.syterex.gundam.model.request;

import com.syterex.gundam.tools.login.LoginManager;

/**
 * 脚本运行验证权限请求参数
 * 
 */
public class ScriptRunPermRequestInfo extends BaseRequestInfo {

	/**
	 * 第三方用户ID
	 */
	public long UserID;

	/**
	 * 请求的Session
	 */
	public String SessionId;

	/**
	 * 脚本的唯一标识.如果是多个，请用，隔开。
	 */
	public String OnlyId;

	/**
	 * 脚本所属帖子ID。
	 */
	public long TopicId;

	/** 脚本ID **/
	public long ToolId;

	/** 默认值为1 **/
	public int AdSource;

	/** 描述0：外部脚本，1：悬浮窗脚本，2：内部脚本 **/
	public long isInternalTool;
	
	/** 描述对方SDK给的脚本表示 **/
	public String ToolKey;

	{
		SessionId = LoginManager.getInstance().getSessionId();

		UserID = LoginManager.getInstance().getUid();

		// Every new instance starts with AdSource 1, and a caller may overwrite it afterwards.
		AdSource = 1;
	}

}
