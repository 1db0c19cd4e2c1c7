package com.zalrezo.mobileanjian.vip.view.floatview.enums;

/**
 * 重复的状态: run a number of times, for a number of seconds, or repeat until stopped.
 */
public enum ScriptSetStatue {
    RUN_NUM, RUN_TIME, RUN_REPEAT
}
