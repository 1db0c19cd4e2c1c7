/*
 * Hosts SelectInstallAppFragment and waits on the default EventBus for a ResultEvent with code 55.
 * That event starts ForScreenShotActivity with request code 50. When that returns RESULT_OK and
 * packageName is non-empty, the package and game name are copied into the ScriptRunManager
 * singleton. Nothing in this class assigns packageName or gameName except clearing packageName in
 * onDestroy.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.SelectInstallAppFragment;

import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

/**
 * 选择本地app
 */
public class SelectAnstallAppActivity extends AJJLBasicActivity
{
	public static final int OPEN_TYPE = 22;
	public static final int REQUEST_CODE_APP = 51;

	public static final int REQUEST_SCREENSHOT = 50;
	public static final int EVENT_SCREENSHOT = 55;
	public String packageName;
	public String gameName;
	public boolean fromExtra;

	@Override
	public void initToolbar(Object... params)
	{
		// The first parameter must be the title String, or this cast fails.
		String title = (String) params[0];
		new ToolbarLayouts().addAddAppBar(this, toolbar, title);
	}

	@Override
	public void initDataAfterView()
	{
		EventBus.getDefault().register(this);
		replaceFragment(SelectInstallAppFragment.class.getName(), 0, false,
				null);
		// The extra key is this class's simple name, so senders must use the same key.
		fromExtra = getIntent().getBooleanExtra(
				SelectAnstallAppActivity.class.getSimpleName(), false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == REQUEST_SCREENSHOT && resultCode == RESULT_OK
				&& !TextUtils.isEmpty(packageName))
		{
			ScriptRunManager.getInstance().packageName = packageName;// 这是游戏的包名
			ScriptRunManager.getInstance().propPath = gameName;// 这是游戏的名字
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		packageName = null;
	}

	/**
	 * Registered in initDataAfterView and unregistered in onDestroy; other codes are ignored.
	 */
	public void onEventMainThread(ActionEvents.ResultEvent event)
	{
		if (event.code == EVENT_SCREENSHOT)
		{
			startActivityForResult(new Intent(this,
					ForScreenShotActivity.class), REQUEST_SCREENSHOT);
		}
	}

}
