/*
 * Empty event whose type alone signals a move to the shared-script screen.
 */
package com.zalrezo.mobileanjian.vip.event;

/**
 * @info 跳转到共享脚本界面
 */

public class ToShareScriptEvent {
    public ToShareScriptEvent() {
    }
}
