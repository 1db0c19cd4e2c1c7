/*
 * Shows the run history in a ScriptRunRecordFragment and drives two screenshot-then-install flows
 * from it. An Event.ToForScreenShotInVa stores the event's package in pkg and starts
 * ForScreenShotActivity, with type 82 mapped to request code 62 and type 83 mapped to 63. On an OK
 * result with a non-empty pkg, code 62 starts an InstallAppToVATask and code 63 starts a
 * VAStartTask that posts FwScriptHandlerToInstallOnVa when it finishes. The toolbar's right icon
 * opens the scan-code screen, and onDestroy unregisters from EventBus and cancels both tasks.
 */
package com.zalrezo.mobileanjian.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.asyn.VAStartTask;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.user.ScriptRunRecordFragment;
import com.zalrezo.mobileanjian.otherva.InstallAppToVATask;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

/**
 * 脚本运行历史
 * 
 */
public class ScriptRunRecordActivity extends AJJLBasicActivity {
	private static final int TO_SCREENSHOT_REQUEST_CODE = 62;
	private InstallAppToVATask mAppInstallTask;
	/**
	 * Shared by both flows: it is written when a screenshot is requested and read when the result
	 * arrives, so a second request made before the first result overwrites it.
	 */
	private String pkg;
	public static final int CLICK_AND_RECORD_MESSAGE = 82;
	public static final int FW_SCRIPT_MESSAGE = 83;
	private static final int TO_SCREENSHOT_REQUEST_CODE_FW = 63;
	private VAStartTask mTask;

	@Override
	public void initDataAfterView() {
		// 注册EventBus
		EventBus.getDefault().register(this);
		localSwapFragment(ScriptRunRecordFragment.class.getName(), 0, false,
				null);
	}

	@Override
	public void iToolBarOpera(Object... objects) {
		String title = (String) objects[0];
		new ActionBarFactory().initAbBackAndRightTextOrIcon(this, mToolbar,
				title, "", new ImageViewOnClick(),
				R.drawable.fw_scan_code_white);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted each time the activity comes back to the front.
		EventBus.getDefault().post(new Event.HideLoadingFwUI());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the one that brought the
		// activity back, then tells listeners to show the scan-code indicators.
		setIntent(intent);
		EventBus.getDefault().post(new Event.ToSweepCodeIndicatorsEvent(true));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (mTask != null) {
			mTask.cancel(true);
			mTask = null;
		}
		if (mAppInstallTask != null) {
			mAppInstallTask.cancel(true);
			mAppInstallTask = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (TO_SCREENSHOT_REQUEST_CODE == requestCode
				&& RESULT_OK == resultCode && !TextUtils.isEmpty(pkg)) {
			mAppInstallTask = new InstallAppToVATask(this, pkg, 2, 12);
			mAppInstallTask.execute();
		} else if (TO_SCREENSHOT_REQUEST_CODE_FW == requestCode
				&& RESULT_OK == resultCode && !TextUtils.isEmpty(pkg)) {
			// Any VAStartTask still running from an earlier result is cancelled before the new one
			// replaces it in mTask.
			if (mTask != null) {
				mTask.cancel(true);
				mTask = null;
			}
			mTask = new VAStartTask(pkg, this);
			mTask.setFinishListener(new VAStartTask.InstallFinishListener() {

				@Override
				public void onInstallFinish() {
					EventBus.getDefault().post(new Event.FwScriptHandlerToInstallOnVa(""));
				}
			});
			mTask.execute();
		}
	}

	public void onEventMainThread(Event.ToForScreenShotInVa event) {
		switch (event.type) {
		case CLICK_AND_RECORD_MESSAGE:
			pkg = event.pkg;
			Intent intent = new Intent(this, ForScreenShotActivity.class);
			startActivityForResult(intent, TO_SCREENSHOT_REQUEST_CODE);
			break;
		case FW_SCRIPT_MESSAGE:
			pkg = event.pkg;
			Intent intent2 = new Intent(this, ForScreenShotActivity.class);
			startActivityForResult(intent2, TO_SCREENSHOT_REQUEST_CODE_FW);
			break;
		default:
			break;
		}
	}

	private class ImageViewOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			IntentUtil.toSweepCodeActivity(ScriptRunRecordActivity.this);
		}
	}
}
