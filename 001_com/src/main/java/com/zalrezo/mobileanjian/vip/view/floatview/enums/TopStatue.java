package com.zalrezo.mobileanjian.vip.view.floatview.enums;

/**
 * 置顶的状态.
 */
public enum TopStatue {
    NONE, OPEN, CLOSE
}
