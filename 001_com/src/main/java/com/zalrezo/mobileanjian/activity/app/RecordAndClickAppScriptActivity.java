package com.zalrezo.mobileanjian.activity.app;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.inf.ActionBarOpera;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

/**
 * Base of the click and record script lists. BACK_TITLE takes a title; MYAPP_SCRIPT_EDIT takes a
 * title, an ActionBarOpera and the Integer count of scripts.
 */
public abstract class RecordAndClickAppScriptActivity extends AJJLBasicActivity {

	@Override
	public void iToolBarOpera(Object... objects) {
		ActionBarType barType = (ActionBarType) objects[0];
		switch (barType) {
		case BACK_TITLE:
			initAbForBack((String) objects[1]);
			break;
		case MYAPP_SCRIPT_EDIT:
			new ActionBarFactory().initActionBarForMyAppScript(this, mToolbar,
					(String) objects[1], (ActionBarOpera) objects[2],
					(Integer) objects[3]);
			break;
		default:
			break;
		}
	}

	/**
	 * The back-and-title bar; a subclass may send back somewhere else.
	 */
	protected void initAbForBack(String title) {
		new ActionBarFactory().initAbForBack(this, mToolbar, title);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_down_open_activity, R.anim.slide_down_close_activity);
	}
}
