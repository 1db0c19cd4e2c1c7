/*
 * Shared constants: the script, project, preview, UI and config suffixes, the GBK encoding name,
 * the refresh-list action, the preview file names and the preference keys for the first-run
 * guides. They also include two filename regexes. The first accepts a name of 1 to 255 characters
 * that contains none of / \ : * ? < > | or a double quote. The second matches one such character,
 * for replacing.
 */
package com.zalrezo.mobileanjian.constant;

public class CommonConstants {

	/**
	 * 脚本(.mq)后缀
	 */
	public static final String SCRIPT_SUFFIX_MQ=".mq";
	/**
	 * 工程(.atc)后缀
	 */
	public static final String SCRIPT_SUFFIX_ATC=".atc";	
	/**
	 * 预览脚本(.rtd)后缀
	 */
	public static final String SCRIPT_SUFFIX_RTD=".rtd";
	/**
	 * 预览UI(.ui)后缀
	 */
	public static final String SCRIPT_SUFFIX_UI=".ui";
	/**
	 * 预览配置(.prop)后缀
	 */
	public static final String SCRIPT_SUFFIX_PROP=".prop";

	/**
	 * GBK
	 */
	public static final String ENCODING_GBK				= "GBK";
	/**
	 * 操作-刷新列表
	 */
	public static final String	REFRESH_SCRIPT_LIST			= "refresh_script_list";
	/**
	 * 预览配置文件名
	 */
	public static final String	PREVIEW_PROP_FILENAME		= "preview.prop";
	/**
	 * 预览UI文件名
	 */
	public static final String	PREVIEW_UI_FILENAME			= "preview.ui";
	/**
	 * 启动引导悬浮按钮
	 */
	public static final String	PREFERENCES_GUIDEFLOATVIEW	= "GuideFloatView2.2.0";
	/**
	 * 启动引导主界面
	 */
	public static final String	PREFERENCES_GUIDEMAIN		= "GuideMain2.2.0";
	/**
	 * 正则表达式,文件名称
	 */
	public static final String	REGULAREXPRESSION_FILENAME			= "^[^/\\\\:\\*\\?\\<\\>\\|\"]{1,255}$";
	/**
	 * 正则表达式,文件名称,替换非法字符
	 */
	public static final String	REGULAREXPRESSION_REPLACE_ILLEGAL	= "[/\\\\:\\*\\?\\<\\>\\|\"]";
	
	
	/**
	 * 强制更新时使用的一个标志值
	 */
	public static final String FORCEUPDATE_TAG = "q";
	
	
	/**
	 * 手机震动时间
	 */
	public static final int VIBRATOR_TIME = 1000;
}
