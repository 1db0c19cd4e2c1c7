/*
 * Builds and sends the requests for one community post: its details and comments, adding and
 * removing a favorite, posting a comment by GET or POST, and deleting a comment or reply. Each
 * method fills a request bean, appends its parameters to the API base address and sends through
 * the caller's ActivityHttpHelper, so replies go to that helper's listener. Errors while building
 * or sending are caught and not rethrown.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.AddFavoriteRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.BBSInfoRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.BBSRealseCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.DeleteCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.DeleteMyCollectRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.PostBBsListRequest;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

public class FindCommunitySubjectOpera implements ViewOpera{

    public void loadData(String order, ActivityHttpHelper httpHelper, Context context,long bbsid) {
        try {
            BBSInfoRequest request = new BBSInfoRequest();
            request.setBBSID(bbsid);
            request.setSearchData(order);
            request.setPageSize(10);
            // The user ID is added only when someone is logged in, so a guest can still load the
            // post with a page size of 10.
            if(UserInfoManager.getInstance().isLogin()){
                request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            }
            String url = "http://api.vendor.example/api/"+"BBSInfo?"+request.toPrames();
            httpHelper.sendGetRequest(context , url);
        }catch(Exception e) {
        }
    }

    public void requestAddFavoriteUrl(ActivityHttpHelper httpHelper, Context context,long bbsid){
        try{
            AddFavoriteRequest favoriteRequest = new AddFavoriteRequest();
            favoriteRequest.setBBSID(bbsid);
            // Reads the user ID without a login check; if that read throws, the catch drops the
            // request without notice.
            favoriteRequest.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            String url = "http://api.vendor.example/api/"+"AddFavorite?"+favoriteRequest.toPrames();
            httpHelper.sendGetRequest(context,url);
        }catch(Exception e){
        }
    }

    public void requestBBSRealseComment(ActivityHttpHelper httpHelper, Context context,BBSRealseCommentRequest request){
        try{
            // The caller builds the request, and its parameters travel in the query string.
            String url = "http://api.vendor.example/api/"+"BBSRealseComment?"+request.toPrames();
            httpHelper.sendGetRequest(context,url);
        }catch(Exception e){
        }
    }
    
    public void PostrequestBBSRealseComment(ActivityHttpHelper httpHelper, Context context, PostBBsListRequest request) {
		try {
			// Same endpoint as requestBBSRealseComment, but the parameters go in a POST form map,
			// and a failure prints its stack trace.
			String url = "http://api.vendor.example/api/" + "BBSRealseComment";
			httpHelper.sendPostRequest(context, url, request.toPostMapPrames());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    public void requestDeleteCommentOrReply(ActivityHttpHelper httpHelper, Context context,int deleteType,long id){
        try{
            DeleteCommentRequest request = new DeleteCommentRequest();
            // deleteType and id are passed to the server unchanged; as in the other user actions,
            // the user ID is read without a login check.
            request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            request.setDeleteType(deleteType);
            request.setID(id);
            String url = "http://api.vendor.example/api/"+"DeleteComment?"+request.toPrames();
            httpHelper.sendGetRequest(context,url);
        }catch(Exception e){
        }
    }

    public void requestDeleteFavorite(ActivityHttpHelper httpHelper, Context context,long bbsId){
        try{
            // Same endpoint and request bean as FindMyCollectOpera.deleteData.
            DeleteMyCollectRequest request = new DeleteMyCollectRequest();
            request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            request.setBBSID(bbsId);
            String url = "http://api.vendor.example/api/"+"DeleteFavorite?"+request.toPrames();
            httpHelper.sendGetRequest(context,url);
        }catch(Exception e){
        }
    }


}
