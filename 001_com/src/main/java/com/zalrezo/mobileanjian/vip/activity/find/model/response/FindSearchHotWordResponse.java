/*
 * Extends ResultWrapper with a data field holding a list of search keyword strings and a PageInfo
 * paging block; the outer class is marked Serializable.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import java.io.Serializable;
import java.util.List;

/**
 *描    述：所有热销搜索关键词
 */
public class FindSearchHotWordResponse extends ResultWrapper implements Serializable{
    public HotWordResponse data;
    public class HotWordResponse{
        public List<String> SearchKey;
        public PageInfo pags;
    }
}
