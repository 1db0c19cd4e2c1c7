package com.zalrezo.mobileanjian.fragment;

import com.zalrezo.mobileanjian.config.AppConstants;

/**
 * Loads the scripts of the top category off the UI thread; the handler then binds the list.
 */
class LoadScriptsRunnable implements Runnable {

	private final MainFragment fragment;

	LoadScriptsRunnable(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.currentClassPath = AppConstants.SCRIPT_ROOT_PATH;
		fragment.loadScripts(AppConstants.SCRIPT_ROOT_PATH);
		fragment.handler.sendEmptyMessage(ScriptListHandler.SCRIPTS_LOADED);
	}
}
