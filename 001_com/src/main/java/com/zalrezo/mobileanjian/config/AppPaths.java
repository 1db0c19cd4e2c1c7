package com.zalrezo.mobileanjian.config;

import com.zalrezo.mobileanjian.util.PathUtils;

/**
 * Folders of the older script screens: the script root holds one sub-folder per script class.
 */
public class AppPaths {

	public static String scriptRoot = PathUtils.getMobileAnjianScriptPath();
}
