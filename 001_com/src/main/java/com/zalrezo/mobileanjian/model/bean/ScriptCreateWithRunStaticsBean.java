/*
 * Carries the fields of a report sent when a script is created or run, with type set to ONE_VALUE
 * for creation or TWO_VALUE for a run.
 */
package com.zalrezo.mobileanjian.model.bean;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.utils.AppUtil;

/**
 * 创建脚本，运行上报。
 */
public class ScriptCreateWithRunStaticsBean {
    /** 代表 新建 / 创建 */
    public static final String ONE_VALUE = String.valueOf(1);
    /** 代表运行 */
    public static final String TWO_VALUE = String.valueOf(2);
    /** 脚本名称 */
    public String scriptName;
    /** 脚本id */
    public String scriptId;
    /** 脚本类型 ,(1新建/创建，2运行) */
    public String type;
    /** 模块类型，群控/录制/勾画/重放/D群/D重/D连点 */
    public String module;
    /** 设备唯一码 */
    public String imei;
    /** 用户账号 */
    public String userAccount;

    public ScriptCreateWithRunStaticsBean(Context context) {
	// Only the device id is filled at construction; every other field stays null until the caller
	// sets it.
	imei = AppUtil.getLocalDeviceId(context);

    }

}
