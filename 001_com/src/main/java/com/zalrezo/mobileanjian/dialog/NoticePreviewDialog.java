/*
 * Shows one notice's title, date and HTML content in a dialog. Pressing install downloads the
 * notice's file into the public Downloads directory and then opens it with the system package
 * installer. changeDownLoadViewStatus switches between the install button and the progress panel.
 * The click handlers, the failure callback and the Back key all treat the install button's
 * visibility as the record of whether a download is running. The notice must be passed to the
 * constructor, since initView reads it during onCreate.
 */
package com.zalrezo.mobileanjian.dialog;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.Notice;
import com.zalrezo.mobileanjian.net.XUtilsHttpClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.math.BigInteger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * 公告预览对话框
 *
 */
public class NoticePreviewDialog extends BaseDialog implements
		View.OnClickListener {

	private TextView mTextViewAppName;
	private TextView mTextViewAppInfo;
	private TextView mTextViewUpdateInfo;
	private TextView mTextViewDownloadProgress;
	private Button mButtonInstall;
	private Button mButtonCancel;
	private ProgressBar mProgressBarDownLoad;
	private LinearLayout mLinearLayoutDownLoad;

	/**
	 * Set by downLoad and used by the cancel button to stop the transfer.
	 */
	private HttpHandler<File> mDownloadHandler;

	private Notice mNotice;

	public NoticePreviewDialog(Context context, int theme, Notice notice) {
		super(context, theme);
		mNotice = notice;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_notice_preview);
		setDialogSize();
		initView();
	}

	private void initView() {
		mTextViewAppName = (TextView) findViewById(R.id.notice_preview_dialog_textview_appname);
		mTextViewAppInfo = (TextView) findViewById(R.id.notice_preview_dialog_textview_appinfo);
		mTextViewUpdateInfo = (TextView) findViewById(R.id.notice_preview_dialog_textview_updateinfo);
		mTextViewDownloadProgress = (TextView) findViewById(R.id.notice_preview_dialog_textview_downloadprogress);
		mButtonInstall = (Button) findViewById(R.id.notice_preview_dialog_button_install);
		mButtonCancel = (Button) findViewById(R.id.notice_preview_dialog_button_cancel);
		mProgressBarDownLoad = (ProgressBar) findViewById(R.id.notice_preview_dialog_progressBar);
		mLinearLayoutDownLoad = (LinearLayout) findViewById(R.id.notice_preview_dialog_linearlayout_download);

		mButtonInstall.setOnClickListener(this);
		mButtonCancel.setOnClickListener(this);

		mTextViewAppName.setText(mNotice.getNoticeTitle());
		mTextViewAppInfo.setText(mNotice.getNoticeTime());
		mTextViewUpdateInfo.setText(Html.fromHtml(mNotice.getNoticeContent()));
	}

	/**
	 * Flips between two states: idle, where the install button shows, and downloading, where the
	 * progress panel shows. Returning to idle clears the size text and sets the bar to 0, so the
	 * next download starts from an empty display.
	 */
	private void changeDownLoadViewStatus() {
		if (mButtonInstall.getVisibility() == View.VISIBLE) {
			mButtonInstall.setVisibility(View.GONE);
			mLinearLayoutDownLoad.setVisibility(View.VISIBLE);
		} else {
			mButtonInstall.setVisibility(View.VISIBLE);
			mLinearLayoutDownLoad.setVisibility(View.GONE);
			mTextViewDownloadProgress.setText("");
			mProgressBarDownLoad.setProgress(0);
		}
	}

	/**
	 * The file name is the last path segment of the notice's appendix, so an appendix ending in
	 * "/files/app.apk" gives Downloads/app.apk. It is called both for the download target and
	 * again in onSuccess, so both calls resolve to the same file as long as the appendix is
	 * unchanged.
	 */
	private File getDownloadFile() {
		return new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				FilenameUtils.getName(mNotice.getAppendix()));
	}

	private void downLoad() {
		// The file is fetched from the notice's download URL, while the appendix only supplies the
		// local file name.
		mDownloadHandler = XUtilsHttpClient.getInstence(mContext).download(
				mNotice.getDownload(),
				getDownloadFile().getAbsolutePath(), false, false,
				new RequestCallBack<File>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						// Both sizes are made readable by byteCountToDisplaySize, which rounds
						// down to whole units, so the text reads like "1 MB/4 MB".
						String downloadSize = FileUtils
								.byteCountToDisplaySize(BigInteger
										.valueOf(current));
						String fileSzie = FileUtils
								.byteCountToDisplaySize(BigInteger
										.valueOf(total));
						mTextViewDownloadProgress.setText(downloadSize + "/"
								+ fileSzie);
						// The percentage is computed in long arithmetic before the cast to int:
						// with current 512 and total 2048, 100 * 512 / 2048 gives 25.
						mProgressBarDownLoad
								.setProgress((int) (100 * current / total));
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						// ACTION_VIEW with the APK MIME type hands the downloaded file to the
						// installer. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context
						// that is not an Activity.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(getDownloadFile()),
								"application/vnd.android.package-archive");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getContext().startActivity(intent);
						dismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// The view may already be idle, for example after the cancel button has
						// switched it back. Toggling unconditionally here would show the progress
						// panel again.
						if (mButtonInstall.getVisibility() != View.VISIBLE) {
							changeDownLoadViewStatus();
						}
						Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notice_preview_dialog_button_install:
			// Switches to the progress view before the request starts.
			changeDownLoadViewStatus();
			downLoad();
			break;
		case R.id.notice_preview_dialog_button_cancel:
			// Returns the view to idle first, then stops the transfer.
			changeDownLoadViewStatus();
			mDownloadHandler.cancel();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is passed to the dialog only while idle, so Back does nothing during a download.
		// The method reports false in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mButtonInstall.getVisibility() == View.VISIBLE) {
				super.onKeyUp(keyCode, event);
			}
		}
		return false;
	}
}
