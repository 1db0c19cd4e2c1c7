/*
 * Plain holder for the settings of a page jump: the jump type, answer link, title, content, source
 * request, a flag for abnormal pages and the Context to use.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.content.Context;

public class PageJumpBean {
    /**
     * 辅助跳转的类型
     */
    public int      type;
    /**
     * 辅助跳转的答题链接
     */
    public String   answerUrl;
    /**
     * 跳转类型：title
     */
    public String   title;
    /**
     * 跳转类型: content
     */
    public String   content;
    /**
     * 跳转类型: source_request
     */
    public String   sourceRequest;
    /**
     * 异常APP页面跳转到普通界面
     */
    public boolean  isAbNormalGamePage;
    /**
     * Context
     */
    public Context  mContext;
}
