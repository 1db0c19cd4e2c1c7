/*
 * Wraps Android SharedPreferences so that every method opens a private preferences file by name
 * through the application context and then reads or writes one key. Lists are cached by
 * Java-serializing them and Base64-encoding the bytes into a string in saveArray, and String2List
 * reverses this, returning null on any failure. The constants pair a file name with a node name
 * that callers such as RightListView use as a key prefix, appending IDs so each course or menu
 * gets its own entry. Every write uses commit, which blocks until the value is stored.
 */
package com.zalrezo.mobileaj.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zalrezo.mobileanjian.Global;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 
 * @ClassName: SharedPreferencesUtil
 * @Description: SharedPreferences的辅助工具
 */
public class SharedPreferencesUtil {

	//1.精选课程 首页列表
	public static final String SHARE_NODE_NAME_COURSE_LIST = "share_node_name_course_list";
	public static final String SHARE_FILE_NAME_COURSE_LIST = "share_file_name_course_list";
	
	//2.首页视频广场
	public static final String SHARE_NODE_NAME_SQUARE_VIDEO = "share_node_name_square_video";
	public static final String SHARE_FILE_NAME_SQUARE_VIDEO = "share_file_name_square_video";
	
	//3.父类菜单信息
	public static final String SHARE_NODE_NAME_PARENT_MENU = "share_node_name_parent_menu";
	public static final String SHARE_FILE_NAME_PARENT_MENU = "share_file_name_parent_menu";
	//4.子类菜单信息
	public static final String SHARE_NODE_NAME_SUB_LEVEL = "share_node_name_sub_level";
	public static final String SHARE_FILE_NAME_SUB_LEVEL = "share_file_name_sub_level";
		
	//5搜索历史记录
	public static final String SHARE_NODE_NAME_SEARCH_HISTORY = "share_node_name_search_history";
	public static final String SHARE_FILE_NAME_SEARCH_HISTORY = "share_file_name_search_history";  
	
	/**
	 * 初始化SharedPreferences
	 * 
	 */
	public static SharedPreferences getSharedPreferences(String fileName) {
		// MODE_PRIVATE limits the file to this app; repeated calls with the same name return the
		// same shared instance.
		SharedPreferences sharedPreferences = Global.getApplication().getSharedPreferences(
				fileName, Context.MODE_PRIVATE);
		return sharedPreferences;
	}

	/**
	 * 读取SharedPreferences序列化缓存的string字符串
	 */
	public static String getSharedPreferencesCacheToStr(String fileName,String nodeName) {
		// An absent key yields the empty string, which String2List turns into null, so callers see
		// null when nothing is cached.
		return getSharedPreferences(fileName).getString(nodeName, "");
	}

	// 存储list序列化
	public static <T> void saveArray(String fileName,String nodeName, List<T> list) {

		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					byteArrayOutputStream);
			// The list and every element must be Serializable; otherwise writeObject throws, the
			// empty catch drops the error, and any value stored earlier under this key stays as it
			// was.
			objectOutputStream.writeObject(list);
			// Base64.DEFAULT adds line breaks, and String2List decodes with the same flag, so the
			// round trip matches.
			String listBase64 = new String(Base64.encode(
					byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
			objectOutputStream.close();
			SharedPreferences.Editor editor = getSharedPreferences(fileName).edit();
			editor.putString(nodeName, listBase64);
			editor.commit();
		} catch (Exception e) {

		}
	}

	// 捕捉反序列化后的String
	public static <T> List<T> String2List(String listString) {
		List<T> list = null;
		byte[] mBytes;
		try {
			// Empty input decodes to zero bytes, and the ObjectInputStream constructor then fails
			// on the missing stream header, which the catch turns into a null result.
			mBytes = Base64.decode(listString.getBytes(),Base64.DEFAULT);
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					mBytes);
			ObjectInputStream objectInputStream = new ObjectInputStream(
					byteArrayInputStream);
			// The cast is unchecked: element types are not verified here, so a mismatched T only
			// shows up as a ClassCastException where an element is later used.
			list = (List<T>) objectInputStream.readObject();
			objectInputStream.close();
		} catch (Exception e) {

		}
		// Null means no cache, undecodable text or a failed read; a list that was stored empty
		// comes back as an empty list, not null.
		return list;
	}

	/**
	 * 读取SharedPreferences获取一个boolean值
	 */
	public static boolean getSharedPreferencesToBoolean(String fileName ,
			String nodeName) {
		// An absent key reads as false.
		return getSharedPreferences(fileName).getBoolean(nodeName, false);
	}

	/**
	 * 读取SharedPreferences获取一个String值
	 */
	public static String getSharedPreferencesToString(String fileName ,
			String nodeName) {
		return getSharedPreferences(fileName).getString(nodeName, "");
	}

	/**
	 * 读取SharedPreferences获取一个long型值
	 */
	public static long getSharedPreferencesToLong(String fileName, String nodeName) {
		// An absent key reads as 0.
		return getSharedPreferences(fileName).getLong(nodeName, 0);
	}

	/**
	 * 存储一个String值
	 */
	public static void saveSharedPreferencesToString(String fileName, String nodeName,
			String content) {
		SharedPreferences.Editor editor = getSharedPreferences(fileName).edit();
		editor.putString(nodeName, content);
		editor.commit();
	}

	/**
	 * 存储一个long型值
	 */
	public static void saveSharedPreferencesToLong(String fileName, String nodeName, long id) {
		SharedPreferences.Editor editor = getSharedPreferences(fileName).edit();
		editor.putLong(nodeName, id);
		editor.commit();
	}

	/**
	 * 存储一个boolean值
	 */
	@SuppressLint("CommitPrefEdits")
	public static void saveSharedPreferencesToBoolean(String fileName,String nodeName,
			boolean isBoolean) {
		SharedPreferences.Editor editor = getSharedPreferences(fileName).edit();
		editor.putBoolean(nodeName, isBoolean);
		editor.commit();
	}

}
