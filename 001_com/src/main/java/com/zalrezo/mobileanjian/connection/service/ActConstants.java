/*
 * Constants for the script-preview flow: the preview script's file name, its full path under the
 * MQ temp folder (built once at class load), the refresh-list action and the intent extra key for
 * a preview.
 */
package com.zalrezo.mobileanjian.connection.service;

import com.zalrezo.mobileanjian.util.PathUtils;

import org.apache.commons.io.FilenameUtils;

public class ActConstants {

	/**
	 * 预览脚本-文件名
	 */
	public static final String	TEMP_RTD_FILENAME	= "temp_preview.rtd";
	/**
	 * 预览脚本-文件地址
	 */
	public static final String	TEMP_RTD_FILEPATH	= FilenameUtils.concat(
															PathUtils.getMobileAnjianMQTempPath(),
															TEMP_RTD_FILENAME
														);

	/**
	 * 操作-刷新列表
	 */
	public static final String	ACTCION_REFRESH_SCRIPT			= "refresh_script_list";
	/**
	 * 预览脚本对应Extra键值
	 */
	public static final String	EXTRA_RTD_PREVIEW				= "rtd_preview";
}
