/*
 * Request body for a keyword search, extending BaseRequestInfo with a keyword, a last-reply-time
 * string and a page size. Each field is public and also has a getter and a setter.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class FindSearchListRequest extends BaseRequestInfo {

    public String KeyWord;

    /**
     * Kept as a plain string, with no parsing or format check here.
     */
    public String LastReplyTime;

    /**
     * Stays 0 until setPageSize is called; no range is enforced.
     */
    public long PageSize;

    public String getKeyWord() {
        return this.KeyWord;
    }

    public String getLastReplyTime() {
        return this.LastReplyTime;
    }

    public long getPageSize() {
        return this.PageSize;
    }

    public void setKeyWord(String paramString) {
        this.KeyWord = paramString;
    }

    public void setLastReplyTime(String paramString) {
        this.LastReplyTime = paramString;
    }

    public void setPageSize(long paramLong) {
        this.PageSize = paramLong;
    }
}
