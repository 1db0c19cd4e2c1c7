/*
 * Gets two counts for a user centre screen. The user's favourite count comes from a GET request
 * sent through ActivityHttpHelper. The number of locally saved scripts comes from ScriptListDao
 * and is delivered to a UserCenterInf callback.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.activity.find.inf.UserCenterInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.GetFavoriteCountRequest;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptListDao;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

public class UserCenterOpera
{
	public void requestGetFavoriteCount(ActivityHttpHelper helper, Context context)
	{
		try
		{
			GetFavoriteCountRequest request = new GetFavoriteCountRequest();
			request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
			String url = "http://app.toolbox.example/api/GetFavoriteCount?" + request.toPrames();
			helper.sendGetRequest(context, url);
		}
		catch (Exception ex)
		{
		}
	}

	public void requestGetLocalDownloadToolCount(final Context context, final UserCenterInf localDownloadToolCount)
	{
		// new Handler() binds to the calling thread's Looper, so the caller must be on a Looper
		// thread. The DAO count then runs later on that same thread, not in the background.
		Handler handler = new Handler();
		handler.post(new Runnable()
		{

			public void run()
			{
				ScriptListDao scriptListDao = new ScriptListDao(context);
				long countAll = scriptListDao.getCount();
				localDownloadToolCount.updateLoacalDownloadToolCount((int) countAll);
			}
		});
	}
}
