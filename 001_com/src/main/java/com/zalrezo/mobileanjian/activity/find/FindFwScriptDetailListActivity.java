/*
 * Hosts FindFwScriptDetailListFragment under a back-button toolbar. Each time the screen resumes,
 * it posts a HideLoadingFwUI event on the default EventBus.
 */
package com.zalrezo.mobileanjian.activity.find;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.FindFwScriptDetailListFragment;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

/**
 * 附属脚本详情列表Activity
 * @see AJJLBasicActivity
 */
public class FindFwScriptDetailListActivity extends AJJLBasicActivity{
	
	@Override
	public void initDataAfterView() {
		localSwapFragment(FindFwScriptDetailListFragment.class.getName(), 0, false, null);
	}

	@Override
	public void iToolBarOpera(Object... params) {
		String titleName = (String) params[0];
		
		ActionBarFactory mFactory = new ActionBarFactory();
		mFactory.initAbForBack(this, mToolbar, titleName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted on every resume, not only the first, so HideLoadingFwUI subscribers are notified
		// again each time the user returns to this screen.
		EventBus.getDefault().post(new Event.HideLoadingFwUI());
	}
}
