/*
 * Shows a download or open button with a progress bar for a script's companion APK, driven by one
 * shared download record. setInfo finds the record for the script's download path or builds one
 * that saves to an MD5-named .apk. It binds the record to the inner display helper and the click
 * helper, then asks the record to display itself. The display helper turns record states into
 * button text and progress, and clicks are handed to the record along with the click helper. The
 * download receiver is registered only while the view is attached to a window.
 */
package com.zalrezo.mobileanjian.activity.find.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.download.ScriptAppDownloadCallBackImpl;
import com.zalrezo.mobileanjian.activity.find.download.ScriptAppDownloadHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;

public class ScriptAppDownloadView extends RelativeLayout implements
		IDownloadView<BaseDownloadInfo>,View.OnClickListener {

	/**
	 * The one record shared by the view, the display helper (which writes this same field) and the
	 * click helper; it is set only by setInfo or setDownloadInfo, so getState, onClick and
	 * showDownload need one of them called first.
	 */
	private BaseDownloadInfo mInfo;
	protected Context mContext;

	private TextView updateBtn;
	private RelativeLayout updateRl;
	private ProgressBar progressBar;

	protected DownloadDisplayHelper mDisplayHelper = new DownloadDisplayHelper(
			this);
	protected ScriptAppDownloadHelper mClickHelper = new ScriptAppDownloadHelper(
			this);
	private ScriptList mScriptList;

	public ScriptAppDownloadView(Context context) {
		super(context);
		init(context);
	}

	
	public ScriptAppDownloadView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}


	@Override
	protected void onAttachedToWindow() {
		// Registering here and unregistering in onDetachedFromWindow keeps the receiver bound to
		// the window lifetime.
		mDisplayHelper.registerDownloadReceiver();
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		mDisplayHelper.unregisterDownloadReceiver();
		super.onDetachedFromWindow();
	}

	@Override
	public BaseDownloadInfo getDownloadInfo() {
		return mInfo;

	}

	@Override
	public void setDownloadInfo(BaseDownloadInfo baseDownloadInfo) {
		// Both helpers get the record before display runs, since display calls straight back into
		// the display helper, which reads mInfo for progress and file paths.
		mInfo = baseDownloadInfo;
		mDisplayHelper.setDownloadInfo(mInfo);
		mClickHelper.setDownloadInfo(mInfo);
		mInfo.display(mDisplayHelper);
	}

	@Override
	public boolean checkDownloadState(BaseDownloadInfo baseDownloadInfo) {
		// A view matches a record by identification; for records built by createRootDownloadInfo
		// that is the download path, so every view for the same URL matches.
		if (mInfo == null || mInfo.getIdentification() == null) {
			return false;
		}
		return mInfo.getIdentification().equals(
				baseDownloadInfo.getIdentification());
	}

	@Override
	public void cancel() {

	}

	@Override
	public void pause() {

	}

	@Override
	public BaseDownloadStateFactory.State getState() {
		return mInfo.getState().getState();
	}

	@Override
	public void onClick(View v) {
		
		// The record gets the click together with the click helper, so the record, not this view,
		// picks the helper action.
		mInfo.onClick(mClickHelper);
		
	}

	
	
	public void setInfo(ScriptList scriptList) {
		this.mScriptList = scriptList;
		mClickHelper.setAppName(this.mScriptList.getScriptName());
		BaseDownloadInfo downloadInfo = BaseDownloadOperate.getDownloadInfo(
				mContext, scriptList.getDownPath());
		if (downloadInfo != null) {
			mInfo = downloadInfo;
		} else {
			mInfo = createRootDownloadInfo(scriptList.getDownPath());
		}
		// Runs before the installed and file checks below, so their labels replace whatever the
		// record's state produced.
		setDownloadInfo(mInfo);

		// An installed package takes priority over any download state: the label becomes open_app
		// and the click helper gets the package name, while the row's visibility is left as it
		// was.
		if(PackageUtils.isPackageInstalled(mContext, mScriptList.getScriptPackage())){
			Log.i(ScriptAppDownloadView.class.getSimpleName(),  mScriptList.getScriptPackage()
					+ ":" +  mScriptList.getScriptName());
				showUnDownload(R.string.open_app);
				mClickHelper.setPackageName(mScriptList.getScriptPackage());
		}else{
			// 无下载路径的 时候不显示View
			if (mScriptList.getDownPath() != null
					&& !mScriptList.getDownPath().equals("")) {
				updateRl.setVisibility(View.VISIBLE);
				// An APK already at the deterministic save path is relabeled set_up whatever state
				// the record reports.
				if(FileUtils.isFileExits(mInfo.getSaveDir(), mInfo.getSaveName())){
					showUnDownload(R.string.set_up);
				}
			} else {
				updateRl.setVisibility(View.GONE);
			}
		}
	}



	/**
	 * Identification and URL are both the download path, and the save name is MD5(path) plus .apk,
	 * so one URL always maps to one file, which setInfo and removeAppUpdateView check for. It
	 * reads mScriptList for the callback, so setInfo assigns that first.
	 */
	private BaseDownloadInfo createRootDownloadInfo(String downPath) {
		BaseDownloadInfo info = new BaseDownloadInfo();
		info.setIdentification(downPath);
		info.setUrl(downPath);
		info.setSaveDir(PathUtil.getMobileanjianFindApp());
		info.setSaveName(MD5Util.MD5(downPath)+".apk");
		info.setCallBack(new ScriptAppDownloadCallBackImpl(mScriptList));
		return info;
	}

	protected void init(Context context) {
		mContext = context;
		LayoutInflater.from(getContext()).inflate(
				R.layout.view_game_download_layout, this);
		updateBtn = (TextView) findViewById(R.id.vgdl_update_btn);
		updateRl = (RelativeLayout) findViewById(R.id.vgdl_update_btn_rl);
		progressBar = (ProgressBar) findViewById(R.id.vgdl_progress_pb);
		updateBtn.setOnClickListener(this);
	}

	public void showUnDownload(int ID) {
		progressBar.setProgress(0);
		updateBtn.setText(mContext.getString(ID));
	}

	/**
	 * Non-static inner helper that reads and writes the outer mInfo, so it always displays the
	 * record the view holds.
	 */
	public class DownloadDisplayHelper extends
			ADownloadDisplayHelper<BaseDownloadInfo> {

		public DownloadDisplayHelper(
				IDownloadView<BaseDownloadInfo> downloadView) {
			super(downloadView);
		}

		@Override
		public void setDownloadInfo(BaseDownloadInfo baseDownloadInfo) {
			mInfo = baseDownloadInfo;
		}

		@Override
		public BaseDownloadInfo getDownloadInfo() {
			return mInfo;
		}

		@Override
		public void onDownloadNewDisplay() {
			showUnDownload(R.string.find_down);
		}

		@Override
		public void onDownloadWaitDisplay() {
			showDownload();
		}

		@Override
		public void onDownloadingDisplay() {
			showDownload();
		}

		@Override
		public void onDownloadedDisplay() {
			showUnDownload(R.string.set_up);
			// The reset is posted to the current thread's looper, so it runs after the message
			// being handled now, after any progress set during it.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress(0);
				}
			});
		}

		@Override
		public void onDownloadPausingDisplay() {
			showUnDownload(R.string.find_down);
		}

		@Override
		public void onDownloadPausedDisplay() {
			showUnDownload(R.string.find_down);
		}

		@Override
		public void onDownloadCancelingDisplay() {

		}

		@Override
		public void onDownloadFailedDisplay() {
			showUnDownload(R.string.find_down);
			File apkFile = null;
				// Removes the partial file at saveDir/saveName so setInfo and removeAppUpdateView
				// don't take it for a finished APK.
				apkFile = new File(mInfo.getSaveDir()
						+ File.separator + mInfo.getSaveName());
			if (apkFile.exists()) {
				apkFile.delete();
			}
		}

		@Override
		public void onDownloadNoneDisplay() {

		}

		@Override
		public void onDownloadConnectDisplay() {
			showDownload();
		}
	}

	protected void showDownload() {
		updateBtn.setText(mContext.getString(R.string.pause));
		// Example: 3,000,000 of 4,000,000 bytes gives 0.75, then 75; the int cast truncates, so
		// 0.999 gives 99.
		float progress = getDownloadProgress(mInfo.getdSize(), mInfo.getfSize());
		int intProgress = (int) (progress * 100);
		progressBar.setProgress(intProgress);
	}

	public static float getDownloadProgress(long dSize, long fSize) {
		// A zero total yields 0 instead of NaN or Infinity; widening to double keeps large long
		// sizes from overflowing.
		return fSize == 0 ? 0 : (float) ((dSize * 1.0) / (fSize * 1.0));
	}

	public void removeAppUpdateView(String packageName) {
		// Reacts only to this view's own package, relabeling by whether the APK file is still
		// present; mScriptList must already be set by setInfo.
		if (mScriptList.getScriptPackage().equals(packageName)) {
			if(FileUtils.isFileExits(mInfo.getSaveDir(), mInfo.getSaveName())){
				progressBar.setProgress(0);
				showUnDownload(R.string.set_up);
			}else{
				showUnDownload(R.string.find_down);
			}
		}
	}


	public void startDownload() {
		// Calls the click helper's down directly instead of going through the record's onClick.
		mClickHelper.down();
	}

}
