/*
 * Request to add a favorite: user ID, post ID and device identifier, paged from 1.
 */
package com.syterex.gundam.model.request;

public class AddFavoriteRequestInfo extends BaseRequestInfo {
	public int PageSize = 200;
	public int CurrentPage = 1;
	public long UserID,
				TwitterID;
	/** 机型唯一标识**/
	public String OnlyID;
}
