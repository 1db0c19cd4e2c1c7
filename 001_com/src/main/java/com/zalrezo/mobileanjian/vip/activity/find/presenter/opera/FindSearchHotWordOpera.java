/*
 * Fetches the search hot words for the category given by key as a GET through the caller's
 * ActivityHttpHelper, whose listener gets the reply; errors while building or sending are caught
 * and ignored.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.SearchHotWordRequest;

public class FindSearchHotWordOpera implements ViewOpera{
    public void loadData(ActivityHttpHelper httpHelper, Context context,long key) {

        try {
            SearchHotWordRequest request = new SearchHotWordRequest();
            request.setKeyType(key);
            String url = "http://api.vendor.example/api/"+"SearchKey?"+request.toPrames();
            httpHelper.sendGetRequest(context,url);
        }catch(Exception e){
        }
    }

}
