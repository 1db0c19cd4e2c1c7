/*
 * Hosts FindFWAuxiliaryLibraryFragment and gives it a back-button toolbar titled with the string
 * passed to iToolBarOpera.
 */
package com.zalrezo.mobileanjian.activity.find;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.FindFWAuxiliaryLibraryFragment;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

/**
 * 辅助库Activity
 * @see AJJLBasicActivity
 * @see ActionBarFactory
 * @see FindFWAuxiliaryLibraryFragment
 */
public class FindFWAuxiliaryLibraryActivity extends AJJLBasicActivity{
	
	@Override
	public void initDataAfterView() {
		localSwapFragment(FindFWAuxiliaryLibraryFragment.class.getName(), 0, false, null);
	}

	@Override
	public void iToolBarOpera(Object... params) {
		// Expects params[0] to be a String; otherwise the cast fails with an exception.
		String titleName = (String) params[0];
		
		ActionBarFactory mFactory = new ActionBarFactory();
		mFactory.initAbForBack(this, mToolbar, titleName);
	}
	
}
