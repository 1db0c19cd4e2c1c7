/*
 * Runs the floating panel for a recorded script. It does not override the bottom button or the
 * load methods, so those keep the base class behaviour. Back restores the floating windows,
 * settings opens RunSetDialog for the current Script, and run calls startRunRecordScript. While
 * attached, a TimeoutEvent calls startRunRecordScript directly, without the analytics event or the
 * reminder check.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.run;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlFuncRunView;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.umeng.analytics.MobclickAgent;

import app.event.ActionEvents;
import app.floatview.dialog.RemindDialog;
import app.floatview.dialog.RunSetDialog;
import app.lorrivik.FloatWindowManager;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.script.helper.ScriptManager;
import app.util2.PrefsUtil;
import app.util2.RemindSettings;

import de.greenrobot.event.EventBus;

public class FloatControlFunRunRecordView extends FloatControlFuncRunView {

	public FloatControlFunRunRecordView(Context context) {
		super(context);
	}

	public FloatControlFunRunRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onLeftClick() {
		MobclickAgent.onEvent(getContext(), "Record_retrun_two");
		// The guide preference is cleared only when FloatWindowManager has a script manager.
		FloatWindowManager.getInstance().restoreFloats();
		if (FloatWindowManager.getInstance().getScriptManager() != null) {
			PrefsUtil.putBoolean(context, "share_file_float_name", "share_file_float_gui_5_node", false);
		}
	}

	@Override
	public void onRightClick() {
		MobclickAgent.onEvent(getContext(), "Record_setting");
		final Script script = ScriptManager.getInstance().getScript();
		RunSetDialog.showDialog(context, script);
	}

	@Override
	public void onTopClick() {
		MobclickAgent.onEvent(getContext(), "Record_run");
		// When the reminder applies, the dialog replaces the run and the user has to tap again.
		if (RemindSettings.shouldRemindPhone()) {
			RemindDialog.showOnce(getContext());
			return;
		}
		TemporaryRootManager.getInstance().startRunRecordScript(context);
	}


	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Starts the recorded script without analytics or the phone reminder check.
	 */
	public void onEventMainThread(ActionEvents.TimeoutEvent notice) {
		TemporaryRootManager.getInstance().startRunRecordScript(context);
	}
}
