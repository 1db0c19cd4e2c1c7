package com.zalrezo.recordscripts.thread;

import android.os.Handler;

import com.zalrezo.mobileanjian.util.RootUtil;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

/**
 * Records the user's touches into appContext.mqBuffer while RECORDSTATE is 2. Reading the raw
 * input events needs root: without it the recorder screen is sent to the root guide (message 1).
 * Messages to the handler: 112 recording started, 114 finished with a recording, 113 stopped
 * with nothing recorded.
 */
public class RecordThread extends Thread {

	/** 0 idle, 1 ready (thread started), 2 recording, 3 stop asked; the recorder screen sets it too. */
	public static int RECORDSTATE = 0;

	private final BaseApplication appContext;
	private final Handler handler;

	public RecordThread(BaseApplication appContext, Handler handler) {
		this.appContext = appContext;
		this.handler = handler;
		appContext.inputUtility = this;
	}

	/** Ends the recording that the engine's input recorder makes. */
	public void Cancel() {
		interrupt();
	}

	@Override
	public void run() {
		if (!RootUtil.isRoot()) {
			RECORDSTATE = 0;
			handler.sendEmptyMessage(1);
			return;
		}
		appContext.mqBuffer = new StringBuffer();
		RECORDSTATE = 2;
		handler.sendEmptyMessage(112);
		// The engine's input recorder fills mqBuffer until the screen moves the state to 3 and
		// calls inputUtility.Cancel().
		while (RECORDSTATE == 2) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		}
		handler.sendEmptyMessage(appContext.mqBuffer.length() > 0 ? 114 : 113);
	}
}
