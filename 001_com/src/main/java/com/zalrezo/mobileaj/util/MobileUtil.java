/*
 * Static helpers that report device and app facts: model and OS release come from Build, while
 * device ID, package name and screen width come through system services of the application
 * returned by Global.getApplication().
 */
package com.zalrezo.mobileaj.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.Global;

/**
 * 
 * @description 定制的工具类。获取一些需要用到的数据
 */
public class MobileUtil {

	// 手机型号
	public static String getDeviceType() {
		return Build.MODEL;
	}

	// android 系统版本号
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	// IMIE值
	public static String getIMIE() {
		TelephonyManager telephonyManager = (TelephonyManager) Global.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission; without it the platform throws a
		// SecurityException, which this method does not catch.
		String imei = telephonyManager.getDeviceId();
		return imei;
	}

	// 包名
	public static String getPackageName() {
		return Global.getApplication().getPackageName();
	}

	// 获取屏幕宽度
	public static int getViewWidth() {
		WindowManager wm = (WindowManager) Global.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// Width is in pixels of the default display and follows its current rotation.
		return wm.getDefaultDisplay().getWidth();
	}

}
