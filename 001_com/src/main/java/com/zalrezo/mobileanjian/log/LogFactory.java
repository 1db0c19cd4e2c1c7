package com.zalrezo.mobileanjian.log;

/**
 * Hands out the loggers of the older classes.
 */
public class LogFactory {

	public static CommonLog getLogger() {
		return new CommonLog();
	}
}
