package com.zalrezo.mobileanjian.vip.model.bean;

/**
 * 判断是否安装APP
 */
public class InstallAppResult {
	/**
	 * 包名
	 */
	public String packageName;
	/**
	 * 是否安装APP
	 */
	public boolean isInstall = false;
}
