/*
 * Holds one process-wide Context in a static field; getApplication returns null until
 * setApplication has been called.
 */
package com.zalrezo.mobileanjian;

import android.content.Context;

/**
 * 全局变量
 */
public class Global {
	/**
	 * 上下文
	 */
	private static Context application = null;

	/**
	 * 获取上下文
	 */
	public static Context getApplication() {
		return application;
	}

	/**
	 * 设置全局上下文
	 */
	public static void setApplication(Context application) {
		Global.application = application;
	}

}
