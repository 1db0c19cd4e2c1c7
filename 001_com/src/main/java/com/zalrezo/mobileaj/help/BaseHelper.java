/*
 * Declares a helper contract: setup, dropping pending Handler messages, and registering, removing
 * and closing tracked Handler and HttpHandler objects.
 */
package com.zalrezo.mobileaj.help;

import android.os.Handler;

import com.lidroid.xutils.http.HttpHandler;

/**
 *@Description:帮助类抽取类
 * 
 */
public interface BaseHelper {
	public void init();
	public void removeCallbacksAndMessages();
	public void removeHandler(Handler mHandler);
	public void addHandler(Handler mHandler);
	public void removeHttp(HttpHandler httpHandler);
	public void addHttp(HttpHandler httpHandler);
	public void closeHttp();
}
