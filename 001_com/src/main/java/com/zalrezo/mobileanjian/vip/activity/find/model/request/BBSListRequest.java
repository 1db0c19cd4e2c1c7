/*
 * Plain holder of a page size, a search type code and search text, with getters and setters and no
 * Parcel support.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class BBSListRequest extends BaseRequestInfo {
    /**
     * PageSize and SearchType stay 0 and SearchData stays null until their setters run; nothing
     * here checks their ranges.
     */
    public int PageSize;
    /*
    * 搜索类型
    * */
    public int SearchType;
    /*
    * 搜索值
    * */
    public String SearchData;

    public int getPageSize() {
        return PageSize;
    }

    public String getSearchData() {
        return SearchData;
    }

    public int getSearchType() {
        return SearchType;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setSearchData(String searchData) {
        SearchData = searchData;
    }

    public void setSearchType(int searchType) {
        SearchType = searchType;
    }
}
