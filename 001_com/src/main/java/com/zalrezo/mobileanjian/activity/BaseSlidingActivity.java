/*
 * Base for activities that carry a right-hand sliding menu. onCreate caches the application object
 * and sets up the menu, the home button finishes the activity, and resume and pause are reported
 * to the analytics agent. Subclasses also get a shared logger, a spinner progress dialog helper
 * and a helper that asks the window for a menu key.
 */
package com.zalrezo.mobileanjian.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.log.CommonLog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseSlidingActivity extends SlidingFragmentActivity {

	protected CommonLog commonLog = new CommonLog();
	protected BaseApplication appContext = null;
	protected ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the running application object to be a BaseApplication; any other
		// class throws ClassCastException here.
		appContext = (BaseApplication) getApplicationContext();
		CustomSlidingMenu();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {// 返回
		boolean isSuper = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			isSuper = true;
			break;
		default:
			isSuper = super.onOptionsItemSelected(item);
			break;
		}
		return isSuper;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void CustomSlidingMenu() {
		setBehindContentView(R.layout.framelayout_behind_right);
		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.RIGHT);
		// The offset is in pixels, so the open menu leaves 120 px of the content showing.
		sm.setBehindOffset(120);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}

	protected void showProgressDialog(Context context, int title, int message) {
		// Each call builds a new dialog and overwrites the field, so only the latest dialog can be
		// reached through it.
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(context.getString(title));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(context.getString(message));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}
	
	protected void showMenuKey(){
		try {
			// The flag is read by reflection so the code also runs where the platform does not
			// declare it; a missing field is silently ignored.
			getWindow().addFlags(WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY").getInt(null));
		} catch (NoSuchFieldException e) {

		} catch (IllegalAccessException e) {
			commonLog.e(e);
		}
	}
}
