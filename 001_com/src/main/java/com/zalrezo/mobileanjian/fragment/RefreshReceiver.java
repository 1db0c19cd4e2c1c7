package com.zalrezo.mobileanjian.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On "refresh_script_list" (sent when a script is saved elsewhere) the shown category is read again.
 */
class RefreshReceiver extends BroadcastReceiver {

	private final MainFragment fragment;

	RefreshReceiver(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.currentClassPath != null && fragment.scriptAdapter != null) {
			fragment.loadScripts(fragment.currentClassPath);
			fragment.scriptAdapter.notifyDataSetChanged();
		}
	}
}
