/*
 * Hosts AbnormalGamesFragment under a back-button toolbar whose title is the first string the
 * caller passes to iToolBarOpera.
 */
package com.zalrezo.mobileanjian.activity.find;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.AbnormalGamesFragment;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

/**
 * 适配异常游戏Activity
 * @see AJJLBasicActivity
 * @see ActionBarFactory
 * @see AbnormalGamesFragment
 */
public class AbnormalGamesActivity extends AJJLBasicActivity{
	
	@Override
	public void initDataAfterView() {
		localSwapFragment(AbnormalGamesFragment.class.getName(), 0, false, null);
	}

	@Override
	public void iToolBarOpera(Object... params) {
		// The cast needs params[0] to be a String; a missing or other-typed argument throws an
		// exception.
		String titleName = (String) params[0];
		
		ActionBarFactory mFactory = new ActionBarFactory();
		mFactory.initAbForBack(this, mToolbar, titleName);
	}
}
