/*
 * Game search screen that shows FindSearchFWGameFragment under a search toolbar. It copies search
 * terms posted on the EventBus into the toolbar's input field.
 */
package com.zalrezo.mobileanjian.activity.find;

import android.view.View;
import android.widget.EditText;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.event.FindSearch2CommunityEvent;
import com.zalrezo.mobileanjian.activity.find.fragment.FindSearchFWGameFragment;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

/**
  * 游戏搜索界面
 */
 
public class FindSearchFWGameActivity extends AJJLBasicActivity {

	private EditText searchET;

	@Override
	public void initDataAfterView() {
		EventBus.getDefault().register(this);
		
		localSwapFragment(FindSearchFWGameFragment.class.getName(), 0,
				false, null);
	}
	
	@Override
	public void iToolBarOpera(Object... objects) {
		ActionBarFactory factory = new ActionBarFactory();
		View view = factory.initFindSearch4CommunityActionbar(this, mToolbar, 0);
		// The field from the inflated toolbar view is kept so the event handler can fill it. This
		// must run before the first SearchBtnEvent arrives.
		searchET = (EditText)view.findViewById(R.id.fragment_find_search_et);
	}
	
	/**
	  * 收到搜索事件后，把搜索词填入输入框并将光标移到末尾
	  */
	 
	public void onEventMainThread(FindSearch2CommunityEvent.SearchBtnEvent _event) {
		if (_event != null) {
			String searchKey = _event.getSearchString();
			searchET.setText(searchKey);
			// Moves the cursor after the inserted text so that typing continues at the end.
			Util.intputCursorToLastIndex(searchET);
		}
	}

	// 本界面不自动隐藏键盘
	@Override
	protected void keybordHide() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
