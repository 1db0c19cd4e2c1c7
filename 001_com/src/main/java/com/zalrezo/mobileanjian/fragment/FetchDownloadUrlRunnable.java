package com.zalrezo.mobileanjian.fragment;

import com.zalrezo.mobileanjian.R;

/**
 * As FetchUploadUrlRunnable, then the download starts.
 */
class FetchDownloadUrlRunnable extends FetchUploadUrlRunnable {

	FetchDownloadUrlRunnable(MainFragment fragment) {
		super(fragment, ScriptListHandler.DOWNLOAD_URL_READY, R.string.download_failed);
	}
}
