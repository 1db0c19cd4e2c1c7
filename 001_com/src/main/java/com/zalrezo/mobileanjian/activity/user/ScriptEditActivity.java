/*
 * Edits a user script inside a ScriptEditFragment and relays screenshot requests that come from
 * it. When an Event.ToForScreenShotInVa of type GET_PACKAGE_NAME_MSG arrives, its package name is
 * kept in pkg and ForScreenShotActivity is started. An OK result with a non-empty pkg then starts
 * an InstallAppToVATask for that package. The activity stays registered with EventBus from
 * initDataAfterView until onDestroy, which also cancels any running task.
 */
package com.zalrezo.mobileanjian.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.user.ScriptEditFragment;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.otherva.InstallAppToVATask;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

/**
 * 脚本编辑页面
 * 
 */
public class ScriptEditActivity extends AJJLBasicActivity {
	/**
	 * Set only by the event handler and read when the screenshot result comes back, so it has to
	 * keep its value until then.
	 */
	public String pkg;
	public static final int TO_SCREENSHOT_REQUEST_CODE = 24;
	public static final int GET_PACKAGE_NAME_MSG = 23;
	private InstallAppToVATask mTask;

	@Override
	public void initDataAfterView() {
		// 注册EventBus
		EventBus.getDefault().register(this);
		localSwapFragment(ScriptEditFragment.class.getName(),
				mFrameLayout.getId(), false, null);
	}

	@Override
	public void iToolBarOpera(Object... objects) {
		String title = (String) objects[0];
		new ActionBarFactory().initAbForMyScriptEdit(this, mToolbar, title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not reach the superclass handler; a CANCLE edit event is posted instead and
		// false is returned.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			EventBus.getDefault().post(
					new Event.ScriptEditEvent(ActionBarOperaEnum.CANCLE));
			return false;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TO_SCREENSHOT_REQUEST_CODE:
			if (RESULT_OK == resultCode && !TextUtils.isEmpty(pkg)) {
				mTask = new InstallAppToVATask(this, pkg, 2, 12);
				mTask.execute();
			}
			break;
		}
	}

	public void onEventMainThread(Event.ToForScreenShotInVa event) {
		switch (event.type) {
		case GET_PACKAGE_NAME_MSG:
			pkg = event.pkg;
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
}
