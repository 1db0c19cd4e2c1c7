/*
 * Builds absolute paths for the app's working folders under external storage and creates each
 * folder on first request. Every getter joins a folder name onto its parent's path with
 * FilenameUtils.concat, and the parent getter runs mkdirs too, so asking for any subfolder creates
 * the whole chain. The sample and record folders take their names from string resources, so those
 * names follow the app's current language.
 */
package com.zalrezo.mobileanjian.util;

import android.content.Context;
import android.os.Environment;

import com.zalrezo.mobileanjian.R;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

/**
 * SD卡目录管理工具类
 */
public class PathUtils {
	
	/* MobileAnjian目录以及子目录名 */
	private static final String DIR_MOBILEANJIAN = "MobileAnJian"; // 根目录
	private static final String DIR_SCRIPT = "Script"; // 脚本文件夹
	private static final String DIR_LOG = "log"; // log文件夹
	private static final String DIR_PLUGIN = "plugin"; // 插件文件夹
	private static final String DIR_COMMANDLIB = "commandLib"; // 指令点库文件夹
	private static final String DIR_MQTEMP = "MQTemp"; // 指令点库转换临时文件夹
	private static final String DIR_CSTEMP = "CSTemp"; // CS端脚本转换临时文件夹
	private static final String DIR_SERVERTEMP = "ServerTemp"; // 与发布端连接，数据接收临时文件夹
	private static final String DIR_CACHE = "cache"; // MobileAnJian临时文件
	
	/**
	 * 获取SD卡目录
	 */
	public static String getSDCardPath() {
		// Whether external storage is mounted is not checked here.
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	/**
	 * 获取MobileAnjian工作空间目录
	 */
	public static String getMobileAnjianPath() {
		// For example, a storage root of /storage/emulated/0 gives
		// /storage/emulated/0/MobileAnJian.
		String MobileAnjianPath = FilenameUtils.concat(getSDCardPath(), DIR_MOBILEANJIAN);
		return mkdirs(MobileAnjianPath);
	}
	
	/**
	 * 获取脚本目录
	 */
	public static String getMobileAnjianScriptPath() {
		String ScriptPath = FilenameUtils.concat(getMobileAnjianPath(), DIR_SCRIPT);
		return mkdirs(ScriptPath);
	}
	
	/**
	 * 获取日志目录
	 */
	public static String getMobileAnjianLogPath() {
		String LogPath = FilenameUtils.concat(getMobileAnjianPath(), DIR_LOG);
		return mkdirs(LogPath);
	}
	
	/**
	 * 获取插件目录
	 */
	public static String getMobileAnjianPluginPath() {
		String PluginPath = FilenameUtils.concat(getMobileAnjianPath(), DIR_PLUGIN);
		return mkdirs(PluginPath);
	}
	
	/**
	 * 获取指令点库目录
	 */
	public static String getMobileAnjianCommandLibPath() {
		String CommandLibPath = FilenameUtils.concat(getMobileAnjianPath(), DIR_COMMANDLIB);
		return mkdirs(CommandLibPath);
	}
	
	/**
	 * 获取指令点库转换临时文件目录
	 */
	public static String getMobileAnjianMQTempPath() {
		String MQTempPath = FilenameUtils.concat(getMobileAnjianPath(), DIR_MQTEMP);
		return mkdirs(MQTempPath);
	}
	
	/**
	 * 获取CS端脚本转换临时文件目录
	 */
	public static String getMobileAnjianCSTempPath() {
		String CSTempPath = FilenameUtils.concat(getMobileAnjianPath(), DIR_CSTEMP);
		return mkdirs(CSTempPath);
	}
	
	/**
	 * 获取与发布端连接，数据接收临时文件路径
	 */
	public static String getMobileAnjianServerTempPath() {
		String ServerTempPath = FilenameUtils.concat(getMobileAnjianPath(), DIR_SERVERTEMP);
		return mkdirs(ServerTempPath);
	}
	
	/**
	 * 获取所有脚本种类样本目录
	 */
	public static String getMobileAnjianScriptSamplePath(Context context) {
		// Lives under the Script folder, named by the resource string, so another locale gives a
		// different folder.
		String SamplePath = FilenameUtils.concat(getMobileAnjianScriptPath(), context.getString(R.string.scriptcategory_sample));
		return mkdirs(SamplePath);
	}
	
	/**
	 * 获取所有脚本种类录制目录
	 */
	public static String getMobileAnjianScriptRecordPath(Context context) {
		String RecordPath = FilenameUtils.concat(getMobileAnjianScriptPath(), context.getString(R.string.scriptcategory_record));
		return mkdirs(RecordPath);
	}
	
	/**
	 * 获取系统临时文件目录
	 */
	public static String getMobileAnjianCachePath() {
		String CachePath = FilenameUtils.concat(getMobileAnjianPath(), DIR_CACHE);
		return mkdirs(CachePath);
	}
	
	/**
	 * 创建文件夹
	 * 
	 * @param dirPath
	 *            文件夹路径
	 */
	private static String mkdirs(String dirPath) {
		// The result of mkdirs is ignored: the absolute path is returned whether creation worked
		// or not, and also when a file already sits at that path.
		File dirFile = new File(dirPath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		return dirFile.getAbsolutePath();
	}

}
