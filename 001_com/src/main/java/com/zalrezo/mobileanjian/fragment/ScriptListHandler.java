package com.zalrezo.mobileanjian.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalrezo.mobileanjian.adapter.ScriptAdapter;
import com.zalrezo.mobileanjian.customview.SlideExpandableListAdapter;

/**
 * Runs on the UI thread what MainFragment's worker threads report: the first script list is
 * loaded, or the cloud storage address is known (or could not be fetched).
 */
class ScriptListHandler extends Handler {

	static final int SCRIPTS_LOADED = 1;
	static final int UPLOAD_URL_READY = 2;
	static final int DOWNLOAD_URL_READY = 3;
	/** arg1 is the message to show. */
	static final int URL_FAILED = 4;

	private final MainFragment fragment;

	ScriptListHandler(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SCRIPTS_LOADED:
			fragment.scriptAdapter = new ScriptAdapter(fragment.activity, fragment.scripts);
			fragment.expandableAdapter = new SlideExpandableListAdapter(fragment.scriptAdapter);
			fragment.scriptList.setAdapter(fragment.expandableAdapter);
			fragment.loadingDialog.dismiss();
			break;
		case UPLOAD_URL_READY:
			fragment.startUpload();
			break;
		case DOWNLOAD_URL_READY:
			fragment.startDownload();
			break;
		case URL_FAILED:
			Toast.makeText(fragment.activity, msg.arg1, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
