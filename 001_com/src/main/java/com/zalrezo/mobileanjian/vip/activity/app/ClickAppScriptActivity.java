/*
 * Hosts AppScriptListClickFragment and reacts to EventBus events. A ResultEvent with code
 * SCREENSHOT_EVENT_CODE stores its message as pendingScriptName and opens ForScreenShotActivity
 * for a result under REQUEST_CODE_SCREENSHOT. Back presses become a ShowEvent while the edit flag
 * in prefs is set, and each resume clears ScriptRunManager's last error and paths.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.vip.fragment.app.AppScriptListClickFragment;

import app.event.ActionEvents;
import app.cache.state.ScriptRunManager;
import app.util2.PrefsUtil;

import de.greenrobot.event.EventBus;

/**
 * 应用app 界面
 */
public class ClickAppScriptActivity extends RecordAndClickAppScriptActivity {
	public static final int REQUEST_CODE_SCREENSHOT = 60;
	public static final int SCREENSHOT_EVENT_CODE = 58;
	public String pendingScriptName;

	@Override
	public void initViewData() {
		// Paired with unregister in onDestroy. EventBus rejects a second register of the same
		// subscriber, so initViewData must run once per instance.
		EventBus.getDefault().register(this);
		replaceFragment(AppScriptListClickFragment.class.getName(), 0, false, null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (REQUEST_CODE_SCREENSHOT == requestCode && resultCode == RESULT_OK && !TextUtils.isEmpty(pendingScriptName)) {
		}
	}

	@Override
    public void onBackPressed() {
		// While the saved edit flag is true, back posts ShowEvent instead of closing the screen;
		// the flag counts as false when it was never saved.
		if (PrefsUtil.getBoolean(ClickAppScriptActivity.this, "share_file_name", "key_myappscriptfragment_edit", false)) {
			EventBus.getDefault().post(new ActionEvents.ShowEvent());
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		pendingScriptName = null;
	}

	/**
	 * 切换到截图界面
	 */
	public void onEventMainThread(ActionEvents.ResultEvent event) {
		// ResultEvents with any other code are ignored and leave pendingScriptName as it was.
		if (event.code == SCREENSHOT_EVENT_CODE) {
			pendingScriptName = event.message;
			startActivityForResult(new Intent(this, ForScreenShotActivity.class), REQUEST_CODE_SCREENSHOT);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ScriptRunManager.getInstance().lastError = "";
		ScriptRunManager.getInstance().clearPaths();
	}

}
