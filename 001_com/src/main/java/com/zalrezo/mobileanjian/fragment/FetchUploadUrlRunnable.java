package com.zalrezo.mobileanjian.fragment;

import android.text.TextUtils;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.util.CloudStorageUtil;
import com.zalrezo.mobileanjian.util.HttpTools;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks CLOUDSTORAGE_HTTP_GETURL for the cloud storage address (CLOUDSTORAGE_HTTP_HEAD), then has
 * the fragment start the upload; without an address the failure is shown.
 */
class FetchUploadUrlRunnable implements Runnable {

	private final MainFragment fragment;
	private final int readyMessage;
	private final int failedText;

	FetchUploadUrlRunnable(MainFragment fragment) {
		this(fragment, ScriptListHandler.UPLOAD_URL_READY, R.string.upload_failed);
	}

	FetchUploadUrlRunnable(MainFragment fragment, int readyMessage, int failedText) {
		this.fragment = fragment;
		this.readyMessage = readyMessage;
		this.failedText = failedText;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(CloudStorageUtil.CLOUDSTORAGE_PARAMNAME_VERSION, CloudStorageUtil.CLOUDSTORAGE_PARAM_VERSION));
		params.add(new BasicNameValuePair(CloudStorageUtil.CLOUDSTORAGE_PARAMNAME_IDENTIFYCODE, CloudStorageUtil.CLOUDSTORAGE_PARAM_IDENTIFYCODE));
		String head = new HttpTools().request(CloudStorageUtil.CLOUDSTORAGE_HTTP_GETURL, params);
		if (TextUtils.isEmpty(head)) {
			fragment.handler.obtainMessage(ScriptListHandler.URL_FAILED, failedText, 0).sendToTarget();
		} else {
			CloudStorageUtil.CLOUDSTORAGE_HTTP_HEAD = head;
			fragment.handler.sendEmptyMessage(readyMessage);
		}
	}
}
