/*
 * Shows the record-mode app script list. A ToForScreenShotInVa event of type 59 saves the package
 * in pkg and opens ForScreenShotActivity with request code 62. A RESULT_OK reply with a non-empty
 * pkg then starts an InstallAppToVATask. Bus registration in initDataAfterView is undone in
 * onDestroy, which also cancels any running task.
 */
package com.zalrezo.mobileanjian.activity.app;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.app.AppScriptListRecordFragment;
import com.zalrezo.mobileanjian.otherva.InstallAppToVATask;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;

import de.greenrobot.event.EventBus;

/**
 * 录制模式应用脚本列表界面
 */
public class RecordAppScriptActivity extends RecordAndClickAppScriptActivity {

	/**
	 * Only events with this type open the screenshot screen here. Type 58 belongs to the click
	 * list, so each list reacts only to its own icon taps even though both listen for the same
	 * event class.
	 */
	public static final int RECORD_ICON_MESSAGE = 59;

	/**
	 * 截图界面
	 */
	private static final int TO_SCREENSHOT_REQUEST_CODE = 62;
	/**
	 * 马甲处理
	 */
	private InstallAppToVATask mTask;
	public String pkg;

	@Override
	public void initDataAfterView() {
		EventBus.getDefault().register(this);
		localSwapFragment(AppScriptListRecordFragment.class.getName(), 0, false,
				null);
	}

	@Override
	public void onBackPressed() {
		boolean myAppScriptEdit = SharepreferenceUtil.getSharePreBoolean(this,
				"share_file_name", "key_myappscriptfragment_edit",
				false);
		if (myAppScriptEdit) {// 如果在编辑状态
			EventBus.getDefault().post(
					new Event.CancleMyAppScriptFragmentEditStateEvent());
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unlike the click list, this only calls cleanPkgByBack on resume and leaves
		// isContainPackage as it is.
		FwScriptInfoManager.getInstance().cleanPkgByBack();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (mTask != null) {
			mTask.cancel(true);
			mTask = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TO_SCREENSHOT_REQUEST_CODE:
			if (resultCode == RESULT_OK) {
				if (!TextUtils.isEmpty(pkg)) {
					// 马甲运行APP
					mTask = new InstallAppToVATask(this, pkg, 2, 12);
					mTask.execute();
				}
			}
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(Event.ToForScreenShotInVa _event) {
		switch (_event.type) {
		case RECORD_ICON_MESSAGE:
			pkg = _event.pkg;
			// 跳转到截图界面
			Intent intent = new Intent(this, ForScreenShotActivity.class);
			startActivityForResult(intent, TO_SCREENSHOT_REQUEST_CODE);
			break;
		default:
			break;
		}
	}
}
