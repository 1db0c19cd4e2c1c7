/*
 * Mutable holder for a page jump: target content, type, title, request source, answer url and a
 * Context.
 */
package com.zalrezo.mobileanjian.activity.find.model.response;

import android.content.Context;

public class PageJumpBean {

    public boolean isAbNormalGamePage;
    public String content;
    public int type;
    public String sourceRequest;
    public String title;
    public String answerUrl;
    public Context mContext;
}
