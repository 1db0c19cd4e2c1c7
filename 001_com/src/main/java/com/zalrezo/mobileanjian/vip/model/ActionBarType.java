package com.zalrezo.mobileanjian.vip.model;

/**
 * 自定义ActionBar类型枚举
 */
public enum ActionBarType {
    /**
     * 返回键的ActionBar
     */
    BACK_TITLE,
    /**
     * 云端返回键的ActionBar
     */
    CLOUD_BACK_TITLE,
    /**
     * 我的应用编辑状态的ActionBar
     */
    MYAPP_EDIT,
    /**
     * 编辑脚本的时候的ActionBar
     */
    MYAPP_SCRIPT_EDIT
}
