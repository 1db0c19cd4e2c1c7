package com.zalrezo.mobileanjian.vip.view.floatview.enums;

/**
 * 浮窗类型: which floating control is shown (edit, run or closed).
 */
public enum FloatType {
    EMPTY, CLICK, RECORD, DEVELOP, DEVELOP_CLICK, CLICK_RUN, RECORD_RUN, OWN_RUN, TEMP_RUN, CLOSE
}
