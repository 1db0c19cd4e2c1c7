/*
 * Record-mode app script list that is opened from the record floating window. Back returns either
 * to that window or to MainActivity and then closes this activity. It never registers with the
 * EventBus, so it does not handle icon-tap screenshot events.
 */
package com.zalrezo.mobileanjian.activity.app;

import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.app.AppScriptListRecordFragment;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.ActionBarFactory;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import de.greenrobot.event.EventBus;

/**
 * 录制模式应用脚本列表，返回时回到录制悬浮窗或主界面
 */
public class RecrodAppScriptForBackFloatActivity extends
		RecordAndClickAppScriptActivity {

	@Override
	protected void initAbForBack(String title) {
		ActionBarFactory factory = new ActionBarFactory();
		factory.initAbForBackToRecordFloat(this, mToolbar, title);
	}

	@Override
	public void initDataAfterView() {
		localSwapFragment(AppScriptListRecordFragment.class.getName(), 0,
				false, null);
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
			// The shared FwScriptInfoManager singleton's isBackRecordFloat flag picks the
			// destination. finish() runs after both branches, so this screen is always removed.
			if (FwScriptInfoManager.getInstance().isBackRecordFloat) {
				IntentUtil.toFloatForSkip(this, ScriptType.RECORD, PathUtil.getMobileanjianRecordPath(), 
						FwScriptInfoManager.RecordAppResultClass);
			} else {
				Util.backAPP(this, MainActivity.class);
			}
			finish();
		}
	}
}
