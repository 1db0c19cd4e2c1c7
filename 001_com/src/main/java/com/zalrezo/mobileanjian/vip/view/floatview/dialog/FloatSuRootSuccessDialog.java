/*
 * Shows a success dialog. When the EntryPoint status check passes, it counts down and then starts
 * the pending script work; when the check fails, it shows a reboot prompt and does nothing more. A
 * Timer thread drives the countdown, and myHandler moves the finish onto the thread it was created
 * on, where it dismisses and starts the work. StartScriptManager's mFloatType picks the kind of
 * work, which starts only when the float window is closed and MqRunner reports a started script.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRecordHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.vip.view.floatview.suplus.StartScriptManager;
import com.zalrezo.mq.sdk.MqRunner;
import com.goldcoast.sdk.domain.EntryPoint;

import java.util.Timer;
import java.util.TimerTask;

public class FloatSuRootSuccessDialog extends BaseDialog {
	private Context mContext;
	private Timer timer = new Timer();
	/**
	 * Ticks left. With the first tick at 0 ms and one every 1000 ms, the fifth tick, about 4 s
	 * after scheduling, brings it from 5 to 0.
	 */
	private int second = 5;
	public TimerTask timerTask;
	private boolean suOk = true;

	public FloatSuRootSuccessDialog(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void setView() {
		// The countdown cannot be cancelled. When the status check fails, the dialog becomes
		// cancelable, shows the reboot prompt, and cancels the timer.
		setCancelable(false);
		if (!EntryPoint.instance().getStatus()) {
			suOk = false;
			setCancelable(true);
		}
		View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_float_su_root_success, null);
		setContentView(rootView);
		if (!suOk) {
			TextView tvNeedReboot = (TextView) rootView.findViewById(R.id.tv_need_reboot_tips);
			tvNeedReboot.setText("重启手机以继续");
			timer.cancel();
			return;
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread, so the dismiss and start work are sent through
				// myHandler rather than done here.
				second--;
				if (second <= 0) {
					myHandler.sendEmptyMessage(0);
					// Cancelling stops further ticks, so the message is sent only once.
					timer.cancel();
				}

			}
		};
		timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * Created with no Looper argument, so it uses the Looper of the thread that builds the dialog.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismiss();
			// Any mFloatType other than the five listed leaves the dialog closed with no work
			// started.
			if (!FloatViewManager.getInstance().isOpenFloat() && MqRunner.getInstance().isScriptStarted()) {

				if (StartScriptManager.getInstance().mFloatType == FloatType.CLICK_RUN) {
					StartScriptManager.getInstance().startClickScript(mContext);
				} else if (StartScriptManager.getInstance().mFloatType == FloatType.RECORD_RUN
						|| StartScriptManager.getInstance().mFloatType == FloatType.OWN_RUN) {
					StartScriptManager.getInstance().startScript(mContext);
				} else if (StartScriptManager.getInstance().mFloatType == FloatType.RECORD) {
					ScriptRecordHelp.getInstance().startRecord();
				} else if (StartScriptManager.getInstance().mFloatType == FloatType.TEMP_RUN) {
					StartScriptManager.getInstance().startTempScript(StartScriptManager.getInstance().tempPointInfo);
				}
			}

		};
	};
}
