/*
 * Builds GET requests from HttpRequestConstants.BASE_URL, an endpoint path and a Data query value,
 * sends them through the xUtils objects held in an HttpInfo, and unwraps responses whose data
 * field holds an encoded JSON list. Every request builder goes through httpByGet, which cancels
 * the request an HttpInfo already holds before sending a new one, and registers the new one with
 * the calling context. getBaseUrl can overwrite BASE_URL from a worker thread, so builders called
 * after its success message use the fetched host, while earlier calls use the default.
 */
package com.zalrezo.mobileaj.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileaj.help.BaseHelper;
import com.zalrezo.mobileaj.help.HttpInfo;
import com.zalrezo.mobileaj.model.ResultListData;
import com.zalrezo.mobileaj.util.DesUtil;
import com.zalrezo.util.ToastUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.codehaus.jackson.type.JavaType;

public class HttpRequestUtil {

	/**
	 * get方法请求服务器
	 *
	 * @param context
	 * @param info
	 * @param url
	 */
	private static void httpByGet(Context context, HttpInfo info, String url) {
		// Cancels and drops the request this HttpInfo still holds, so each HttpInfo tracks only
		// its newest request.
		if (info.getmHttpHandler() != null) {
			info.getmHttpHandler().cancel();
			info.setmHttpHandler(null);
		}

		// Sets a five-second timeout on the shared HttpUtils before each send.
		info.getmHttpUtils().configTimeout(5 * 1000);
		// The returned handle is stored on info so the next call can cancel it; the context must
		// implement BaseHelper, or the cast on the following line throws ClassCastException.
		info.setmHttpHandler(info.getmHttpUtils().send(HttpRequest.HttpMethod.GET, url, null,
				info.getmRequestCallBack()));
		((BaseHelper) context).addHttp(info.getmHttpHandler());
	}

	/**
	 * 错误码处理
	 *
	 * @param context
	 * @param errCode
	 * @param msg
	 * @return
	 */
	public static boolean httpErrorToast(Context context, int errCode, String msg) {
		// Code 0 returns false with no toast; any other code, e.g. 3 or -1, shows msg as a toast
		// and returns true.
		boolean result = false;
		switch (errCode) {
			case 0:
				break;
			default:
				result = true;
				ToastUtil.showToast(context, msg);
				break;
		}
		return result;
	}

	/**
	 * 获取课程列表
	 *
	 * @param context
	 * @param info
	 * @param data    请求参数
	 */
	public static void getCourseList(Context context, HttpInfo info, String data) {
		String url = HttpRequestConstants.BASE_URL + HttpRequestConstants.GET_COURSE_LIST
				+ "Data=" + data;
		httpByGet(context, info, url);
	}

	/**
	 * 获取父目录
	 *
	 * @param context
	 * @param info
	 * @param data
	 */
	public static void getParentMenu(Context context, HttpInfo info, String data) {
		String url = HttpRequestConstants.BASE_URL + HttpRequestConstants.GET_PARENT_MENU + "Data=" + data;
		httpByGet(context, info, url);
	}

	/**
	 * 获取子目录
	 *
	 * @param context
	 * @param info
	 * @param data
	 */
	public static void getSubLevel(Context context, HttpInfo info, String data) {
		String url = HttpRequestConstants.BASE_URL + HttpRequestConstants.GET_SUB_LEVEL + "Data=" + data;
		httpByGet(context, info, url);
	}

	/**
	 * 搜索
	 *
	 * @param context
	 * @param info
	 * @param data
	 */
	public static void getSearchResult(Context context, HttpInfo info, String data) {
		// The search path ends in "/?", so the URL reads .../api/SearchTitle/?Data=..., unlike the
		// plain "?" of the other endpoints.
		String url = HttpRequestConstants.BASE_URL + HttpRequestConstants.GET_SEARCH_RESULT + "Data=" + data;
		httpByGet(context, info, url);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static ResultListData dataSwitch(String result, Class<?> classes) {
		// Parses in two passes: first result into ResultListData, then the wrapper's data field,
		// read as a string and run through DesUtil.decode, is parsed as a List of classes and
		// written back into the wrapper.
		ObjectMapper mapper = new ObjectMapper();
		// Stays null if the first parse fails, so unparseable input yields null; a null result
		// also yields null, because its NullPointerException is caught by the last catch.
		ResultListData wrapper = null;
		try {
			wrapper = mapper.readValue(result.getBytes(),
					ResultListData.class);
			String data = String.valueOf(wrapper.getData());
			// If decoding or the list parse fails, the wrapper is still returned, with data left
			// as the original undecoded value.
			String decodeStirng = DesUtil.decode(data);
			//得到jackson内部的类型构造工厂类
			TypeFactory t = mapper.getTypeFactory();

			//创建元素类型为classes的List类型
			JavaType javaType = t.constructParametricType(List.class, classes);

			Object object = mapper.readValue(decodeStirng, javaType);
			wrapper.setData(object);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wrapper;
	}

	/**
	 * 获取接口地址
	 * @param context
	 * @param pullUrl
	 * @param handler
	 */
	public static void getBaseUrl(Context context, final String pullUrl, final Handler handler) {
		// Runs the lookup on a new thread so the blocking connection stays off the caller's
		// thread; the outcome reaches the caller only through handler.
		new Thread() {
			@Override
			public void run() {
				super.run();
				HttpURLConnection connection = null;
				BufferedReader reader = null;
				try {
					URL url = new URL(pullUrl);
					connection = (HttpURLConnection) url
							.openConnection();
					connection.setRequestMethod("GET");
					connection.setDoOutput(true);
					connection.setDoInput(true);
					connection.setUseCaches(false);
					// Connect and read each give up after five seconds, which ends in the failure
					// message.
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					connection.connect();
					reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					// Only the first line of the body is used; a body with no line at all becomes
					// an IOException so that it takes the failure path.
					String returnString = reader.readLine();
					if (returnString == null) {
						throw new IOException("empty response");
					}
					HttpRequestConstants.BASE_URL = "http://" + returnString;
					Message msg = new Message();
					// Success is marked by arg1 = 100; both failure paths send a blank Message,
					// whose arg1 is 0.
					msg.arg1 = 100;//100表示成功
					handler.sendMessage(msg);
				} catch (MalformedURLException e) {
					// Only these two exception types send the failure message; any other exception
					// ends the thread with no message sent.
					e.printStackTrace();
					handler.sendMessage(new Message());
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendMessage(new Message());
				} finally {
					// Reader and connection are released on success and failure alike.
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (connection != null) {
						connection.disconnect();
					}
				}

			}
		}.start();
	}
}
