/*
 * Holds a popup's title, content, answer URL, integer type and Context as public mutable fields,
 * with no behavior.
 */
package com.zalrezo.mobileanjian.activity.find.model.response;

import android.content.Context;

/**
 * 通用广告弹窗数据bean
 */

public class JumpBean {
    public String title;
    public String content;
    public String answerUrl;
    public int type;
    public Context mContext;
}
