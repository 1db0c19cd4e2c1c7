package com.zalrezo.mobileanjian.vip.view.floatview.enums;

/**
 * 脚本类型: ONOE is the user's own script (the default), RECORD a recording, CLICK a tap script, SHARE a shared library script, DEVELOP a quick-development script, EMPTY none.
 */
public enum ScriptType {
    ONOE, RECORD, CLICK, SHARE, DEVELOP, EMPTY
}
