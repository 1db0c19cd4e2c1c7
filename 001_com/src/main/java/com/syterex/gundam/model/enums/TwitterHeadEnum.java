package com.syterex.gundam.model.enums;

/**
 * 帖子类型
 *
 */
public enum TwitterHeadEnum {
	/**
	 * 说说的头，会在显示第一条帖子位置出现，置顶的帖子不会显示该头
	 */
	TOPIC_HEAD, 
	/**
	 * 没有头
	 */
	NONE,
	/**
	 * 搜索到的好友说说的头，置顶的帖子
	 */
	SEARCH_HEAD,
	
	/**
	 * 推荐好友
	 */
	RELEASED_HEAD,
	
	/**
	 * 游戏搜索
	 */
	GAME_HEAD
}
