/*
 * Names the views of the custom action bar; the comments give each constant's ordinal, from 0 to
 * 4.
 */
package com.zalrezo.mobileanjian.vip.model;

public enum ActionBarViewEnum {
    /**
     * 用户头像 0
     */
    HEAD_ICON,
    /**
     * ActionBarTitile 1
     */
    AC_TITILE,
    /**
     * 新建 2
     */
    CREATE_NEW_FILE,
    /**
     * 云端 3
     */
    CLOUD,
    /**
     * 全选 4
     */
    ALL_CHECK
}
