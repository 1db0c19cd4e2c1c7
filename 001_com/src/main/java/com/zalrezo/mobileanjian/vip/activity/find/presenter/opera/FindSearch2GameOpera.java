/*
 * Sends the game recommendation search and the hot-word lookup as GETs through the caller's
 * ActivityHttpHelper, printing the stack trace if building or sending a request fails.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;
import android.util.Log;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.FindSearchListToolBoxRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.SearchHotWordRequest;

public class FindSearch2GameOpera implements ViewOpera{

    public void loadData(String order, int pageIndex, ActivityHttpHelper httpHelper, Context context) {
        try {
            FindSearchListToolBoxRequest request = new FindSearchListToolBoxRequest();
            // Unlike the community search this pages by number: pageIndex is the current page, 10
            // results per page, order is the keyword, and the full URL is logged before sending.
            request.setCurrentPage(pageIndex);
            request.setPageSize(10L);
            request.setKeyWord(order);
            String url = "http://api.vendor.example/api/"+"SearchRecommend?"+request.toPrames();
            Log.i(FindSearch2GameOpera.class.getSimpleName(),"url:"+url);
            httpHelper.sendGetRequest(context , url);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void loadData4HotWord(ActivityHttpHelper httpHelper, Context context,long key) {
        try {
            SearchHotWordRequest request = new SearchHotWordRequest();
            // Same SearchKey request as in FindSearch2CommunityOpera, with key as the category.
            request.setKeyType(key);
            String url = "http://api.vendor.example/api/"+"SearchKey?"+request.toPrames();
            httpHelper.sendGetRequest(context,url);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
