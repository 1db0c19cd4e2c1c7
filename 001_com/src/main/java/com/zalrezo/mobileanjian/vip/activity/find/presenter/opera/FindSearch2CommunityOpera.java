/*
 * Sends the community search and the hot-word lookup as GETs through the caller's
 * ActivityHttpHelper, printing the stack trace if building or sending a request fails.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.FindSearchListRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.SearchHotWordRequest;

public class FindSearch2CommunityOpera implements ViewOpera{
    public void loadData(String order, String pageIndex, ActivityHttpHelper httpHelper, Context context) {
        try {
            FindSearchListRequest request = new FindSearchListRequest();
            // Paging is by last reply time rather than by page number: pageIndex is passed as that
            // value, with 10 results per page and order as the keyword.
            request.setLastReplyTime(pageIndex);
            request.setPageSize(10L);
            request.setKeyWord(order);
            String url = "http://api.vendor.example/api/"+"BBSSearch?"+request.toPrames();
            httpHelper.sendGetRequest(context , url);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }


    public void loadData4HotWord(ActivityHttpHelper httpHelper, Context context,long key) {
        try {
            SearchHotWordRequest request = new SearchHotWordRequest();
            // key selects the hot-word category through setKeyType; the same SearchKey request
            // appears in the other search operas.
            request.setKeyType(key);
            String url = "http://api.vendor.example/api/"+"SearchKey?"+request.toPrames();
            httpHelper.sendGetRequest(context,url);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
