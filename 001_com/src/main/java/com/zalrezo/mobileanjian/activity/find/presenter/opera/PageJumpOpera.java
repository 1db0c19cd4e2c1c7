/*
 * Turns a jump type plus an id-or-URL string into navigation through IntentUtil to a script detail
 * list, a game info page, an embedded web page or a community subject. pageJump and
 * pageJumpByBackgroundAd number these targets differently, and pageJumpByBackgroundAd also has a
 * type that opens the main activity. Both methods use isNumeric to reject non-numeric content
 * before any case that calls Long.parseLong on it.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS;
import com.zalrezo.mobileanjian.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;

public class PageJumpOpera
{

	/**
	 * Types are 1 script detail list, 2 game info, 3 embedded page and 4 community subject, and
	 * any other number does nothing. For type 3 the numeric check is skipped, and the page opens
	 * only if idOrUrl starts with "http".
	 */
	public static void pageJump(Context mContext, int type, String title, String idOrUrl)
	{
		// 除 h5 类型外，内容必须是数字 id
		if (type != 3 && !isNumeric(idOrUrl))
		{
			return;
		}
		
		switch (type)
		{
			case 1:
				IntentUtil.toFindFwScriptDetailListActivity(mContext, Long.parseLong(idOrUrl), title);
				break;
			case 2:
				RecommendList mRecommendList = new RecommendList();
				mRecommendList.setGameID(Long.parseLong(idOrUrl));
				mRecommendList.setTitle(title);
				IntentUtil.toFindToolBoxAppInfoActivity(mContext, mRecommendList);
				break;
			case 3:
				if (idOrUrl.startsWith("http"))
				{
					IntentUtil.toAbGamesEmbeddedPageActivity(mContext, title, idOrUrl);
				}
				break;
			case 4:
				BBS bbs2 = new BBS();
				bbs2.setBBSID(Long.parseLong(idOrUrl));
				IntentUtil.toFindCommunitySubjectActivity(mContext, bbs2);
				break;
		}
	}
	
	public static void pageJumpByBackgroundAd(Context mContext, PageJumpBean bean)
	{
		LogUtils.logError("PageJumpOpera type = " + bean.type + ",idOrUrl = " + bean.content);
		// Types 1 and 4 pass any content; type 1 never reads it.
		if (bean.type != 4 && bean.type != 1 && !isNumeric(bean.content))
		{
			return;
		}

		// The background-ad numbering is shifted against pageJump: here 2 is the script list, 3
		// game info, 4 embedded page and 5 community subject.
		switch (bean.type)
		{
			case 1:
				IntentUtil.toMainActivity(mContext, 1);
				break;
			// 动作脚本详情
			case 2:
				IntentUtil.toFindFwScriptDetailListActivity(
						mContext, Long.parseLong(bean.content), bean.title);
				break;
			// 异端游戏
			case 3:
				RecommendList mRecommendList = new RecommendList();
				mRecommendList.setGameID(Long.parseLong(bean.content));
				mRecommendList.setTitle(bean.title);
				IntentUtil.toFindToolBoxAppInfoActivity(mContext, mRecommendList);
				break;
			// 内嵌h5
			case 4:
				if (bean.content.startsWith("http"))
				{
					IntentUtil.toAbGamesEmbeddedPageActivity(mContext, bean.title, bean.content);
				}
				break;
			case 5:
				BBS bbs2 = new BBS();
				bbs2.setBBSID(Long.parseLong(bean.content));
				IntentUtil.toFindCommunitySubjectActivity(mContext, bbs2);
				break;
		}
	}

	/**
	 * 判断字符串是否是数字
	 */
	public static boolean isNumeric(String str)
	{
		// Validity is decided by Long.parseLong, so "-5" counts as numeric, while "1.5", null or a
		// value beyond the long range does not.
		boolean valid = false;
		try
		{
			Long.parseLong(str);
			valid = true;
		}
		catch (NumberFormatException e)
		{
		}
		return valid;
	}

}
