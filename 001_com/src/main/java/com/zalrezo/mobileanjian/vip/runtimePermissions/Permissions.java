/*
 * Names the three results of a runtime permission lookup.
 */
package com.zalrezo.mobileanjian.vip.runtimePermissions;

public enum Permissions {
    GRANTED,//有权限并获取到了
    DENIED,//无权限没有请求到
    NOT_FOUND
}
