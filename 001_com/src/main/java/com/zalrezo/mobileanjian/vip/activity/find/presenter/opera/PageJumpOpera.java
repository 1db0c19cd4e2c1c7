/*
 * Turns a page type plus an id or URL into a navigation call on ActivityNavigator. pageJump and
 * pageJumpByBackgroundAd number the same screens differently, so a type value only means something
 * together with the method it is passed to. Both methods check their input before switching:
 * id-based types must parse as a long, and URL types must start with http. A non-numeric id, a URL
 * without that prefix, or an unknown type leads to no navigation.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

public class PageJumpOpera
{
	private static final String	TAG	= "PageJumpOpera";

	public static void pageJump(Context context, int pageType, String title, String idOrUrl)
	{
		SlLog.i(TAG, "pageJump --> type=" + pageType + ",title=" + title + ",idOrUrl=" + idOrUrl);

		// Types 3 and 5 carry a URL and the rest carry an id. For example, type 2 with "abc"
		// returns here before any parseLong call could throw.
		if (pageType != 3 && pageType != 5)
		{
			if (!isNumeric(idOrUrl))
			{
				return;
			}
		}

		switch (pageType)
		{
			case 1:
				SlLog.i(TAG, "pageJump --> toFindFwScriptDetailListActivity");
				ActivityNavigator.startFindFwScriptDetailListActivity(context, Long.parseLong(idOrUrl), title);
				break;
			case 2:
				RecommendList gameInfo = new RecommendList();
				gameInfo.setGameID(Long.parseLong(idOrUrl));
				gameInfo.setTitle(title);
				ActivityNavigator.startFindToolBoxAppInfoActivity(context, gameInfo);
				break;
			case 3:
				if (idOrUrl.startsWith("http"))
				{
					ActivityNavigator.startAbGamesEmbeddedPage(context, title, idOrUrl);
				}
				break;
			case 4:
				BBS bbs = new BBS();
				bbs.setBBSID(Long.parseLong(idOrUrl));
				ActivityNavigator.startFindCommunitySubjectActivity(context, bbs);
				break;
			case 5:
				if (idOrUrl.startsWith("http"))
				{
					ActivityNavigator.openUrlInBrowser(context, idOrUrl);
				}
				break;

			default:
				break;
		}
	}

	public static void pageJumpByBackgroundAd(Context context, PageJumpBean pageJumpBean)
	{
		LogUtils.logError("PageJumpOpera type = " + pageJumpBean.type + ",idOrUrl = " + pageJumpBean.content);
		// Every type but 1 and 4 needs numeric content or the jump is dropped. Type 1 never reads
		// it.
		if (pageJumpBean.type != 4 && pageJumpBean.type != 1)
		{
			if (!isNumeric(pageJumpBean.content))
			{
				return;
			}
		}

		// Compared with pageJump, the script list is 2 instead of 1, app info is 3 instead of 2,
		// the browser is 4 instead of 5, and the community subject is 5 instead of 4.
		switch (pageJumpBean.type)
		{
			case 1:
				ActivityNavigator.startMainActivityOnTab(context, 3);
				break;
			case 2:
				ActivityNavigator.startFindFwScriptDetailListActivity(context, Long.parseLong(pageJumpBean.content), pageJumpBean.title);
				break;
			case 3:
				RecommendList gameInfo = new RecommendList();
				gameInfo.setGameID(Long.parseLong(pageJumpBean.content));
				gameInfo.setTitle(pageJumpBean.title);
				ActivityNavigator.startFindToolBoxAppInfoActivity(context, gameInfo);
				break;
			case 4:
				if (pageJumpBean.content.startsWith("http"))
				{
					ActivityNavigator.openUrlInBrowser(context, pageJumpBean.content);
				}
				break;
			case 5:
				BBS bbs = new BBS();
				bbs.setBBSID(Long.parseLong(pageJumpBean.content));
				ActivityNavigator.startFindCommunitySubjectActivity(context, bbs);
				break;

			default:
				break;
		}
	}

	/**
	 * Returns true only when Long.parseLong accepts the string. "-42" passes, while "", null and
	 * "99999999999999999999" (beyond the long range) all throw NumberFormatException and give
	 * false.
	 */
	public static boolean isNumeric(String str)
	{
		try
		{
			Long.parseLong(str);
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		return true;
	}
}
