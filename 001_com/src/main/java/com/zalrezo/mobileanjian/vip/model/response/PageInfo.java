/*
 * Holds paging state with page size, page count, current page, a last-page flag and a data count,
 * and is Serializable with a fixed serialVersionUID. Defaults give a fresh instance page 1 with 10
 * items per page; setters assign without checking, so zero or negative sizes are stored as given.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.io.Serializable;

/**
 * 返回数据的分页信息
 */

public class PageInfo implements Serializable
{

    /**
     * Keeping this fixed lets serialized data stay readable after compatible field additions;
     * changing a field's type still breaks it.
     */
    public static final long serialVersionUID = 1L;

    /**
     * 默认每页10条数据
     */
    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * 每页的条数
     */
    public int PageSize = DEFAULT_PAGE_SIZE;

    /**
     * 总页数
     */
    public int PageCount;

    /**
     * 当前是第几页
     */
    public int CurrentPage = 1;

    /**
     * 当前请求的页数是否为最后一页  0 不为最后一页，1为最后一页
     */
    public int IsLastPage;
    
    public int DataCount;

    public int getCurrentPage()
    {
        return CurrentPage;
    }

    
    public int getDataCount() {
        return DataCount;
    }


    public int getIsLastPage() {
        return IsLastPage;
    }


    public int getPageCount()
    {
        return PageCount;
    }

    public int getPageSize()
    {
        return PageSize;
    }

    public void setCurrentPage(int currentPage)
    {
        CurrentPage = currentPage;
    }

    
    public void setDataCount(int dataCount) {
        DataCount = dataCount;
    }


    public void setIsLastPage(int isLastPage) {
        IsLastPage = isLastPage;
    }


    public void setPageCount(int pageCount)
    {
        PageCount = pageCount;
    }

    public void setPageSize(int pageSize)
    {
        PageSize = pageSize;
    }

}
