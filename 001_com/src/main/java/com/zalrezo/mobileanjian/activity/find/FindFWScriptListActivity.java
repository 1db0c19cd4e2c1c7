/*
 * Hosts the script-list fragment and sets the toolbar from a String title. When the activity is
 * reused, the new intent replaces the stored one, and its type, game id and game name are posted
 * on the event bus so the fragment already on screen can update without being recreated.
 */
package com.zalrezo.mobileanjian.activity.find;

import android.content.Intent;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.FindFwScriptListFragment;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

/**
 * @des 脚本列表
 */
public class FindFWScriptListActivity extends AJJLBasicActivity {

	@Override
	public void initDataAfterView() {
		localSwapFragment(FindFwScriptListFragment.class.getName(), 0, false, null);
	}

	@Override
	public void iToolBarOpera(Object... objects) {
		String title = (String) objects[0];
		new ActionBarFactory().initAbForBack(this, mToolbar, title);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Uses the same extra keys and defaults as FindFwScriptListFragment.initView, so the two
		// must change together.
		int type = intent.getIntExtra(FindFWScriptListActivity.class.getCanonicalName(), 0);
		long gameId = intent.getLongExtra("game_id", 0L);
		String gameName = intent.getStringExtra("game_name");
		EventBus.getDefault().post(new Event.FWScriptInfoEvent(type, gameName, gameId));
	}
}
