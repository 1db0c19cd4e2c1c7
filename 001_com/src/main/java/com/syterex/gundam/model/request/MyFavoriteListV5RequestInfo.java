package com.syterex.gundam.model.request;

/**
 * 获取我的收藏列表的请求参数
 * 
 */
public class MyFavoriteListV5RequestInfo extends BaseRequestInfo {

	/** 获取数据的多少 **/
	public int PageSize = 200;

	/** 当前页码 **/
	public int CurrentPage = 1;

	/**
	 * 第三方用户ID
	 */
	public long UserID;

}
