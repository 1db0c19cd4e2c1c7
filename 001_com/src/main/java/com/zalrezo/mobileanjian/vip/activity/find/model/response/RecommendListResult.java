/*
 * Holds the reply for the discovery page list (featured and pinned items): one RecommendListData
 * with the top ad items, the recommended items and paging info. Unlike the other results here, it
 * implements Serializable instead of Parcelable and has no Parcel code.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.TopAdInfo;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import java.io.Serializable;
import java.util.List;

/**
 * Description:发现页面（精选，置顶）列表
 */

public class RecommendListResult extends ResultWrapper implements Serializable {
    public RecommendListData data;
    public RecommendListResult() {
        super();
    }

    public RecommendListData getData() {
        return data;
    }

    public void setData(RecommendListData data) {
        this.data = data;
    }

    /**
     * A plain holder: public fields plus getters and setters, with no Parcel support.
     */
    public static class RecommendListData{
        public List<TopAdInfo> TopAdInfo;
        public List<RecommendList> RecommendList;
        /**
         * Pags uses the shared PageInfo type, as in the post list and post detail replies.
         */
        public PageInfo Pags;

        public List<com.zalrezo.mobileanjian.vip.activity.find.model.bean.TopAdInfo> getTopAdInfo() {
            return TopAdInfo;
        }

        public void setTopAdInfo(List<com.zalrezo.mobileanjian.vip.activity.find.model.bean.TopAdInfo> topAdInfo) {
            TopAdInfo = topAdInfo;
        }

        public List<com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList> getRecommendList() {
            return RecommendList;
        }

        public void setRecommendList(List<com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList> recommendList) {
            RecommendList = recommendList;
        }

        public PageInfo getPags() {
            return Pags;
        }

        public void setPags(PageInfo pags) {
            Pags = pags;
        }
    }
}
