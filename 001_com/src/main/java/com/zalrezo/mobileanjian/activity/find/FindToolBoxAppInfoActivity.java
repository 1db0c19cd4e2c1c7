/*
 * Small detail screen for a toolbox app. It shows FindToolBoxAppInfoFragment and sets a back
 * toolbar titled by the first iToolBarOpera argument. When the activity is reused, it posts the
 * RecommendList from the new Intent on the EventBus.
 */
package com.zalrezo.mobileanjian.activity.find;

import android.content.Intent;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.event.FindToolBoxAppInfoEvent;
import com.zalrezo.mobileanjian.activity.find.fragment.FindToolBoxAppInfoFragment;
import com.zalrezo.mobileanjian.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

/**
  * 工具箱应用详情小界面
 */
 
public class FindToolBoxAppInfoActivity extends AJJLBasicActivity {

	private static final String TAG = FindToolBoxAppInfoFragment.class.getSimpleName();

	@Override
	public void initDataAfterView() {
		localSwapFragment(FindToolBoxAppInfoFragment.class.getName(), 0,
				false, null);
	}
	
	@Override
	public void iToolBarOpera(Object... objects) {
		String title = (String) objects[0];
		ActionBarFactory actionBarFactory = new ActionBarFactory();
		actionBarFactory.initAbForBack(this, mToolbar, title);
	}
	
	/**
	  * 界面复用时收到新的 Intent，把其中的应用信息转发出去
	  */
	 
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls return this Intent instead of the one that first
		// started the activity.
		setIntent(intent);
		RecommendList recommendList = intent.getParcelableExtra(RecommendList.class.getName());
		// An Intent without the RecommendList extra posts nothing.
		if (recommendList != null) {
			EventBus.getDefault().post(new FindToolBoxAppInfoEvent.OnNewIntentEvent(recommendList));
		}
	}

}
