/*
 * Offers one button that opens a helper app if a fixed package is installed, installs an already
 * downloaded APK from the SD card if one exists, and otherwise downloads that APK. The running
 * download's handler is kept in mHttpHandler, and a null handler means no download is running. A
 * second tap, the home button or back cancels the download and clears the notification. Progress
 * is shown on both the button and a notification with a fixed id, and a finished download goes
 * straight to the installer.
 */
package com.zalrezo.mobileanjian.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.net.XUtilsHttpClient;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.util.PathUtils;
import com.dd.processbutton.iml.SubmitProcessButton;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class FindScriptsActivity extends BaseActivity {

	private SubmitProcessButton mButtonDownload;
	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;

	/** 游戏蜂窝 下载链接 */
	private String URL_HONEYCOMB = "http://files.example/help/app.apk";

	private HttpHandler<File> mHttpHandler;

	/**
	 * Every notify and cancel call uses this id, so each update replaces the same single
	 * notification.
	 */
	private int id = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findscripts);
		getSupportActionBar().setTitle(R.string.honeycomb_game);
		initView();
		initNotification();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {// 返回
		boolean isSuper = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			if (mHttpHandler != null) {
				mHttpHandler.cancel();
				mNotifyManager.cancel(id);
			}
			finish();
			isSuper = true;
			break;
		default:
			isSuper = super.onOptionsItemSelected(item);
			break;
		}
		return isSuper;
	}

	@Override
	public void onBackPressed() {
		if (mHttpHandler != null) {
			mHttpHandler.cancel();
			mNotifyManager.cancel(id);
		}
		super.onBackPressed();
	}

	private void initView() {
		mButtonDownload = (SubmitProcessButton) findViewById(R.id.findsctipts_button_download);
		mButtonDownload.setOnClickListener(mOnClickListener);
		// The button text follows the same three-way check as the click handler but is set only
		// once here; in the download case the text is left as the layout set it.
		if (AppUtil.isAInstallPackage(this, "com.zalrezo.gundam")) {
			mButtonDownload.setText("打开游戏蜂窝");
		} else if (new File(PathUtils.getSDCardPath(), "youxifengwo.apk")
				.exists()) {
			mButtonDownload.setText("安装游戏蜂窝");
		}
	}

	private void initNotification() {
		mNotifyManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
	}

	private android.view.View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (AppUtil.isAInstallPackage(FindScriptsActivity.this,
					"com.zalrezo.gundam")) {
				AppUtil.openApp(FindScriptsActivity.this,
						"com.zalrezo.gundam");
			} else if (new File(PathUtils.getSDCardPath(), "youxifengwo.apk")
					.exists()) {
				AppUtil.installAPK(
						FindScriptsActivity.this,
						new File(PathUtils.getSDCardPath(), "youxifengwo.apk"));
			} else {
				// A non-null handler means a download is running, so this tap cancels it and
				// resets the button's progress.
				if (mHttpHandler != null) {
					mHttpHandler.cancel();
					mNotifyManager.cancel(id);
					mHttpHandler = null;
					mButtonDownload.setProgress(0);
				} else {
					final File file = new File(PathUtils.getSDCardPath(),
							"youxifengwo.apk");
					mHttpHandler = XUtilsHttpClient.getInstence(
							FindScriptsActivity.this).download(
							URL_HONEYCOMB,
							file.getAbsolutePath(),
							null,
							false,
							false,
							new RequestCallBack<File>() {

								@Override
								public void onSuccess(
										ResponseInfo<File> responseInfo) {
									// setProgress(0, 0, false) removes the progress bar from the
									// notification while keeping the notification posted.
									mBuilder.setProgress(0, 0, false);
									mNotifyManager.notify(id,
											mBuilder.build());
									AppUtil.installAPK(
											FindScriptsActivity.this, file);
								}

								@Override
								public void onFailure(HttpException httpException,
										String arg1) {
									commonLog.e("httpException.getExceptionCode()"
											+ httpException.getExceptionCode());
									commonLog.e("getMessage>>>"
											+ httpException.getMessage());
									// The partial file is deleted so the next tap does not find it
									// and try to install it as a complete APK.
									file.delete();
									mHttpHandler = null;
									mButtonDownload.setProgress(0);
									mNotifyManager.cancel(id);
									Toast.makeText(FindScriptsActivity.this,
											"下载失败", Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onCancelled() {
									// Only the file is removed here; the code that calls cancel
									// handles the rest of the cleanup.
									file.delete();
								}

								@Override
								public void onStart() {
									mBuilder.setProgress(100, 0, false);
									mNotifyManager.notify(id,
											mBuilder.build());

								}

								@Override
								public void onLoading(long total, long current,
										boolean isUploading) {
									// 100 * current is computed as a long before the cast, so
									// large files do not overflow; 2,500 of 10,000 bytes gives 25.
									int percent = (int) (100 * current / total);
									mButtonDownload
											.setProgress(percent);

									mBuilder.setProgress(100,
											percent, false);
									mNotifyManager.notify(id,
											mBuilder.build());

								}
							});
				}
			}
		}
	};
}
