/*
 * Builds the community post-list query from the search text, search type and a fixed page size of
 * 10, and sends it as a GET through the caller's ActivityHttpHelper, whose listener receives the
 * reply.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.BBSListRequest;

/**
 * 
 * 社区获取数据
 *
 */
public class FindCommunityOpera {

	public void loadData(String order,int type, ActivityHttpHelper httpHelper, Context context) {
		try {
			BBSListRequest request = new BBSListRequest();
			request.setSearchData(order);
			request.setSearchType(type);
			request.setPageSize(10);
			String url = "http://api.vendor.example/api/"+"BBSList?"+request.toPrames();
			httpHelper.sendGetRequest(context , url);
		}catch(Exception e) {
		}
	}
}
