/*
 * Request that adds only an H5 game ID to BaseRequestInfo.
 */
package com.zalrezo.mobileanjian.model.request;

public class H5GameLoadingCountRequestInfo extends BaseRequestInfo {

	//H5游戏ID
	public long ID;

}
