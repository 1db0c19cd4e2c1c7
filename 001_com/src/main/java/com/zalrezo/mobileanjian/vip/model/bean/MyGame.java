package com.zalrezo.mobileanjian.vip.model.bean;

import java.io.Serializable;

/**
 * 我的方案搜索Fragment的ListView实体类
 */
public class MyGame implements Serializable {
	/**
	 * 游戏名
	 */
	public String gameName;
	/**
	 * 游戏包名
	 */
	public String gamePackageName;
	/**
	 * 是否选中
	 */
	public boolean isCheck;
}
