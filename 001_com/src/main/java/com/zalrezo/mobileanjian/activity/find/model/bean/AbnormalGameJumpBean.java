package com.zalrezo.mobileanjian.activity.find.model.bean;

/**
 * 异常情况下游戏页面跳转数据对象
 */

public class AbnormalGameJumpBean {

    /**
     * 表述当前返回的数据是否是异常跳转的
     */
    public boolean isAbNormalGamePage;

    /**
     * Fields left unset stay null, and jumpType stays 0.
     */
    public String sourceRequest;//原始搜索的字段

    public String pageName;//游戏大包名

    public String pageIdOrUrl;//需要跳转到页面的id +url

    public int jumpType;//需要跳转到页面的type
}
