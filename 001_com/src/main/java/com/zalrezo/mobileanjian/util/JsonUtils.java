/*
 * Writes and reads a script's property file as JSON, lists files by suffix, and turns
 * account-service JSON replies into string resource ids. createScriptFiles builds a property
 * object with nested BestResolution and FileVersion objects and writes it, plus the MQ content, in
 * GBK. parsePropJson reads that same layout back with a streaming JsonReader and hands each nested
 * object to a private helper. parseAccountResponseJson maps "ret" and "errcode" to a message id;
 * on success it also fills the application's user and sends a local login broadcast.
 */
package com.zalrezo.mobileanjian.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.JsonReader;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.BestResolution;
import com.zalrezo.mobileanjian.entity.FileVersion;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.mobileanjian.log.CommonLog;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json数据解析，错误码解析工具类
 */
public class JsonUtils {
	
	private static CommonLog commonLog = new CommonLog();

	/* property 属性参数 */
	public final static String SCRIPT_CHANGEFILELIST = "ChangeFileList";
	public final static String SCRIPT_NAME = "Name";
	public final static String SCRIPT_ID = "id";
	public final static String SCRIPT_DESCRIPTION = "Description";
	public final static String SCRIPT_BESTRESOLUTION = "BestResolution";
	public final static String SCRIPT_BESTRESOLUTION_X = "X";
	public final static String SCRIPT_BESTRESOLUTION_Y = "Y";
	public final static String SCRIPT_FILEVERSION = "FileVersion";
	/**
	 * FileVersion keys begin with a dot, as file extensions do; createScriptFiles and
	 * parFileVersionJson must use these same constants or a written file will not read back.
	 */
	public final static String SCRIPT_FILEVERSION_MQ = ".mq";
	public final static String SCRIPT_FILEVERSION_PROP = ".prop";
	public final static String SCRIPT_FILEVERSION_ATC = ".atc";
	public final static String SCRIPT_FILEVERSION_UI = ".ui";
	public final static String SCRIPT_FILEVERSION_RTD = ".rtd";
	
	/* account 账号参数 */
	public final static String ACCOUNT_RET = "ret";
	/**
	 * On success the reply nests the user's uid and username inside an object under this key.
	 */
	public final static String ACCOUNT_BOOM = "boom";
	public final static String ACCOUNT_BOOM_UID = "uid";
	public final static String ACCOUNT_BOOM_USERNAME = "username";
	public final static String ACCOUNT_ERRCODE = "errcode";
	
	/**
	 * 请求错误状态返回码
	 */
	/**
	 * 0 成功
	 */
	public final static int ACCOUNT_RET_SUCCESS = 0;
	/**
	 * 1 拒绝访问，请关闭后重试
	 */
	public final static int ACCOUNT_RET_REFUSE = 1;
	/**
	 * 2 错误，参见"errcode"
	 */
	public final static int ACCOUNT_RET_ERROR = 2;
	
	/**
	 * 错误码：
	 */
	/**
	 * 格式错误,仅能包含数字、字母、下划线,且用户名>=4位,密码>=6位
	 */
	public final static int ACCOUNT_RET_ERROR_CODE_USERNAMEFORMAT = -1;
	/**
	 * 用户名或密码错误，请重新输入
	 */
	public final static int ACCOUNT_RET_ERROR_CODE_USERNAMEORPASSWORD = -2;
	/**
	 * 用户名已被使用，请重新输入
	 */
	public final static int ACCOUNT_RET_ERROR_CODE_USERNAMEEXIST = -3;
	/**
	 * 邮箱格式错误
	 */
	public final static int ACCOUNT_RET_ERROR_CODE_EMAILFORMAT = -4;
	/**
	 * 邮箱不合法，不支持通过该邮箱注册，请更换邮箱
	 */
	public final static int ACCOUNT_RET_ERROR_CODE_EMAILILLEGAL = -5;
	/**
	 * 该邮箱已被绑定其他账号，请更换邮箱
	 */
	public final static int ACCOUNT_RET_ERROR_CODE_EMAILEXIST = -6;
	
	
	/**
	 * 拼接解析相关数据
	 * @param script 脚本
	 * @param MQFileContent Json格式的MQ文件内容
	 * @throws JSONException
	 * @throws IOException
	 */
	public static void createScriptFiles(Script script, String MQFileContent) throws JSONException, IOException {
		// The two nested objects are filled on their own and only attached to propObject after, at
		// the end of the method.
		JSONObject propObject = new JSONObject();
		JSONObject bestresolutionObject = new JSONObject();
		JSONObject fileversionObject = new JSONObject();
		
		propObject.put(JsonUtils.SCRIPT_ID, script.getId());
		propObject.put(JsonUtils.SCRIPT_CHANGEFILELIST, script.getChangeFileList());
		propObject.put(JsonUtils.SCRIPT_NAME, script.getName());
		propObject.put(JsonUtils.SCRIPT_DESCRIPTION, script.getDescription());
		// getBestResolution() and getFileVersion() must not be null here, or the method throws
		// before anything is written.
		bestresolutionObject.put(JsonUtils.SCRIPT_BESTRESOLUTION_X, script.getBestResolution().getX());
		bestresolutionObject.put(JsonUtils.SCRIPT_BESTRESOLUTION_Y, script.getBestResolution().getY());
		fileversionObject.put(JsonUtils.SCRIPT_FILEVERSION_MQ, script.getFileVersion().getMq());
		fileversionObject.put(JsonUtils.SCRIPT_FILEVERSION_PROP, script.getFileVersion().getProp());
		fileversionObject.put(JsonUtils.SCRIPT_FILEVERSION_ATC, script.getFileVersion().getAtc());
		fileversionObject.put(JsonUtils.SCRIPT_FILEVERSION_UI, script.getFileVersion().getUi());
		fileversionObject.put(JsonUtils.SCRIPT_FILEVERSION_RTD, script.getFileVersion().getRtd());
		propObject.put(JsonUtils.SCRIPT_BESTRESOLUTION, bestresolutionObject);
		propObject.put(JsonUtils.SCRIPT_FILEVERSION, fileversionObject);
		
		// GBK must match the charset in parsePropJson. Commons IO writes the whole string,
		// replacing earlier content, and the property file is written before the MQ file.
		FileUtils.write(script.getPropertyFile(), propObject.toString(), "GBK");
		FileUtils.write(script.getMQFile(), MQFileContent, "GBK");
	}
	
	/**
	 * 解析prop文件json内容，保存至Script
	 * @param propertyFile prop文件
	 * @throws IOException
	 */
	public static Script parsePropJson(File propertyFile) throws IOException {
		// The reader is opened before the try, so the finally below only closes a reader that was
		// actually built.
		JsonReader propJsonReader = new JsonReader(new InputStreamReader(new FileInputStream(propertyFile), "GBK"));
		try {
		propJsonReader.beginObject();
		// The Script is tied to the file it came from; any key missing from the JSON leaves that
		// Script field at its default.
		Script script = new Script(propertyFile);
		while (propJsonReader.hasNext()) {
			String name = propJsonReader.nextName();
			if (name.equals(SCRIPT_CHANGEFILELIST)) {
				// Read with nextInt, so a non-integer value here throws and parsing stops.
				script.setChangeFileList(propJsonReader.nextInt());
			} else if (name.equals(SCRIPT_NAME)) {
				script.setName(propJsonReader.nextString());
			} else if (name.equals(SCRIPT_ID)) {
				// Android's nextString also accepts a number token and returns its text, so an id
				// written as a number still reads as a string.
				script.setId(propJsonReader.nextString());
			} else if (name.equals(SCRIPT_DESCRIPTION)) {
				script.setDescription(propJsonReader.nextString());
			} else if (name.equals(SCRIPT_BESTRESOLUTION)) {
				// 解析BestResolution
				script.setBestResolution(parBestResolutionJson(propJsonReader));
			} else if (name.equals(SCRIPT_FILEVERSION)) {
				// 解析FileVersion
				script.setFileVersion(parFileVersionJson(propJsonReader));
			} else {
				// Unknown keys are skipped along with their whole value, nested objects included,
				// so extra properties do not break parsing.
				propJsonReader.skipValue();
			}
		}
		propJsonReader.endObject();
		return script;
		} finally {
			// Closing the reader also closes the file stream, on success and on any thrown error.
			propJsonReader.close();
		}
	}
	
	/**
	 * 解析BestResolution结构json数据
	 * @param BestResolutionReader BestResolution结构数据源
	 * @return BestResolution
	 */
	private static BestResolution parBestResolutionJson(JsonReader BestResolutionReader) throws IOException {
		// Must be called with the reader at the start of the object value; it consumes up to the
		// matching endObject, so the caller's loop resumes at the next name.
		BestResolution bestResolution = new BestResolution();
		BestResolutionReader.beginObject();
		while (BestResolutionReader.hasNext()) {
			String name = BestResolutionReader.nextName();
			if (name.equals(SCRIPT_BESTRESOLUTION_X)) {
				bestResolution.setX(BestResolutionReader.nextInt());
			} else if (name.equals(SCRIPT_BESTRESOLUTION_Y)) {
				bestResolution.setY(BestResolutionReader.nextInt());
			} else {
				BestResolutionReader.skipValue();
			}
		}
		BestResolutionReader.endObject();
		return bestResolution;
	}
	
	/**
	 * 解析FileVersion结构json数据
	 * @param FileVersionReader FileVersion结构数据源
	 * @return FileVersion
	 */
	private static FileVersion parFileVersionJson(JsonReader FileVersionReader) throws IOException {
		FileVersion fileVersion = new FileVersion();
		FileVersionReader.beginObject();
		while (FileVersionReader.hasNext()) {
			String name = FileVersionReader.nextName();
			// Key order in the file does not matter; each key is matched by name, and a missing
			// one leaves that version at its default.
			if (name.equals(SCRIPT_FILEVERSION_ATC)) {
				fileVersion.setAtc(FileVersionReader.nextInt());
			} else if (name.equals(SCRIPT_FILEVERSION_MQ)) {
				fileVersion.setMq(FileVersionReader.nextInt());
			} else if (name.equals(SCRIPT_FILEVERSION_PROP)) {
				fileVersion.setProp(FileVersionReader.nextInt());
			} else if (name.equals(SCRIPT_FILEVERSION_RTD)) {
				fileVersion.setRtd(FileVersionReader.nextInt());
			} else if (name.equals(SCRIPT_FILEVERSION_UI)) {
				fileVersion.setUI(FileVersionReader.nextInt());
			} else {
				FileVersionReader.skipValue();
			}
		}
		FileVersionReader.endObject();
		return fileVersion;
	}

	/**
	 * 获取指定文件夹下所有指定后缀的文件
	 * @param directory 指定文件夹
	 * @param fileExtension 文件后缀
	 */
	public static File[] getFileList(File directory, String fileExtension) {
		// Returns null when the path is not a directory, and listFiles can also give null on an
		// I/O error, so callers must check before iterating.
		File[] searchFiles = null;
		if (directory.isDirectory()) {
			// Matching is by case-sensitive suffix. For example, with ".mq" a folder holding a.mq
			// and b.prop yields only a.mq.
			SuffixFileFilter scriptFilefiter = new SuffixFileFilter(fileExtension);
			searchFiles = directory.listFiles((FileFilter) scriptFilefiter);
		}
		return searchFiles;
	}
	
	/**
	 * 解析账号账号相关内容返回
	 * @param context
	 * @param account String
	 */
	public static int parseAccountResponseJson(Context context, String account) {
		// The default value is returned when the text is not JSON, when "ret" is missing or not 0,
		// 1 or 2, or when any lookup below throws.
		int result = R.string.http_toast_ret_unknown;
		JSONObject accounrJsonObject = null;
		try {
			accounrJsonObject = new JSONObject(account);
		} catch (Exception e) {
			return result;
		}
		try {
			// getInt throws if "ret" is absent; the outer catch then returns the current result.
			int ret = accounrJsonObject.getInt(JsonUtils.ACCOUNT_RET);
			switch (ret) {
				case JsonUtils.ACCOUNT_RET_SUCCESS:
					// 解析返回成功数据
					BaseApplication appContext = (BaseApplication)context.getApplicationContext();
					// If "boom" or one of its fields is missing, the exception leaves result as
					// unknown, but setters that ran before it keep their values.
					JSONObject jsonObjectByBoom = accounrJsonObject.getJSONObject(JsonUtils.ACCOUNT_BOOM);
					appContext.getAppUser().setUid(jsonObjectByBoom.getString(JsonUtils.ACCOUNT_BOOM_UID));
					appContext.getAppUser().setAccount(jsonObjectByBoom.getString(JsonUtils.ACCOUNT_BOOM_USERNAME));
					appContext.getAppUser().setUserStatus(1);
					result = R.string.login_toast_loginsuccessed;
					// Sent only after the user fields are set, so in-process receivers see the
					// logged-in user.
					LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.login.LOGINSUCCESS"));
					break;
				case JsonUtils.ACCOUNT_RET_REFUSE:
					result = R.string.http_toast_ret_refuse;
					break;
				case JsonUtils.ACCOUNT_RET_ERROR:
					// 请求不成功 判断Errcode
					int errcode = accounrJsonObject.getInt(JsonUtils.ACCOUNT_ERRCODE);
					switch (errcode) {
						case JsonUtils.ACCOUNT_RET_ERROR_CODE_EMAILEXIST:
							result = R.string.http_toast_error_emailexist;
							break;
						case JsonUtils.ACCOUNT_RET_ERROR_CODE_EMAILFORMAT:
							result = R.string.http_toast_error_emailformat;
							break;
						case JsonUtils.ACCOUNT_RET_ERROR_CODE_EMAILILLEGAL:
							result = R.string.http_toast_error_emailillegal;
							break;
						case JsonUtils.ACCOUNT_RET_ERROR_CODE_USERNAMEEXIST:
							result = R.string.http_toast_error_usernameexist;
							break;
						case JsonUtils.ACCOUNT_RET_ERROR_CODE_USERNAMEFORMAT:
							// The username-format code is shown with the password-format message.
							result = R.string.http_toast_error_passwordformat;
							break;
						case JsonUtils.ACCOUNT_RET_ERROR_CODE_USERNAMEORPASSWORD:
							result = R.string.http_toast_error_usernameorpassword;
							break;
					}
					break;
			}
		} catch (Exception e) {
		}
		return result;
	}
	
}
