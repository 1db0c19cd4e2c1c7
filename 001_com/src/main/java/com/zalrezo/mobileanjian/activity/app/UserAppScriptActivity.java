/*
 * Hosts the user's own app script list. Like the click and record lists, it turns icon taps into a
 * screenshot step and a background task, but it extends AJJLBasicActivity directly and builds its
 * own toolbar. A ToForScreenShotInVa event of type 22 saves the package in pkg and opens
 * ForScreenShotActivity. A RESULT_OK reply with a non-empty pkg starts an InstallAppToVATask.
 * Registration in initDataAfterView is undone in onDestroy, which also cancels the task.
 */
package com.zalrezo.mobileanjian.activity.app;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.fragment.app.AppScriptListUserFragment;
import com.zalrezo.mobileanjian.inf.ActionBarOpera;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.otherva.InstallAppToVATask;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

/**
 * 我的脚本
 */
public class UserAppScriptActivity extends AJJLBasicActivity {

	/**
	 * Event type for taps in this list; onEventMainThread ignores events that carry any other
	 * type.
	 */
	public static final int OWN_ICON_MESSAGE = 22;
	/**
	 * 截图界面
	 */
	private static final int TO_SCREENSHOT_REQUEST_CODE = 63;

	private static final String TAG = UserAppScriptActivity.class
			.getSimpleName();

	/**
	 * 马甲处理
	 */
	private InstallAppToVATask mTask;
	public String pkg;

	@Override
	public void initDataAfterView() {
		EventBus.getDefault().register(this);
		localSwapFragment(AppScriptListUserFragment.class.getName(), 0, false,
				null);
		SlLog.i(TAG, "initDataAfterView --> ");
	};

	@Override
	public void iToolBarOpera(Object... objects) {
		// objects[0] must be an ActionBarType. BACK_TITLE expects a title at [1] and an
		// ActionBarOpera at [2]. MYAPP_SCRIPT_EDIT expects a title, an ActionBarOpera and an
		// Integer at [1] to [3].
		ActionBarType barType = (ActionBarType) objects[0];
		switch (barType) {
		case BACK_TITLE:
			String title = (String) objects[1];
			ActionBarFactory actionBarFactory = new ActionBarFactory();
			actionBarFactory.initAbForCloudAndBack(this, mToolbar, title,
					(ActionBarOpera) objects[2]);
			break;
		case MYAPP_SCRIPT_EDIT:
			ActionBarFactory factory2 = new ActionBarFactory();
			factory2.initActionBarForMyAppScript(this, mToolbar,
					(String) objects[1], (ActionBarOpera) objects[2],
					(Integer) objects[3]);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		boolean myAppScriptEdit = SharepreferenceUtil.getSharePreBoolean(this,
				"share_file_name", "key_myappscriptfragment_edit",
				false);
		// The flag is stored under the same key that the click and record lists read. While it is
		// true, Back only posts the cancel-edit event.
		if (myAppScriptEdit) {// 如果在编辑状态
			EventBus.getDefault().post(
					new Event.CancleMyAppScriptFragmentEditStateEvent());
		} else {
			super.onBackPressed();
		}
	}

	public void onEventMainThread(Event.ToForScreenShotInVa _event) {
		switch (_event.type) {
		case OWN_ICON_MESSAGE:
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
				// pkg is set only by an icon event, so a screenshot result without an earlier tap,
				// or for an empty package, starts no task.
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
}
