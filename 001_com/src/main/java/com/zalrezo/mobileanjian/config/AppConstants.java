package com.zalrezo.mobileanjian.config;

import com.zalrezo.mobileanjian.util.PathUtils;

/**
 * Paths of the older script list screen.
 */
public class AppConstants {

	/** The top script category: the app's script folder, where uncategorised scripts live. */
	public static final String SCRIPT_ROOT_PATH = PathUtils.getMobileAnjianScriptPath();
}
