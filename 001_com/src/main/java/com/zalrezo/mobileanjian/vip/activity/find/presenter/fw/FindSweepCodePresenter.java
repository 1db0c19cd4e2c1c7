/*
 * Turns a camera-scanned QR code or a typed extraction code into a script lookup, then checks run
 * permission and starts a script package download. Camera frames go to ZBarModel; decoded text
 * returns through zbarCallback and is posted to mHandler, where sweepCodeResult checks it before
 * acquireScriptInfo sends it to the scan-code request. A successful, decoded reply is saved
 * through SweepCodeDao, FwScriptRunPerPresenter is asked for run permission, and the downloader is
 * registered and given the script info. The permission callbacks then either show an offline
 * dialog or give the VIP info to the script service and trigger the download through the handler.
 * Three shared flags, isLock, isLoadKey and isLoadSweepResult, keep one lookup in flight; each
 * request failure branch and both permission callbacks clear them.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.ZBarModel;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.db.dao.SweepCodeDao;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.download.DownloadFwScriptZip;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwOffLineDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwSweepCodeDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import app.util2.JsonUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;
import com.syterex.gundam.tools.login.bean.SweepCodeResultInfo;
import com.syterex.gundam.tools.login.bean.SweepCodeScriptInfo;
import com.syterex.gundam.utils.DesUtils;

public class FindSweepCodePresenter implements ZBarModel.IZbarCallback, FwScriptRunPerInf {

	/**
	 * Message codes for mHandler: the first carries decoded scan text in obj, the second has no
	 * payload and starts the script download.
	 */
	private final static int SWEEP_CODE_MSG_HANDLER = 17;
	private final static int SCRIPT_AUTHORITY_MSG_HANDLER = 18;
	private final Context mContext;
	/**
	 * One lock shared by camera decoding and key input, so a code typed while a frame is decoding
	 * is dropped, not queued.
	 */
	public boolean isLock = false;
	/**
	 * Set by loadForKey and cleared only by the request failure branches or the permission
	 * callbacks, so a second key lookup is skipped until then.
	 */
	public boolean isLoadKey = false;
	/**
	 * Same guard as isLoadKey, but for lookups started from a scanned code in load.
	 */
	public boolean isLoadSweepResult = false;

	private FwScriptRunPerPresenter scriptRunPerPresenter;

	/**
	 * A Handler built without a Looper binds to the thread that constructs the presenter, so scan
	 * results and the download trigger run on that thread.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SWEEP_CODE_MSG_HANDLER:
				try {
					sweepCodeResult((String) msg.obj);
				} catch (Exception e) {
					e.printStackTrace();
					isLock = false;
				}
				break;
			case SCRIPT_AUTHORITY_MSG_HANDLER:
				// Reached only from acquireSuccessAuthority, after setInfo has given the
				// downloader its script.
				downloadFwScriptZip.onClicker();
				break;
			default:
				break;
			}
		}
	};

	private final ZBarModel mZBarModel = new ZBarModel();
	private final DownloadFwScriptZip downloadFwScriptZip;

	public FindSweepCodePresenter(Context context) {
		// The decoder is created before any frame can arrive; the context is kept for toasts, the
		// DAO and dialogs.
		mZBarModel.create();
		downloadFwScriptZip = new DownloadFwScriptZip();
		this.mContext = context;
	}

	public void onPreviewFrame(byte[] data, Camera camera, View findCircle) {
		// Frames are dropped while a decode or request is in flight. The lock is taken before
		// execute, so only one frame is decoded at a time. It is released by error(), by the
		// handler's catch, by a failed result, or by the permission callbacks.
		if (isLock) {
			return;
		}
		if (mZBarModel != null) {
			isLock = true;
			mZBarModel.execute(data, camera, findCircle, this);
		}
	}

	@Override
	public void zbarCallback(String result) {
		// The result is posted rather than handled here, so sweepCodeResult always runs on the
		// handler's thread.
		Message message = mHandler.obtainMessage();
		message.obj = result;
		message.what = SWEEP_CODE_MSG_HANDLER;
		mHandler.sendMessage(message);
	}

	@Override
	public void error() {
		// A failed decode frees only the lock; the load flags were never set on this path.
		isLock = false;
	}



	/**
	 * 输入提取码
	 * @param key
	 */
	public void inputKey(final String key) {
		LogUtils.logError("SweepCodePresenter inputKey isLock = " + isLock);
		// Uses the same lock as onPreviewFrame, so typing a key while a frame is being decoded
		// does nothing.
		if (isLock) {
			return;
		}
		isLock = true;
		try {
			loadForKey(key);
		} catch (Exception e) {
			e.printStackTrace();
			isLock = false;
		}
	}

	private void loadForKey(final String key){
		// A second guard independent of isLock; it stays set until the request or permission
		// outcome clears it.
		if (isLoadKey){
			return;
		}
		LogUtils.logError("SweepCodePresenter loadForKey isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
		isLoadKey = true;
		// Closing the input dialog also matters for scanning, because sweepCodeResult rejects
		// every result while that dialog is showing.
		FwSweepCodeDialog.dismissDialog();
		acquireScriptInfo(key);
	}


	/**
	 * 获取脚本信息
	 * @param key
	 */
	private void acquireScriptInfo(final String key) {
		// The request handle is kept so onCancel can stop it; key is either the typed code or the
		// whole scanned text.
		iBaseModel = MyFWConfig.get().scanQRCode(new GetDataListener() {
			@Override
			public void onSuccess(Object infoResultWrapper) {
				ResultWrapper resultWrapper = (ResultWrapper) infoResultWrapper;
				// Code 1 means success; the payload is an encoded string that DesUtils decodes
				// before it is parsed as JSON.
				if (resultWrapper != null && resultWrapper.getCode().intValue() == 1) {
					try {
						String data = (String) resultWrapper.getData();
						SweepCodeResultInfo sweepCodeResultInfo = (SweepCodeResultInfo) JsonUtil.fromJson(DesUtils.decode(data),
								SweepCodeResultInfo.class);
						final SweepCodeScriptInfo sweepCodeScriptInfo = sweepCodeResultInfo.twitterInfo;
						// The record is saved before permission is asked, so it stays in the
						// database even if permission is later refused.
						SweepCodeDao sweepCodeDao = new SweepCodeDao(mContext);
						sweepCodeDao.insertInfo(convertSweepCodeInfo(sweepCodeScriptInfo));
						LogUtils.logError("SweepCodePresenter script name = " + sweepCodeScriptInfo.ScriptName
								+ ",addTime = " + sweepCodeScriptInfo.addTime + "ReleaseDateStr = "
								+ sweepCodeScriptInfo.ReleaseDateStr);

						// Created once and reused; it reports back through acquireSuccessAuthority
						// or acquireFailureAuthority on this presenter.
						if (scriptRunPerPresenter == null) {
							scriptRunPerPresenter = new FwScriptRunPerPresenter(FindSweepCodePresenter.this);
						}
						scriptRunPerPresenter.acquireScriptAuthority(sweepCodeScriptInfo.OnlyID, sweepCodeScriptInfo.ScriptID, sweepCodeScriptInfo.TopicID);
						// The download is only prepared here; it starts when the success callback
						// posts SCRIPT_AUTHORITY_MSG_HANDLER.
						downloadFwScriptZip.register();
						downloadFwScriptZip.setInfo(sweepCodeScriptInfo);
					} catch (Exception e) {
						// A null payload, a bad parse or a failed save all end here with every
						// flag cleared and the generic error toast.
						e.printStackTrace();
						isLock = false;
						isLoadSweepResult = false;
						isLoadKey = false;
						ToastUtil.showToast(mContext, mContext.getString(R.string.sweep_code_error3));
					}
				} else {
					// For code 0, only one specific server message gets the extraction-code toast
					// and other code 0 messages show nothing; a null wrapper or any other code
					// gets the generic error.
					if (resultWrapper != null && resultWrapper.getCode().intValue() == 0) {
						if ("\u63d0\u53d6\u7801\u65e0\u6548".equals(resultWrapper.getMsg())){
							ToastUtil.showToast(mContext, mContext.getString(R.string.fw_extraction_code_error));
						}
					} else {
						ToastUtil.showToast(mContext, mContext.getString(R.string.sweep_code_error3));
					}
					isLock = false;
					isLoadSweepResult = false;
					isLoadKey = false;
				}
			}

			@Override
			public void onFaulure(int i) {
				// The int argument is only logged; every failure is shown with the same toast.
				LogUtils.logError("SweepCodePresenter onFaulure isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
				isLock = false;
				isLoadSweepResult = false;
				isLoadKey = false;
				LogUtils.logError("SweepCodePresenter onFaulure = " + i);
				ToastUtil.showToast(mContext, mContext.getString(R.string.sweep_code_error3));
			}
		}, key);
	}

	/**
	 * Rejections are signalled by throwing, because the handler's catch is what frees isLock for
	 * the next frame.
	 */
	private void sweepCodeResult(String scanResult) throws Exception {
		LogUtils.logError("SweepCodePresenter sweepCodeResult scanResult = " + scanResult);
		// Camera results are ignored while the key-input dialog is open.
		if (FwSweepCodeDialog.isShowDialog()){
			throw  new Exception();
		}
		// Text that does not contain the expected API address is refused with a toast before any
		// request is made.
		if (!scanResult.contains("http://app.scanhost.example/api/")){
			ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error));
			throw  new Exception();
		}
		// Already true from onPreviewFrame; kept held for the whole lookup.
		isLock = true;
		load(scanResult);
	}

	private void load(String en){
		LogUtils.logError("SweepCodePresenter load isLoadSweepResult = " + isLoadSweepResult);
		// A repeated scan is ignored while the previous lookup is still pending.
		if (isLoadSweepResult){
			return;
		}
		isLoadSweepResult = true;
		LogUtils.logError("SweepCodePresenter sweepCodeResult isLock = " + isLock);
		acquireScriptInfo(en);
	}


	/**
	 * 取消扫码
	 */
	public void onCancel() {
		// Stops the permission request, the lookup and the download task, then drops queued
		// messages so a pending scan result or download trigger cannot run afterwards.
		if (scriptRunPerPresenter != null) {
			scriptRunPerPresenter.stopCancel();
		}
		if (iBaseModel != null) {
			iBaseModel.stopRequest();
		}
		downloadFwScriptZip.cancelTask();
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Handle of the latest scanQRCode request; null until the first lookup.
	 */
	private IBaseModel iBaseModel;

	public void onCancelReceiver() {
		// Separate from onCancel: the downloader stays registered, as set up in acquireScriptInfo,
		// until this is called.
		downloadFwScriptZip.unregister();
	}

	@Override
	public void acquireSuccessAuthority(VipAdResultInfo vipAdResultInfo) {
		// The offline dialog is shown only when the user was kicked out and the floating window is
		// enabled; if kicked out with the floating window off, the else branch still starts the
		// download.
		if (vipAdResultInfo.RunPerm.KickedOut && PreferenceHelp.isOpenFloat(mContext)) {
			new FwOffLineDialog(mContext, vipAdResultInfo.Msg, true).show();
			LogUtils.logError("SweepCodePresenter acquireSuccessAuthority isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
			isLoadSweepResult = false;
			isLoadKey = false;
		} else {
			String sHasSweepCode = "share_file_name";
			String sSweepCodeKey = "fwoo_ui_statis";
			// Stores a boolean preference recording that a scan reached the download step.
			SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), sHasSweepCode, sSweepCodeKey, true);
			// The service is marked and given the VIP info before the download message is posted,
			// so it is in place when onClicker runs.
			BaseApplication.getInstance().getScriptService().isSweepCodeFrom = true;
			BaseApplication.getInstance().getScriptService().setVipInfo(vipAdResultInfo);
			mHandler.obtainMessage(SCRIPT_AUTHORITY_MSG_HANDLER).sendToTarget();
			isLoadSweepResult = false;
			isLoadKey = false;
		}
		// Released on both branches, so scanning can resume after the dialog or the download
		// trigger.
		isLock = false;
	}

	@Override
	public void acquireFailureAuthority() {
		Util.showToast(mContext.getString(R.string.acquire_script_per_fail));
		LogUtils.logError("SweepCodePresenter acquireFailureAuthority isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
		isLoadSweepResult = false;
		isLoadKey = false;
		isLock = false;
	}

	/**
	 * Copies the server record field by field, except addTime, which is set to the local time of
	 * the save.
	 */
	private SweepCodeInfo convertSweepCodeInfo(SweepCodeScriptInfo codeScriptInfo) {
		SweepCodeInfo codeInfo = new SweepCodeInfo();

		codeInfo.OnlyID = codeScriptInfo.OnlyID;
		codeInfo.ScriptName = codeScriptInfo.ScriptName;
		codeInfo.AuthorName = codeScriptInfo.AuthorName;
		codeInfo.ScriptID = codeScriptInfo.ScriptID;
		codeInfo.ScriptAuthor = codeScriptInfo.ScriptAuthor;
		codeInfo.EncryptKey = codeScriptInfo.EncryptKey;
		codeInfo.IsEncrypt = codeScriptInfo.IsEncrypt;
		codeInfo.ScriptVersion = codeScriptInfo.ScriptVersion;
		codeInfo.ReleaseDateStr = codeScriptInfo.ReleaseDateStr;
		codeInfo.ScriptIco = codeScriptInfo.ScriptIco;
		codeInfo.ScriptPath = codeScriptInfo.ScriptPath;
		codeInfo.ToolVip = codeScriptInfo.ToolVip;
		codeInfo.Status = codeScriptInfo.Status;
		codeInfo.TopicID = codeScriptInfo.TopicID;
		codeInfo.addTime = System.currentTimeMillis();
		codeInfo.TwitterID = codeScriptInfo.TwitterID;
		codeInfo.StarLevel = codeScriptInfo.StarLevel;
		codeInfo.UpdateTime = codeScriptInfo.UpdateTime;
		codeInfo.IsRunLast = codeScriptInfo.IsRunLast;
		codeInfo.IsVip = codeScriptInfo.IsVip;
		return codeInfo;
	}

}
