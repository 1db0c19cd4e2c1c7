package com.zalrezo.mobileanjian.vip.view.floatview.enums;

/**
 * 点的状态: no point, one point, or several points.
 */
public enum FloatPointStatue {
    NONE, ONE, MORE
}
