/*
 * Hosts a PcConnectFragment built from the Script passed in the launching intent and ties it to
 * the preview loop. Creating the screen or receiving a new intent clears the application-wide
 * preview flags, reads the Script extra and replaces the fragment in mFrameLayout. onResume starts
 * the UisScriptRunner loop when both the script's UIP file and the default lc path exist, then
 * marks the preview as ok, and onDestroy stops the loop. The restore text view given to
 * setRestoreTextView forwards its clicks to whichever fragment is current.
 */
package com.zalrezo.mobileanjian.activity.pcconnection;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.widget.TextView;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.fragment.pcconnect.PcConnectFragment;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.view.ActionBarFactory;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import java.io.File;

public class PcConnectionActivity extends AJJLBasicActivity {

	/**
	 * Replaced on each new intent, so the restore view's click listener must be rebound to the new
	 * fragment, as onNewIntent does.
	 */
	private PcConnectFragment mFragment = null;
	private Script mScript;
	private TextView mRestoreTextView;

	public void setRestoreTextView(TextView mRestoreTextView) {
		this.mRestoreTextView = mRestoreTextView;
	}

	@Override
	public void initDataAfterView() {
		// Both flags start out false here, and only onResume sets the ok flag back to true.
		BaseApplication.getInstance().setLastPreviewOk(false);
		BaseApplication.getInstance().setLastPreviewViewAdded(false);
		mScript = getIntent().getParcelableExtra(Script.class.getName());
		FragmentManager fm = getSupportFragmentManager();
		mFragment = PcConnectFragment.newInstance(mScript);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(mFrameLayout.getId(), mFragment);
		ft.commit();
	}

	@Override
	public void iToolBarOpera(Object... objects) {
		String title = (String) objects[0];
		new ActionBarFactory().initUiPreviewActionbar(this, mToolbar, title);

		mRestoreTextView.setOnClickListener(mFragment);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogUtils.logInfo("onNewIntent --> "
				+ (LandscapUiPreviewActivity.class.isInstance(this) ? LandscapUiPreviewActivity.class
						.getSimpleName() : this.getClass().getSimpleName()));
		// 重置状态
		BaseApplication.getInstance().setLastPreviewOk(false);
		BaseApplication.getInstance().setLastPreviewViewAdded(false);
		super.onNewIntent(intent);
		FragmentManager fm = getSupportFragmentManager();
		mScript = intent.getParcelableExtra(Script.class.getName());
		mFragment = PcConnectFragment.newInstance(mScript);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(mFrameLayout.getId(), mFragment);
		ft.commit();

		mRestoreTextView.setOnClickListener(mFragment);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.logInfo("onResume --> "
				+ (LandscapUiPreviewActivity.class.isInstance(this) ? LandscapUiPreviewActivity.class
						.getSimpleName() : this.getClass().getSimpleName()));

		// The loop starts only when both files exist, but the ok flag below is set to true either
		// way.
		if (mScript.getUIPFile().exists()
				&& new File(PathUtil.getDefaultLcPath()).exists()) {
			UisScriptRunner.getInstance().startLoop(
					PathUtil.getDefaultLcPath());
		}
		// 设置标识
		BaseApplication.getInstance().setLastPreviewOk(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.logInfo("Uis.stopLoop()");
		UisScriptRunner.getInstance().stopLoop();

	}
}
