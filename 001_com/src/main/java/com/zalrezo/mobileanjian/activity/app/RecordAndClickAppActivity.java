/*
 * Base activity for the record and click app screens. It builds the toolbar from the arguments
 * passed to iToolBarOpera, and Back first leaves the game list's edit state before it closes
 * anything.
 */
package com.zalrezo.mobileanjian.activity.app;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.inf.ActionBarOpera;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

/**
 * 点击模式 和 录制
 */
public class RecordAndClickAppActivity extends AJJLBasicActivity {

	/**
	 * 设置actionbar，分为title+返回键、我的应用编辑状态
	 * @param objects
	 */
	@Override
	public void iToolBarOpera( Object... objects) {
		// The argument order is fixed. objects[0] is the ActionBarType and objects[1] is the
		// title; MYAPP_EDIT also needs an ActionBarOpera at [2] and an Integer at [3], or the
		// casts throw.
		ActionBarType barType = (ActionBarType) objects[0];
		switch (barType) {
		case BACK_TITLE:
			String title = (String) objects[1];
			ActionBarFactory factory = new ActionBarFactory();
			factory.initAbForBack(this, mToolbar, title);
			break;
		case  MYAPP_EDIT:
			ActionBarFactory factory2 = new ActionBarFactory();
			factory2.initActionBarForMyApp(this, mToolbar, (String) objects[1], (ActionBarOpera) objects[2],
					(Integer) objects[3]);
			break;
		default:
			break;
		}
		
	}

	/**
	 * 本界面有多种状态，顾加此代码判断成返回层级
	 */
	@Override
	public void onBackPressed() {
		boolean myGameEdit = SharepreferenceUtil.getSharePreBoolean(this,
				"share_file_name", "key_mygamefragment_edit",
				false);
		if (myGameEdit) {// 如果是编辑状态
			EventBus.getDefault().post(
					new Event.CancleMyGameFragmentEditStateEvent());
		}else {
			super.onBackPressed();
		}
	}

	
	@Override
	public void finish() {
		super.finish();
		// This runs after super.finish() so that the slide-down animations replace the default
		// exit transition.
		overridePendingTransition(R.anim.slide_down_open_activity,
				R.anim.slide_down_close_activity);
	}
}
