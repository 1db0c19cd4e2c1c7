package com.zalrezo.mobileanjian.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {
	
	/**
	 * Toast显示短时间
	 * @param context 上下文
	 * @param StringResId 需要toast的internationalizationString中的字符串
	 */
	public static void showToastShort(Context context, int StringResId) {
		// StringResId must be a real string resource, such as the ids parseAccountResponseJson
		// returns. Any other int makes Resources throw NotFoundException.
		Toast.makeText(context, StringResId, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Toast显示短时间
	 * @param context 上下文
	 * @param content 需要toast的text
	 */
	public static void showToastShort(Context context, String content) {
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Toast显示长时间
	 * @param context 上下文
	 * @param content 需要toast的text
	 */
	public static void showToastLong(Context context, String content) {
		// Same as the short variant but with LENGTH_LONG.
		Toast.makeText(context, content, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Toast显示长时间
	 * @param context 上下文
	 * @param StringResId 需要toast的internationalizationString中的字符串
	 */
	public static void showToastLong(Context context, int StringResId) {
		Toast.makeText(context, StringResId, Toast.LENGTH_LONG).show();
	}

}
