/*
 * Loads the current user's favorite post list and deletes single favorites. Each request is built
 * with the user ID and its URL is passed to the caller's VolleyRequester, which delivers the
 * result. Both methods read the user ID without a login check, so if reading it throws, the
 * exception is caught and nothing is sent.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.request.DeleteMyCollectRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.FavoriteListRequest;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import app.http.VolleyRequester;

public class FavoriteRequester implements ApiRequester {
    /**
     * Only the user ID is set, so no paging fields travel with this request.
     */
    public void loadFavoriteList(VolleyRequester mReqeuster, Context mContext) {
        try {
            FavoriteListRequest mRequest = new FavoriteListRequest();
            mRequest.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            String url = "http://app.service.example/api/FavoriteList?" + mRequest.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the same DeleteFavorite call as BbsRequester.deleteFavorite: the user ID plus bbsId.
     */
    public void deleteFavoriteItem(VolleyRequester mReqeuster, Context mContext, long bbsId) {
        try {
            DeleteMyCollectRequest mDeleteMyCollectRequest = new DeleteMyCollectRequest();
            mDeleteMyCollectRequest.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            mDeleteMyCollectRequest.setBBSID(bbsId);
            String url = "http://app.service.example/api/DeleteFavorite?" + mDeleteMyCollectRequest.toPrames();

            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {

        }
    }
}
