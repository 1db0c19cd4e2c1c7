package com.zalrezo.mobileanjian.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.zalrezo.cloudstorage.CloudStorageStub;
import com.zalrezo.mobileanjian.util.PathUtils;

/**
 * Started service that uploads all of a user's local scripts to cloud storage on a background
 * thread and reports the outcome through a ResultReceiver. It takes the "couldReceiver" and
 * "userName" extras from the intent and configures a CloudStorageStub with the temp and script
 * directories. It then sends the four counts plus the overall result with result code 11.
 */
public class UpLoadService extends BaseService {

	/**
	 * @descrip:	用来返回上传结果
	 */
	public static final String BUNDLE_KEY_UPLOAD_RESULT = "uploadResult";
	/**
	 * @descrip:	返回上传结果 成功 个数的key
	 */
	public static final String BUNDLE_KEY_UPLOAD_SUCCEED = "succeedCount";
	/**
	 * @descrip:	返回上传结果 云上存在的同名脚本个数key
	 */
	public static final String BUNDLE_KEY_UPLOAD_CONFICT = "confictCount";
	/**
	 * @descrip:	返回上传结果 失败的个数
	 */
	public static final String BUNDLE_KEY_UPLOAD_FAIL = "failCount";
	/**
	 * @descrip:	返回上传结果 取消的个数
	 */
	public static final String BUNDLE_KEY_UPLOAD_CANCEL = "cancel";
	
	/**
	 * @descrip:	用来返回上传结果的代码
	 */
	public static final int CLOUDRECEIVER_RESULTCODE_UPLOAD = 11;
	
	public UpLoadService() {
		super();
	}
	
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		
		// A new thread per start command keeps the upload off the main thread, and onStartCommand
		// returns immediately.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The extra key is spelled "couldReceiver" and must match the sender exactly.
				ResultReceiver resultReceiver = intent.getParcelableExtra("couldReceiver");
				try {
					String userName = intent.getStringExtra("userName");
					commonLog.e("用户名>>>" + userName);
					CloudStorageStub cloudStorageStub = new CloudStorageStub();
					cloudStorageStub.SetBaseInfo(userName, PathUtils.getMobileAnjianCSTempPath(), PathUtils.getMobileAnjianScriptPath());
					
					// UpLoadAllScripts fills the slots as succeeded, conflicting, failed and
					// cancelled, and the bundle keys below follow that index order.
					int[] count = new int[4];
					int result = cloudStorageStub.UpLoadAllScripts(count);
					commonLog.e("返回结果>>>" + result);
					commonLog.e("成功>>" + count[0]);
					commonLog.e("冲突>>" + count[1]);
					commonLog.e("失败>>" + count[2]);
					commonLog.e("取消>>" + count[3]);
					
					Bundle bundle = new Bundle();
					// The key strings match DownLoadService's, so only result code 11 versus 12
					// tells an upload reply from a download reply.
					bundle.putInt(BUNDLE_KEY_UPLOAD_SUCCEED, count[0]);
					bundle.putInt(BUNDLE_KEY_UPLOAD_CONFICT, count[1]);
					bundle.putInt(BUNDLE_KEY_UPLOAD_FAIL, count[2]);
					bundle.putInt(BUNDLE_KEY_UPLOAD_CANCEL, count[3]);
					bundle.putInt(BUNDLE_KEY_UPLOAD_RESULT, result);
					// Sent only if nothing above threw; after an exception the stack trace is
					// printed and the caller waits without a reply.
					resultReceiver.send(CLOUDRECEIVER_RESULTCODE_UPLOAD, bundle);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
		
		// With START_NOT_STICKY the system will not recreate the service to resume an interrupted
		// upload.
		return Service.START_NOT_STICKY;
	}
}
