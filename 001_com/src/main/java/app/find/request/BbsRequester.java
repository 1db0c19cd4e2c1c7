/*
 * Handles forum post operations: loading a post's details, adding and removing favorites, sending
 * comments, posting a parameter map, and deleting comments. Each operation is built from a request
 * model and sent through the VolleyRequester the caller supplies, and that requester delivers the
 * response. The class holds no state, so its methods can be called in any order. Every method
 * catches exceptions, so none reach the caller. Methods that always set the user ID need user info
 * to exist, while loadBbsInfo adds it only when the user is logged in.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.request.AddFavoriteRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.BBSInfoRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.BBSRealseCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.DeleteCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.DeleteMyCollectRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.PostBBsListRequest;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import app.http.VolleyRequester;

public class BbsRequester implements ApiRequester {

    /**
     * Requests a post's info for bbsId, passing searchData with a page size of 10. The user ID is
     * attached only for a logged-in user, so anonymous users can still make this call.
     */
    public void loadBbsInfo(String searchData, VolleyRequester mReqeuster, Context mContext, long bbsId) {
        try {
            BBSInfoRequest request = new BBSInfoRequest();
            request.setBBSID(bbsId);
            request.setSearchData(searchData);
            request.setPageSize(10);
            if (UserInfoManager.getInstance().isLogin())
                request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            String url = "http://app.service.example/api/BBSInfo?" + request.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {

        }
    }

    /**
     * Removes bbsId from the user's favorites. The user ID is read without a login check, so if
     * getUserInfo() yields null, the resulting NullPointerException is caught and no request goes
     * out.
     */
    public void deleteFavorite(VolleyRequester mReqeuster, Context mContext, long bbsId) {
        try {
            DeleteMyCollectRequest deleteMyCollectRequest = new DeleteMyCollectRequest();
            deleteMyCollectRequest.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            deleteMyCollectRequest.setBBSID(bbsId);
            String url = "http://app.service.example/api/DeleteFavorite?" + deleteMyCollectRequest.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }
    }

    /**
     * Mirror of deleteFavorite against the AddFavorite endpoint, with the same need for existing
     * user info.
     */
    public void addFavorite(VolleyRequester mReqeuster, Context mContext, long bbsId) {
        try {
            AddFavoriteRequest mAddFavoriteRequest = new AddFavoriteRequest();
            mAddFavoriteRequest.setBBSID(bbsId);
            mAddFavoriteRequest.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            String url = "http://app.service.example/api/AddFavorite?" + mAddFavoriteRequest.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }
    }

    /**
     * Nothing is added to the request here, so it must already hold every field the endpoint
     * needs, including the user ID.
     */
    public void sendBbsComment(VolleyRequester mReqeuster, Context mContext, BBSRealseCommentRequest request) {
        try {
            String url = "http://app.service.example/api/BBSRealseComment?" + request.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }

    }

    public void postBbsList(VolleyRequester mReqeuster, Context mContext, PostBBsListRequest request) {
        try {
            // Uses the BBSRealseComment endpoint with the request turned into a map by
            // toPostMapPrames, rather than a query string appended to the URL.
            String url = "http://app.service.example/api/BBSRealseComment";
            mReqeuster.requestFromContextWithParams(mContext, url, request.toPostMapPrames());
        } catch (Exception e) {
            // Unlike most methods here, this one prints the stack trace instead of dropping the
            // exception silently.
            e.printStackTrace();
        }
    }

    /**
     * DeleteType and ID go into the request unchanged, so the caller decides what kind of item ID
     * names. As with the favorite calls, missing user info makes the catch drop the call.
     */
    public void deleteBbsComment(VolleyRequester mReqeuster, Context mContext, int DeleteType, long ID) {
        try {
            DeleteCommentRequest deleteCommentRequest = new DeleteCommentRequest();
            deleteCommentRequest.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            deleteCommentRequest.setDeleteType(DeleteType);
            deleteCommentRequest.setID(ID);
            String url = "http://app.service.example/api/DeleteComment?" + deleteCommentRequest.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }
    }

}
