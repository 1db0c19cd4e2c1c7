/*
 * Extends ResultWrapper with a data field holding a last-reply time string, a list of BBSList
 * entries and a Pags block of page counters.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import java.io.Serializable;
import java.util.List;

/**
 *描    述：所有热销搜索关键词下面的列表
 */
public class FindSearchListResponse extends ResultWrapper implements Serializable{
    public FindSearchListData data;

    public class FindSearchListData {
        public String LastReplyTime;
        public List<BBSList> BBSList;
        public Pags Pags;

    }

    public class Pags {
        public long CurrentPage;
        public long PageSize;
        public long PageCount;

        public long DataCount;

        /**
         * Held as a long rather than a boolean, so callers test it numerically.
         */
        public long IsLastPage;

    }

}
