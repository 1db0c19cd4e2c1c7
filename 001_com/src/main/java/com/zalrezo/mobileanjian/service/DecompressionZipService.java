/*
 * Unpacks a downloaded script archive on a worker thread and turns the first .prop file in it into
 * an FwScript, then reports the result on the main thread. onStartCommand reads the archive path,
 * the source type and the favorite entry from the Intent, then queues a loading message. It then
 * starts a thread that unzips into a folder named by the MD5 of the script path. That thread sets
 * mFwScript and posts a success or failure code to mHandler, which shows the settings dialog or
 * the loading dialog; stopSelf is called from the success branch.
 */
package com.zalrezo.mobileanjian.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.fw.FwUILoading;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.view.floatview.va.FwScriptUISettingDialogVa;
import com.zalrezo.util.MD5Util;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.model.MyFavoriteInfo;

import de.greenrobot.event.EventBus;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;

/**
 * 解压下载的脚本压缩包，并解析其中的脚本配置
 */

public class DecompressionZipService extends Service {
    /**
     * Message codes for mHandler: onStartCommand sends 5 first, and the worker thread later sends
     * 3 or 4.
     */
    public static final int MSG_UNZIP_SUCCESS = 3;
    public static final int MSG_UNZIP_FAILURE = 4;
    public static final int MSG_LOADING_UI = 5;
    /**
     * Written by the worker thread from the parsed .prop file and read on the main thread by the
     * success branch; it stays null when nothing was parsed.
     */
    private FwScript mFwScript;
    /**
     * Favorite entry from the start Intent; its ScriptPath names the unzip folder and its
     * ScriptName labels the loading dialog.
     */
    private MyFavoriteInfo myFavoriteInfo;
    /**
     * Dialog type passed to the settings and failure dialogs: 1 when fwui_type_from is 3,
     * otherwise 2.
     */
    private int type;
    /**
     * Bound to the main looper, so dialog work runs on the UI thread even though results arrive
     * from the worker thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UNZIP_SUCCESS://解压成功
                    // The settings dialog opens only when floating windows are enabled and none is
                    // already showing, so repeated results do not stack dialogs; the service stops
                    // either way.
                    if (PreferenceHelp.isOpenFloat(DecompressionZipService.this)
                            && !FwScriptUISettingDialogVa.isShowingDialog()) {
                        FwScriptUISettingDialogVa.showDialog(BaseApplication.getInstance(), mFwScript, false, type);
                    }
                    stopSelf();
                    break;
                case MSG_UNZIP_FAILURE://解压失败
                    // Hides the floating loading UI, then shows the loading dialog with false and
                    // the current type, unlike the true and 0 used for the loading message.
                    EventBus.getDefault().post(new Event.HideLoadingFwUI());
                    if (!FwUILoading.isShowingDialog()) {
                        FwUILoading.showDialog(BaseApplication.getInstance(), myFavoriteInfo.ScriptName, false, type);
                    }
                    break;
                case MSG_LOADING_UI://显示loading
                    LogUtils.logError("DecompressionZipService MSG_LOADING_UI");
                    if (PreferenceHelp.isOpenFloat(DecompressionZipService.this)) {
                        if (!FwUILoading.isShowingDialog()) {
                            // The loading dialog depends on the floating-window preference, but
                            // the HideActivityEvent below is posted regardless.
                            FwUILoading.showDialog(BaseApplication.getInstance(), myFavoriteInfo.ScriptName, true, 0);
                        }
                    }
                    EventBus.getDefault().post(new Event.HideActivityEvent(true));
                    break;
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logError("DecompressionZipService onStartCommand");
        // A null Intent starts no work and only the default result is returned.
        if (intent != null) {
            // Sent before the thread starts, so the loading message sits ahead of any result
            // message in the main queue.
            mHandler.obtainMessage(MSG_LOADING_UI).sendToTarget();
            final String saveZipFile = intent.getStringExtra("local_save_zipfile_path");
            int typeFrom = intent.getIntExtra("fwui_type_from", 0);
            // Example: fwui_type_from 3 gives type 1; a missing extra (0) or any other value gives
            // type 2.
            if (typeFrom == 3) {
                type = 1;
            } else {
                type = 2;
            }
            myFavoriteInfo = intent.getParcelableExtra(DownloadScriptSuccessReceive.class.getCanonicalName());
            // Creates the root script folder if it is missing; mkdir makes only the last level.
            File folderFileZip = new File(PathUtil.getFengWoScriptZip("Script"));//根目录
            if (!folderFileZip.exists()) {
                folderFileZip.mkdir();
            }
            // Each script unpacks into its own subfolder named by the MD5 of ScriptPath, so the
            // same script reuses one folder and mkdir does nothing if it exists.
            final File file = new File(folderFileZip, MD5Util.MD5(myFavoriteInfo.ScriptPath));
            file.mkdir();
            // Unzipping and parsing run off the main thread; results return only through mHandler.
            new Thread() {
                @Override
                public void run() {
                    try {
                        File[] unzip = Util.unzip(new File(saveZipFile), file.getAbsolutePath(), null);
                        // Only the first regular file ending in .prop is parsed, and the break
                        // leaves the loop whether or not parsing produced a script.
                        for (File file : unzip) {
                            String name = file.getName();
                            if (file.isFile() && name.endsWith(".prop")) {
                                mFwScript = FwScript.parseFromFile(file);
                                if (mFwScript != null) {
                                    mFwScript.setMyFavoriteInfo(myFavoriteInfo);
                                    // When the script service has VIP script info, decode uses its
                                    // IsEncrypt flag and NewEncryptKey; otherwise decode is given
                                    // the favorite entry.
                                    SZScriptInfo vipInfo = BaseApplication.getInstance().getScriptService().getVipInfo().ScriptInfo;
                                    LogUtils.logError("DecompressionZipService szScriptInfo = " + vipInfo);
                                    if (vipInfo != null) {
                                        mFwScript.decode(vipInfo.IsEncrypt, vipInfo.NewEncryptKey);
                                    } else {
                                        mFwScript.decode(myFavoriteInfo);
                                    }
                                }
                                break;
                            }
                        }
                        // A null mFwScript, for example from an archive with no .prop file, is
                        // reported as failure.
                        mHandler.obtainMessage(mFwScript != null ? MSG_UNZIP_SUCCESS : MSG_UNZIP_FAILURE).sendToTarget();
                    } catch (ZipException e) {
                        // Only ZipException is caught, and it becomes a failure message.
                        e.printStackTrace();
                        mHandler.obtainMessage(MSG_UNZIP_FAILURE).sendToTarget();
                    }
                }
            }.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages so no dialog is shown after the service is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
