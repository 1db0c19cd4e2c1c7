/*
 * Reports game download and download-click counts to the server with GET requests whose results
 * nothing waits on. requestDownloadCount picks one of two endpoints from the isAbgameRequeset flag
 * and pairs it with a matching JSON parser. requestClickDownloadCount always hits the
 * abnormal-game click endpoint and only logs the reply. Both methods initialise VollerHttpManager
 * with the context before building a request, and both log exceptions raised while building or
 * sending instead of throwing them.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.opera;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.core.http.vollery.VollerHttpManager;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.DownloadCountRequest;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCountOpera
{
	/**
	 * isAbgameRequeset selects the endpoint. Values 1 or 2 use the abnormal-game counter with
	 * GameID as the id parameter, and any other value, for example 3, uses the regular
	 * DownloadCount query built from a DownloadCountRequest.
	 */
	public static void requestDownloadCount(long GameID, Context mContext, int isAbgameRequeset)
	{
		// This call sits outside the try block, so an exception from init reaches the caller
		// rather than the log.
		VollerHttpManager.getInstance().init(mContext);
		try
		{
			// 类型 1 和 2 使用异常游戏的统计接口
			String url;
			if (isAbgameRequeset == 2 || isAbgameRequeset == 1)
			{
				url = Constants
						.getBuilder("SetAbnormalGameDownLoadCount")
						.appendQueryParameter("id", String.valueOf(GameID))
						.build()
						.toString();
			}
			else
			{
				DownloadCountRequest request = new DownloadCountRequest();
				request.setGameID(GameID);
	
				// The query string comes from DownloadCountRequest.toPrames, so its parameter
				// names and encoding are decided there.
				url = "http://app.example/api/DownloadCount?" + request.toPrames();
			}
			LogUtils.logError("DownloadCountOpera:" + url);
			ActivityHttpHelper httpHelper = new ActivityHttpHelper(new IUIDataListener()
			{
				@Override
				public void uiDataSuccess(Object object)
				{
					// Only flag 3 treats the result as a ResultWrapper. The cast relies on getData
					// producing a ResultWrapper for every flag other than 1 and 2.
					if (isAbgameRequeset == 3)
					{
						ResultWrapper wrapper = (ResultWrapper) object;
					}
				}
	
				@Override
				public void uiDataError(VolleyError error)
				{
				}
			}, new IAnalysisJson()
			{
				@Override
				public Object getData(String json)
				{
	
					Object o = null;
					// The parser must branch on the same flag as the URL choice. Abnormal-game
					// replies yield only the Code string, or null when the JSON is malformed or
					// has no Code, because getString throws for a missing key. Other replies are
					// parsed whole into a ResultWrapper.
					if (isAbgameRequeset == 2 || isAbgameRequeset == 1)
					{
						try
						{
							o = new JSONObject(json).getString("Code");
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						o = GsonExUtil.parsData(json, ResultWrapper.class);
					}
					return o;
				}
			});
			httpHelper.sendGetRequest(mContext, url);
		}
		catch (Exception e)
		{
			LogUtils.logError(DownloadCountOpera.class.getSimpleName() +
					"Exception:" + e.getMessage());
		}
	}
	
	public static void requestClickDownloadCount(long GameID, Context mContext)
	{
		VollerHttpManager.getInstance().init(mContext);
		try
		{
			String url = Constants
					.getBuilder("SetAbnormalGameClickDownLoadCount")
					.appendQueryParameter("id", String.valueOf(GameID))
					.build()
					.toString();
			
			LogUtils.logError("DownloadCountOpera requestClickDownloadCount url===" + url);
			ActivityHttpHelper httpHelper = new ActivityHttpHelper(new IUIDataListener() {
				
				@Override
				public void uiDataSuccess(Object object) {
				}
				
				@Override
				public void uiDataError(VolleyError error) {
				}
			}, new IAnalysisJson() {
				
				@Override
				public Object getData(String json) {
					
					LogUtils.logError("DownloadCountOpera requestClickDownloadCount===" + json);
					// The reply is only logged, and no parsed object is produced for it.
					return null;
				}
			});
			httpHelper.sendGetRequest(mContext, url);
		}
		catch (Exception e)
		{
			LogUtils.logError(DownloadCountOpera.class.getSimpleName() +
					"Exception:" + e.getMessage());
		}
	}
}
