/*
 * Runs the floating panel for a ready-made script. The four buttons open the help dialog for the
 * current Script, restore the floating windows, open the run settings dialog, or start the script.
 * Starting posts a request with argument 1 and hands the start to TemporaryRootManager. A
 * TimeoutEvent received while attached takes that same start path without the analytics event or
 * the phone reminder check.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.run;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlFuncRunView;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.umeng.analytics.MobclickAgent;

import app.event.ActionEvents;
import app.floatview.dialog.RemindDialog;
import app.floatview.dialog.RunSetDialog;
import app.floatview.dialog.ScriptExplainDialog;
import app.lorrivik.FloatWindowManager;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.script.helper.ScriptManager;
import app.util2.PrefsUtil;
import app.util2.RemindSettings;

import de.greenrobot.event.EventBus;

public class FloatControlFunRunOwnView extends FloatControlFuncRunView {

	public FloatControlFunRunOwnView(Context context) {
		super(context);
	}

	public FloatControlFunRunOwnView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void loadBottomData() {
		bottomTv.setBackgroundResource(R.drawable.bg_cricle_bottom);
		// The bottom slot is a help button here, not the add-point control used by the click
		// panels.
		itemLayout.setBackgroundResource(R.drawable.icon_circle_quetion);
		itemLayout.setText(R.string.float_help);
	}

	@Override
	public void onBottomClick() {
		MobclickAgent.onEvent(getContext(), "My_help");
		final Script script = ScriptManager.getInstance().getScript();
		ScriptExplainDialog.showDialog(context, script);
	}

	@Override
	public void onLeftClick() {
		MobclickAgent.onEvent(getContext(), "My_retrun");
		// Floats are restored first; the guide preference is cleared only when FloatWindowManager
		// has a script manager.
		FloatWindowManager.getInstance().restoreFloats();
		if (FloatWindowManager.getInstance().getScriptManager() != null) {
			PrefsUtil.putBoolean(context, "share_file_float_name", "share_file_float_gui_5_node", false);
		}
	}

	@Override
	public void onRightClick() {
		MobclickAgent.onEvent(getContext(), "My_setting");
		final Script script = ScriptManager.getInstance().getScript();
		RunSetDialog.showDialog(context, script);
	}

	@Override
	public void onTopClick() {
		MobclickAgent.onEvent(getContext(), "My_run");
		// When the reminder applies, the dialog replaces the start and the user has to tap again.
		if (RemindSettings.shouldRemindPhone()) {
			RemindDialog.showOnce(getContext());
			return;
		}
		// The request is posted before handleScriptStart runs.
		new ObtainRequestInfoUtils().startPostRequest(context, 1);
		TemporaryRootManager.getInstance().handleScriptStart(context);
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
	 * Repeats the top-button start without analytics or the reminder check.
	 */
	public void onEventMainThread(ActionEvents.TimeoutEvent notice) {
		new ObtainRequestInfoUtils().startPostRequest(context, 1);
		TemporaryRootManager.getInstance().handleScriptStart(context);
	}
}
