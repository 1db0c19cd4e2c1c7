/*
 * Response holding paging info, the favorite list and a separate pinned recommendation list.
 */
package com.syterex.gundam.model.response;

import com.syterex.gundam.model.MyFavoriteInfo;
import com.syterex.gundam.model.PageInfo;

import java.util.List;

/**
 * 
 * 封装数据，获取本地收藏的脚本
 * 
 */
public class MyFavoriteListV5ResultInfo {

	public PageInfo pages;

	public List<MyFavoriteInfo> rdata;

	/**
	 *  置顶推荐列表
	 */
	public List<MyFavoriteInfo> TopTwitter;

}
