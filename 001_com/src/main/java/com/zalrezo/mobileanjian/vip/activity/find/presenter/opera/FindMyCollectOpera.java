/*
 * Loads the logged-in user's favorite list and removes one favorite by post id, each as a GET
 * through the caller's ActivityHttpHelper, whose listener receives the reply.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.DeleteMyCollectRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.FavoriteListRequest;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

public class FindMyCollectOpera implements ViewOpera{

    public void loadData(ActivityHttpHelper httpHelper, Context context) {
        try {
            FavoriteListRequest request = new FavoriteListRequest();
            // Reads the user ID without a login check; if that read throws, the catch drops the
            // request without notice, and deleteData below does the same.
            request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            String url = "http://api.vendor.example/api/"+"FavoriteList?"+request.toPrames();
            httpHelper.sendGetRequest(context , url);
        }catch(Exception e) {
        }
    }

    public void deleteData(ActivityHttpHelper httpHelper, Context context ,long bbsId) {
        try {
            DeleteMyCollectRequest request = new DeleteMyCollectRequest();
            request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            request.setBBSID(bbsId);
            String url = "http://api.vendor.example/api/"+"DeleteFavorite?"+request.toPrames();
            httpHelper.sendGetRequest(context,url);
        }catch(Exception e) {
        }
    }
}
