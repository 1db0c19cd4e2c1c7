/*
 * Lazily builds one shared xUtils HttpUtils client with 10-second connect and read timeouts, UTF-8
 * response text and a preferences-backed cookie store. Also assembles URL strings from their
 * parts.
 */
package com.zalrezo.mobileanjian.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.net.URISyntaxException;

import org.apache.http.client.utils.URIUtils;

/**
 * 
 * 网络请求工具类
 * 
 */
public class XUtilsHttpClient {
	private static final int DEFAULT_CONNECTION_TIMEOUT = 10000; // 连接失效时间(单位：毫秒)
	private static final int DEFAULT_SOCKET_TIMEOUT = 10000; // socket读取时间(单位：毫秒)
	public static final String PROTOCOL_HTTP = "http"; // 协议头
	private static HttpUtils httpUtils;

	/**
	 * Synchronized so that concurrent first calls build only one client; the context is used only
	 * on that first call, for the cookie store.
	 */
	public static synchronized HttpUtils getInstence(Context context) {

		if (httpUtils == null) {
			httpUtils = new HttpUtils(DEFAULT_CONNECTION_TIMEOUT);
			
			httpUtils.configSoTimeout(DEFAULT_SOCKET_TIMEOUT);
			httpUtils.configResponseTextCharset("UTF-8");
			//保存Cookie
			PreferencesCookieStore cookieStore = new PreferencesCookieStore(
					context);
			// The cookie store is cleared only once, when the shared client is first built.
			cookieStore.clear();
			httpUtils.configCookieStore(cookieStore);
		}
		return httpUtils;
	}

	/**
	 * 拼接URL
	 * 
	 * @param protocol
	 *            http等协议
	 * @param host
	 *            主机IP地址或域名
	 * @param port
	 *            端口
	 * @param path
	 *            路径信息
	 * 
	 * @return 拼接后的URL，失败时为null
	 */
	public static String getURL(String protocol, String host, int port,
			String path) {
		// Stays null if URI creation throws, so callers must check for null.
		String url = null;
		try {
			url = URIUtils.createURI(protocol, host, port, path, null, null)
					.toString();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
}
