package com.zalrezo.mobileanjian.vip.model.bean;

import java.io.Serializable;

/**
 * 我的方案搜索Fragment中ListView数据填充
 */
public class MyGameDetail implements Serializable {
	/**
	 * 游戏名
	 */
	public String name;

	/**
	 * 游戏包名
	 */
	public String gamePackageName;
	/**
	 * 游戏时间
	 */
	public String time;
	/**
	 * 是否选中
	 */
	public boolean isCheck;
}
