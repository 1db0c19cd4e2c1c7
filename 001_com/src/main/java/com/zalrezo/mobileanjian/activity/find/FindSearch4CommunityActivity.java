/*
 * Hosts FindSearch4CommunityFragment under a custom search toolbar and keeps that toolbar's text
 * field in step with search-button events from the EventBus. initDataAfterView registers the
 * activity before adding the fragment, and iToolBarOpera finds the EditText. onEventMainThread
 * writes the event's search string into that field, and onDestroy unregisters the activity.
 */
package com.zalrezo.mobileanjian.activity.find;

import android.view.View;
import android.widget.EditText;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.event.FindSearch2CommunityEvent;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindSearch4CommunityFragment;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

public class FindSearch4CommunityActivity extends AJJLBasicActivity{

	/**
	 * Assigned only in iToolBarOpera, so an event delivered before the toolbar is built would find
	 * this field null.
	 */
	private EditText searchET;
	
	@Override
	public void initDataAfterView() {
		//注册监听搜索按钮点击事件 
		EventBus.getDefault().register(this);
		localSwapFragment(FindSearch4CommunityFragment.class.getName(), 0, false, null);
	}

	@Override
	public void iToolBarOpera(Object... params) {
		ActionBarFactory af = new ActionBarFactory();
		View abView = af.initFindSearch4CommunityActionbar(this, mToolbar,1);
		searchET = (EditText) abView.findViewById(R.id.fragment_find_search_et);
	}

	/**
	 * Overridden with an empty body, which replaces the base class's keybordHide with a no-op on
	 * this screen.
	 */
	@Override
	protected void keybordHide() {

	}
	
	/**
	 * The greenrobot onEventMainThread name makes delivery happen on the UI thread, which the
	 * EditText update below needs.
	 */
	public void onEventMainThread(FindSearch2CommunityEvent.SearchBtnEvent event){
		String searchKey = event.getSearchString();
		searchET.setText(searchKey);
		Util.intputCursorToLastIndex(searchET);
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
