/*
 * Loads script details and sends or deletes script comments, each through the caller's
 * VolleyRequester, which carries the response back. The three methods treat the user ID
 * differently. loadScriptInfo adds it only for a logged-in user, deleteScriptComment adds it only
 * when user info is non-null, and sendScriptComment relies on what the caller put in the request.
 * Every method catches exceptions and drops them silently.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.request.DeleteScriptCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.RealseCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.ScriptInfoRequest;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import app.http.VolleyRequester;

public class ScriptRequester implements ApiRequester {

    /**
     * searchData and a fixed page size of 10 travel with the script ID. Because the user ID is
     * optional, anonymous users can load details too.
     */
    public void loadScriptInfo(String searchData, VolleyRequester mReqeuster, Context mContext, long scriptId) {
        try {
            ScriptInfoRequest request = new ScriptInfoRequest();
            if (UserInfoManager.getInstance().isLogin())
                request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            request.setScriptID(scriptId);
            request.setSearchData(searchData);
            request.setPageSize(10);
            String url = "http://app.service.example/api/ScriptInfo?" + request.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {

        }
    }

    public void deleteScriptComment(VolleyRequester mReqeuster, Context mContext, int DeleteType, long ID) {
        try {
            DeleteScriptCommentRequest request = new DeleteScriptCommentRequest();
            // The null check lets the request go out without a user ID instead of throwing when no
            // user info exists.
            if (UserInfoManager.getInstance().getUserInfo() != null)
                request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            request.setDeleteType(DeleteType);
            request.setID(ID);
            String url = "http://app.service.example/api/DeleteScriptComment?" + request.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }

    }

    public void sendScriptComment(VolleyRequester mReqeuster, Context mContext, RealseCommentRequest request) {
        try {
            // The comment is sent as a parameter map from toPostMapPrames, so its fields are not
            // appended to the URL here.
            String url = "http://app.service.example/api/RealseComment";
            mReqeuster.requestFromContextWithParams(mContext, url, request.toPostMapPrames());
        } catch (Exception e) {
        }
    }

}
