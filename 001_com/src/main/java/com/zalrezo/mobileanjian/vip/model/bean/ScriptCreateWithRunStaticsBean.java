/*
 * Carries the values for one script statistics entry. The constructor fills imei from the given
 * Context through ScreenUtils.getImei, and callers set the other public fields directly.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import android.content.Context;

import app.util2.ScreenUtils;

/**
 * Script统计数据,增加脚本和运行脚本需要添加
 */
public class ScriptCreateWithRunStaticsBean {

    /**
     * The strings "1" and "2", built with String.valueOf.
     */
    public static final String ONE_VALUE = String.valueOf(1);
    public static final String TWO_VALUE = String.valueOf(2);

    public String type;
    /**
     * 使用的脚本ID
     */
    public String scriptId;
    /**
     * 当前登录的用户的账号
     */
    public String userAccount;
    /**
     * 当前使用的模块
     */
    public String module;
    /**
     * 脚本平台
     */
    public String scriptName;

    /**
     * 当前脚本使用的设备的imei
     */
    public String imei;

    public ScriptCreateWithRunStaticsBean(Context context) {
        imei = ScreenUtils.getImei(context);
    }

}
