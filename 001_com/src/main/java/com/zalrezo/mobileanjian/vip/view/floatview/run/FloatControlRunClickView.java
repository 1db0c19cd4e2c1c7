/*
 * Builds the running-state control for a click script. Construction starts ScriptRunHelper in
 * CLICK mode. initView inflates the run layout into this view, binds the close button and marks
 * TemporaryRootManager as being in CLICK_RUN state. Refreshing only posts a Tags.Event.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.run;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;

import app.ui.model.Tags;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.script.helper.ScriptRunHelper;

import de.greenrobot.event.EventBus;

public class FloatControlRunClickView extends FloatControlRunView {

	public static final String TAG10 = FloatControlRunClickView.class.getSimpleName();

	public FloatControlRunClickView(Context context) {
		super(context);
		// Starts the helper after super(context) returns; only this one-argument constructor
		// exists, so every instance starts it.
		ScriptRunHelper.getInstance().start(FloatType.CLICK);
	}

	@Override
	public void initView() {
		// The layout is inflated into this view, so it must contain
		// float_control_child_center_close_tv for the closeButton lookup.
		LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_run_click, this);
		closeButton = (TextView) findViewById(R.id.float_control_child_center_close_tv);
		// Uses CLICK_RUN, while the constructor passed CLICK to ScriptRunHelper.
		TemporaryRootManager.getInstance().floatType = FloatType.CLICK_RUN;
	}

	@Override
	public void refreshState() {
		// Refreshing does no local work; it only posts the event for subscribers to handle.
		EventBus.getDefault().post(new Tags.Event());
	}


}
