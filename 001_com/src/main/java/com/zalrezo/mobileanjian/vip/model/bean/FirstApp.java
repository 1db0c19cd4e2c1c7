/*
 * Holds one script path; two instances are equal exactly when their scriptPath strings are equal.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

public class FirstApp {
	public String scriptPath;

	// 通过比对脚本路径判断是否相同。
	@Override
	public boolean equals(Object o) {
		FirstApp firstApp = (FirstApp) o;
		if (scriptPath.equals(firstApp.scriptPath)) {
			return true;
		} else {
			return false;
		}
	}
}
