/*
 * Tracks HttpHandler objects so they can be cancelled together; the list is created on the first
 * add.
 */
package com.zalrezo.mobileaj.help;

import com.lidroid.xutils.http.HttpHandler;

import java.util.ArrayList;
import java.util.List;

/**
 *@Description: 网络请求的管理者管理者，用于管理HttpHandler
 * 
 */
public class HttpManager {
	private List<HttpHandler> httpHandlerList;
	public void addHttpHandler(HttpHandler handler) {
		if (httpHandlerList == null) {
			httpHandlerList = new ArrayList<HttpHandler>();
		}
		httpHandlerList.add(handler);
	}

	public void removeHandler(HttpHandler handler) {
		if (httpHandlerList != null) {
			httpHandlerList.remove(handler);
		}
	}

	/**
	 * Cancels each non-null handler not already cancelled, then clears and drops the list, so a
	 * later add starts a new one and a second close does nothing.
	 */
	public void close() {
		if (httpHandlerList != null) {
			for (int i = 0; i < httpHandlerList.size(); i++) {
				HttpHandler handler = httpHandlerList.get(i);
				if (handler != null && !handler.isCancelled()) {
					handler.cancel();
				}
			}
			httpHandlerList.clear();
			httpHandlerList = null;
		}
	}
}
