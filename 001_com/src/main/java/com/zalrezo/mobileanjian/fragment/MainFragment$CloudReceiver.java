/*
 * Receives the final result of an upload or a download service and updates the list fragment that
 * started it. onReceiveResult runs on the Handler given at construction, so it can change views
 * directly. For any result code it hides the progress area and clears the transferring flag. For
 * codes 11 and 12 it stops the matching service and shows a toast with the counts. Afterwards it
 * reloads the current category folder, or falls back to the root folder if that one is gone, and
 * finally broadcasts a local refresh. It works through the fragment's package-private fields
 * instead of methods.
 */
package com.zalrezo.mobileanjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.config.AppConstants;
import com.zalrezo.mobileanjian.service.DownLoadService;
import com.zalrezo.mobileanjian.service.UpLoadService;

import java.io.File;

class MainFragment$CloudReceiver extends ResultReceiver {
	
	/**
	 * Strong reference to the fragment; every field it reads here is package-private in
	 * MainFragment.
	 */
	final MainFragment fragment;
	
	public MainFragment$CloudReceiver(MainFragment mfragment,android.os.Handler handler) {
		super(handler);
		this.fragment=mfragment;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		
		// Done first and for every result code, unknown ones included, so the progress bar never
		// stays up and a new transfer is allowed again.
		fragment.progressLayout.setVisibility(View.GONE);

		fragment.cloudSession.setTransferring(false);
		int uploadResult;
		switch (resultCode) {
		// Upload finished. A zero uploadResult means the three counts are valid; any other value
		// only shows the failure toast.
		case 11:
			fragment.activity.stopService(new Intent(fragment.activity,UpLoadService.class));
			uploadResult = resultData.getInt("uploadResult");
			if(0 == uploadResult){
				int succeedCount = resultData.getInt("succeedCount");
				int confictCount = resultData.getInt("confictCount");
				int failCount = resultData.getInt("failCount");
				// The cancel value 0 means the run completed and -2 means the user cancelled; any
				// other value shows nothing.
				switch(resultData.getInt("cancel")){
				case 0: //未取消上传
					// With all counts zero the user is told nothing was uploaded; otherwise, for
					// example 3 succeeded, 1 conflict and 0 failed, the text is has_upload + "3" +
					// has_upload_1 + "1" + has_upload_2 + "0".
					if(succeedCount ==0&&confictCount==0&&failCount==0)
						Toast.makeText(fragment.activity, fragment.getString(R.string.nothing_upload),
								Toast.LENGTH_LONG).show();
					else
						Toast.makeText(fragment.activity, fragment.getString(R.string.has_upload)+succeedCount+fragment.getString(R.string.has_upload_1)
									+confictCount+fragment.getString(R.string.has_upload_2)+failCount,Toast.LENGTH_LONG).show();
					break;
				case -2: //用户取消
					Toast.makeText(fragment.activity, R.string.cancel_upload, Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}else{
				Toast.makeText(fragment.activity,fragment.getString(R.string.upload_failed),	Toast.LENGTH_LONG).show();
			}
			break;
		// Download finished. Same count handling as the upload case, but only a cancel value of 0
		// produces a toast.
		case 12:
			fragment.activity.stopService(new Intent(fragment.activity,DownLoadService.class));
			int downloadResult = resultData.getInt("downloadResult");
			if(0 == downloadResult){
				int succeedCount = resultData.getInt("succeedCount");
				int confictCount = resultData.getInt("confictCount");
				int failCount = resultData.getInt("failCount");
				switch (resultData.getInt("cancel")) {
				case 0:
					if(succeedCount ==0&&confictCount==0&&failCount==0)
						Toast.makeText(fragment.activity, fragment.getString(R.string.nothing_download),
								Toast.LENGTH_LONG).show();
					else
						Toast.makeText(fragment.activity, fragment.getString(R.string.download_completed)+
								succeedCount+fragment.getString(R.string.download_completed_1)
								+confictCount+fragment.getString(R.string.download_completed_2)
								+failCount, Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}else{
				Toast.makeText(fragment.activity, fragment.getString(R.string.download_failed), Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
		
		fragment.debugLog.log("currentClassPath>>>>"+fragment.currentClassPath);
		
		// currentClassPath must be non-null here, because new File(null) throws
		// NullPointerException.
		File currentFile = new File(fragment.currentClassPath);
		// When the category folder no longer exists, changeClassPath switches to the root, which
		// updates the path label and reloads. Otherwise the same folder is rescanned in place.
		if(!currentFile.exists()){ //m目前类别已删除
			fragment.currentClassPath = AppConstants.SCRIPT_ROOT_PATH;
			fragment.changeClassPath(AppConstants.SCRIPT_ROOT_PATH);
		}else{
			fragment.loadScripts(fragment.currentClassPath);
			fragment.scriptAdapter.notifyDataSetChanged();
		}
		// The host's other script lists are told last, after this list has been refreshed.
		LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(new Intent("local_action_of_connection_refresh_script_list"));
	}
	
}
