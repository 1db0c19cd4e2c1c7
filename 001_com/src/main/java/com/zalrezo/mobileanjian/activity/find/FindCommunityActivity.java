/*
 * Hosts FindCommunityFragment under a toolbar with a back button, a title and an image action
 * using img_community_search.
 */
package com.zalrezo.mobileanjian.activity.find;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.FindCommunityFragment;
import com.zalrezo.mobileanjian.inf.ActionBarOpera;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

/**
 * 发现社区Activity
 * @see AJJLBasicActivity
 */
public class FindCommunityActivity extends AJJLBasicActivity{
	@Override
	public void initDataAfterView() {
		localSwapFragment(FindCommunityFragment.class.getName(), 0, false, null);
	}

	@Override
	public void iToolBarOpera(Object... params) {
		// The first argument is a string resource id rather than text, so it is resolved through
		// getString. The second argument must be an ActionBarOpera, and it is handed to the
		// factory for the image action.
		String titleName = getString((Integer) params[0]);
		
		ActionBarFactory mFactory = new ActionBarFactory();
		mFactory.initAbForImageAndBack(this, mToolbar, titleName, (ActionBarOpera) params[1], R.drawable.img_community_search);
	}
}
