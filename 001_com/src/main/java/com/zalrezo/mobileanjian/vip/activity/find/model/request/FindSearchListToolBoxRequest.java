/*
 * Request body for a keyword search paged by page number. It extends BaseRequestInfo with a
 * current page, a keyword and a page size, each public and with a getter and a setter.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class FindSearchListToolBoxRequest extends BaseRequestInfo {

    /**
     * Stays 0 until set; this class checks no range or bound.
     */
    public long CurrentPage;

    public String KeyWord;

    public long PageSize;

    public long getCurrentPage() {
        return this.CurrentPage;
    }

    public String getKeyWord() {
        return this.KeyWord;
    }

    public long getPageSize() {
        return this.PageSize;
    }

    public void setCurrentPage(long paramLong) {
        this.CurrentPage = paramLong;
    }

    public void setKeyWord(String paramString) {
        this.KeyWord = paramString;
    }

    public void setPageSize(long paramLong) {
        this.PageSize = paramLong;
    }
}
