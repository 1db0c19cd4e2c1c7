/*
 * Builds one shared log record and sends it to a log endpoint as JSON. The record holds an ID
 * fixed for the whole process, a log type, and a nested Data block with app ID, app type, machine
 * code and error code. getInstance creates the record on its first call. On every call it
 * overwrites the type and the error code. sendLog then serializes the whole object with Gson and
 * passes it as one GET query parameter.
 */
package com.zalrezo.mobileanjian.model;

import android.content.Context;

import com.zalrezo.mobileanjian.log.CommonLog;
import com.zalrezo.mobileanjian.net.XUtilsHttpClient;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.util.UniqIdUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.UUID;

/**
 * 日志对象实体映射
 * 
 */
public class LogData {

	/**
	 * Generated once when the class loads, so every record sent in this process carries the same
	 * ID unless setLogID replaces it.
	 */
	public static final String LOGID = UUID.randomUUID().toString();// 日志

	public static final String LOGTYPE_CLOSE = "2";// 闭 日志类型为2
	public static final String LOGTYPE_OPEN = "1";// 开
	public static final String APPTYPE_QUICKMACRO = "2";// 快速宏
	public static final String APPTYPE_ELFIN = "3";// 精灵
	public static final String LOGURL = "http://logapi.app.example/api/SetLog";

	public static final String DATA = "data";

	private static LogData logData;

	private String LogID = LOGID;
	private String LogType;// 1 开 2 关
	private Data Data;

	/**
	 * logType and errCode are not stored here; getInstance sets them after construction, so a
	 * record built directly has a null LogType and error code.
	 */
	public LogData(Context context, String logType, String errCode) {
		this.Data = new Data(context);
	}

	/**
	 * The context only matters on the first call; later calls reuse the first Data block. For
	 * example, getInstance(ctx, "2", null) gives LogType "2" and AppCloseErrCode "0".
	 */
	public static LogData getInstance(Context context, String logType, String errCode) {
		if (logData == null) {
			logData = new LogData(context, logType, errCode);
		}

		errCode = errCode == null ? "0" : errCode;
		logData.setLogType(logType);
		logData.Data.setAppCloseErrCode(errCode);
		return logData;
	}

	public String getLogID() {
		return LogID;
	}

	public void setLogID(String logID) {
		LogID = logID;
	}

	public String getLogType() {
		return LogType;
	}

	public void setLogType(String logType) {
		LogType = logType;
	}

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	/**
	 * @descrip:	日志上传 
	 * @param requestCallBack
	 */
	public void sendLog(Context context,RequestCallBack requestCallBack) {
		CommonLog commonLog = new CommonLog();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		// Gson uses the field names as they stand, so the JSON keys are LogID, LogType and Data,
		// with AppID, AppType, MachineCode and AppCloseErrCode nested inside; static constants are
		// not serialized.
		String dataString = gson.toJson(this);
		commonLog.e("dataString>>>>" + dataString);
		HttpUtils httpUtils = XUtilsHttpClient.getInstence(context);
		RequestParams params = new RequestParams();
		// The whole JSON record travels in the URL as the "data" query parameter of a GET request.
		params.addQueryStringParameter(LogData.DATA, dataString);
		httpUtils.send(HttpRequest.HttpMethod.GET,LOGURL , params, requestCallBack);
	}

	public static class Data {
		private String AppID;
		private String AppType = APPTYPE_QUICKMACRO;
		private String MachineCode;
		private String AppCloseErrCode;

		public Data (Context context) {
			// AppID is the quick-macro type prefix plus the version name, so version "1.0" gives
			// "2-1.0".
			this.AppID = APPTYPE_QUICKMACRO + "-" + AppUtil.getVersionName(context);
			this.MachineCode = UniqIdUtil.getUniqId(context);
		}

		public String getAppType() {
			return AppType;
		}

		public void setAppType(String appType) {
			AppType = appType;
		}

		public String getAppID() {
			return AppID;
		}

		public void setAppID(String appID) {
			// The "2-" prefix is added here too, so callers must pass the bare version; passing
			// "2-1.0" would store "2-2-1.0".
			AppID = APPTYPE_QUICKMACRO + "-" + appID;
		}

		public String getMachineCode() {
			return MachineCode;
		}

		public void setMachineCode(String machineCode) {
			MachineCode = machineCode;
		}

		public String getAppCloseErrCode() {
			return AppCloseErrCode;
		}

		public void setAppCloseErrCode(String appCloseErrCode) {
			AppCloseErrCode = appCloseErrCode;
		}
	}
}
