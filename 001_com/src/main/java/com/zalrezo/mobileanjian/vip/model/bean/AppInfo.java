/*
 * Plain holder for one app's label, icon, launch intent, package name and checked state.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * APP相关信息
 */
public class AppInfo {
	public String appLabel;
	public Drawable appIcon;
	public boolean isChecked;
	public Intent intent;
	public String pkgName;
}
