package com.zalrezo.mobileanjian.activity;

import android.util.Log;

/**
 * Debug log of the oldest screens.
 */
public class LogUtil {

	private static final String TAG = "MobileAnJian";

	public static void debug(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
