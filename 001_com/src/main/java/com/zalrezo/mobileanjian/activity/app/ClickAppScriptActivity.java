/*
 * Shows the click-mode app script list and turns an icon tap into a screenshot step followed by a
 * background task. A ToForScreenShotInVa event of type 58 on the EventBus stores the package name
 * in pkg and opens ForScreenShotActivity for a result. When that activity returns RESULT_OK and
 * pkg is non-empty, an InstallAppToVATask is started for the package. The activity registers with
 * the bus in initDataAfterView and unregisters in onDestroy, which also cancels any running task.
 */
package com.zalrezo.mobileanjian.activity.app;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.app.AppScriptListClickFragment;
import com.zalrezo.mobileanjian.otherva.InstallAppToVATask;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;

import de.greenrobot.event.EventBus;

/**
 * 点击模式应用脚本列表界面
 */
public class ClickAppScriptActivity extends RecordAndClickAppScriptActivity {

	/**
	 * This activity reacts only to events of this type. Events of other types, such as the record
	 * list's 59, fall to the default branch and are ignored.
	 */
	public static final int CLICK_ICON_MESSAGE = 58;

	/**
	 * 截图界面
	 */
	private static final int TO_SCREENSHOT_REQUEST_CODE = 60;
	/**
	 * 马甲处理
	 */
	private InstallAppToVATask mTask;
	public String pkg;

	@Override
	public void initDataAfterView() {
		EventBus.getDefault().register(this);
		localSwapFragment(AppScriptListClickFragment.class.getName(), 0,
				false, null);
	};

	@Override
	public void onBackPressed() {
		boolean myAppScriptEdit = SharepreferenceUtil.getSharePreBoolean(this,
				"share_file_name", "key_myappscriptfragment_edit",
				false);
		// While the shared preference flag marks the list as being edited, Back only posts an
		// event to leave edit mode and does not close the screen.
		if (myAppScriptEdit) {// 如果在编辑状态
			EventBus.getDefault().post(
					new Event.CancleMyAppScriptFragmentEditStateEvent());
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		pkg = null;
		if (mTask != null) {
			mTask.cancel(true);
			mTask = null;
		}
	}

	public void onEventMainThread(Event.ToForScreenShotInVa _event) {
		switch (_event.type) {
		case CLICK_ICON_MESSAGE:
			pkg = _event.pkg;
			// 跳转到截图界面
			Intent intent = new Intent(this, ForScreenShotActivity.class);
			startActivityForResult(intent, TO_SCREENSHOT_REQUEST_CODE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		FwScriptInfoManager.getInstance().isContainPackage = "";
		FwScriptInfoManager.getInstance().cleanPkgByBack();
	}
}
