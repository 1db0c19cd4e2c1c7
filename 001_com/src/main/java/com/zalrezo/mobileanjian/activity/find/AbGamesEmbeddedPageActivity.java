/*
 * Hosts EmbeddedPageFragment: once the view is ready it passes that fragment's class name to
 * localSwapFragment. When iToolBarOpera is called, it builds a back-button toolbar titled with the
 * string it is given.
 */
package com.zalrezo.mobileanjian.activity.find;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.EmbeddedPageFragment;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

/**
 * 游戏嵌入页面Activity
 * @see AJJLBasicActivity
 */
public class AbGamesEmbeddedPageActivity extends AJJLBasicActivity{
	
	public static final String WEB_TITLE_NAME = "web_title_name";
    public static final String WEB_CONTENT_URL = "web_content_url";

	@Override
	public void initDataAfterView() {
		localSwapFragment(EmbeddedPageFragment.class.getName(), 0, false, null);
	}

	@Override
	public void iToolBarOpera(Object... params) {
		// The first argument must be a String title; an empty array or a non-String value throws
		// here before any toolbar is built.
		String titleName = (String) params[0];
		
		ActionBarFactory mFactory = new ActionBarFactory();
		mFactory.initAbForBack(this, mToolbar, titleName);
	}
}
