/*
 * Holds paging values for a list request: a page size and a current page number, both plain ints
 * with getters and setters.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class RecommendListRequest extends BaseRequestInfo {


    /**
     * Both values default to 0, and the setters store whatever they are given without checking.
     */
    public int PageSize;

    public int CurrentPage;

    public int getCurrentPage() {
        return CurrentPage;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
