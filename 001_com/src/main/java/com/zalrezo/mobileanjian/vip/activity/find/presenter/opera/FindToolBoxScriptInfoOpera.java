/*
 * Sends script-detail, comment-deletion and comment-release requests through the caller's
 * ActivityHttpHelper. The first two go as GET requests with query strings from toPrames; the last
 * goes as a POST with parameters from toPostMapPrames. Each method catches and drops any
 * exception, so failures never reach callers.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.DeleteScriptCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.RealseCommentRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.ScriptInfoRequest;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

public class FindToolBoxScriptInfoOpera implements ViewOpera
{
	public void loadData(String searchData, ActivityHttpHelper helper, Context context, long appID)
	{
		try
		{
			ScriptInfoRequest request = new ScriptInfoRequest();
			// The user ID is attached only for a logged-in user, and anonymous lookups send the
			// request without it.
			if (UserInfoManager.getInstance().isLogin())
			{
				request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
			}
			request.setScriptID(appID);
			request.setSearchData(searchData);
			request.setPageSize(10);
			String url = "http://app.toolbox.example/api/ScriptInfo?" + request.toPrames();
			helper.sendGetRequest(context, url);
		}
		catch (Exception ex)
		{
		}
	}

	public void requestDeleteCommentOrReply(ActivityHttpHelper helper, Context context, int deleteCommentOrReply, long ID)
	{

		try
		{
			DeleteScriptCommentRequest request = new DeleteScriptCommentRequest();
			// Unlike loadData, there is no login check here: the user info is read
			// unconditionally, and anything that read throws is swallowed by the catch below.
			request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
			request.setDeleteType(deleteCommentOrReply);
			request.setID(ID);
			String url = "http://app.toolbox.example/api/DeleteScriptComment?" + request.toPrames();
			helper.sendGetRequest(context, url);
		}
		catch (Exception ex)
		{
		}
	}

	public void requestRealseComment(ActivityHttpHelper helper, Context context, RealseCommentRequest request)
	{
		try
		{
			String url = "http://app.toolbox.example/api/RealseComment";
			helper.sendPostRequest(context, url, request.toPostMapPrames());
		}
		catch (Exception ex)
		{
		}
	}
}
