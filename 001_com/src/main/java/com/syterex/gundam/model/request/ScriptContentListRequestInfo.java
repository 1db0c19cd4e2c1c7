package com.syterex.gundam.model.request;

/**
 * 帖子脚本列表请求服务器参数
 * 
 */
public class ScriptContentListRequestInfo extends BaseRequestInfo {

	/**
	 * 帖子ID
	 */
	public long TopicID;

	/** 获取数据的多少 **/
	public int PageSize = 200;

	/** 当前页码 **/
	public int CurrentPage = 1;

	/**
	 * 当前登录用户ID
	 */
	public long UserId;
}
