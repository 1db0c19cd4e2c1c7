/*
 * Hosts SelectApplicationListFragment and is opened by one of three static starters. Each starter
 * puts an int type under the class's canonical name and the script-exists flag under
 * "isScriptExist". On a ResultEvent with code 55 from the default EventBus, it starts
 * ForScreenShotActivity with request code 50. When that returns RESULT_OK with a non-empty
 * packageName, the package, game name and version go into the ScriptRunManager singleton. The
 * package and version are then passed on to FreeRootLoadingDialogActivity.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.SelectApplicationListFragment;

import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

public class SelectApplicationListActivity extends AJJLBasicActivity
{
	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 1;
	public static final int TYPE_THIRD = 2;
	public static final int TYPE_FOURTH = 3;

	public static final int OPEN_TYPE = 22;
	public static final int TYPE_NONE = 0;

	public static final int REQUEST_CODE_SCREENSHOT = 50;
	public static final int REQUEST_CODE_APP = 51;
	public static final int EVENT_SCREENSHOT = 55;

	/**
	 * Public fields that nothing in this class assigns; onActivityResult acts only when
	 * packageName is non-empty.
	 */
	public String packageName;
	public String gameName;
	public String versionName;

	public boolean isScriptExist;
	public static final String TAG = SelectApplicationListActivity.class
			.getSimpleName();
	public static final String EXTRA_IS_SCRIPT_EXIST = "isScriptExist";

	public static final String EXTRA_SCRIPT_NAME = "script_name";

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen; the slide animation is
	 * applied only when the context is an Activity.
	 */
	public static void startWithType(Context context, int type,
			boolean isScriptExist)
	{
		Intent intent = new Intent(context, SelectApplicationListActivity.class);
		intent.putExtra(SelectApplicationListActivity.class.getCanonicalName(),
				type);
		intent.putExtra(EXTRA_IS_SCRIPT_EXIST, isScriptExist);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (context instanceof Activity)
		{
			((Activity) context).overridePendingTransition(
					R.anim.slide_in_open_activity,
					R.anim.slide_out_open_activity);
		}
	}

	@Override
	public void initDataAfterView()
	{
		// Registration here is paired with unregistering in onDestroy, so events arrive only while
		// the activity lives.
		EventBus.getDefault().register(this);
		replaceFragment(SelectApplicationListFragment.class.getName(), 0,
				false, null);
		isScriptExist = getIntent().getBooleanExtra(EXTRA_IS_SCRIPT_EXIST,
				false);
		String s = "initDataAfterView --> isScriptExist=" + isScriptExist;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == REQUEST_CODE_SCREENSHOT && resultCode == RESULT_OK
				&& !TextUtils.isEmpty(packageName))
		{

			ScriptRunManager.getInstance().packageName = packageName;// 这是游戏的包名
			ScriptRunManager.getInstance().propPath = gameName;// 这是游戏的名字
			ScriptRunManager.getInstance().versionName = versionName;// 这是游戏的版本号
			String s = "onActivityResult --> packageName=" + packageName
					+ ",gameName=" + gameName + ",versionName="
					+ versionName;
			Intent intent = new Intent(this,
					FreeRootLoadingDialogActivity.class);
			// These extra keys must match what FreeRootLoadingDialogActivity reads, which is not
			// defined here.
			intent.putExtra("application_package_name",
					packageName);
			intent.putExtra("application_version_name",
					versionName);
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ActionEvents.ResultEvent event)
	{

		String s = "iToolBarOpera --> type=" + event.code;
		// Request code 50 brings the screenshot result back into onActivityResult above.
		if (event.code == EVENT_SCREENSHOT)
		{
			startActivityForResult(new Intent(this,
					ForScreenShotActivity.class), REQUEST_CODE_SCREENSHOT);
		}
	}

	/**
	 * Always uses type 5 and a script-exists flag of true, with request code 99. If the context is
	 * not an Activity, nothing is started at all.
	 */
	public static void startForResult(Context context)
	{
		Intent intent = new Intent(context, SelectApplicationListActivity.class);
		intent.putExtra(SelectApplicationListActivity.class.getCanonicalName(),
				5);
		intent.putExtra(EXTRA_IS_SCRIPT_EXIST, true);
		if (context instanceof Activity)
		{
			Activity act = (Activity) context;
			act.startActivityForResult(intent, 99);
			act.overridePendingTransition(R.anim.slide_in_open_activity,
					R.anim.slide_out_open_activity);
		}
	}

	/**
	 * Same as startWithType, but it also passes the script name under "script_name".
	 */
	public static void startWithScript(Context context, int type,
			String scriptName,boolean isScriptExist)
	{
		Intent intent = new Intent(context, SelectApplicationListActivity.class);
		intent.putExtra(SelectApplicationListActivity.class.getCanonicalName(),
				type);
		intent.putExtra(EXTRA_IS_SCRIPT_EXIST, isScriptExist);
		intent.putExtra(EXTRA_SCRIPT_NAME, scriptName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (context instanceof Activity)
		{
			((Activity) context).overridePendingTransition(
					R.anim.slide_in_open_activity,
					R.anim.slide_out_open_activity);
		}
	}

	@Override
	public void initToolbar(Object... params)
	{
		// The first parameter must be the title String, or this cast fails.
		String title = (String) params[0];
		new ToolbarLayouts().addAddAppBar(this, toolbar, title);
	}
}
