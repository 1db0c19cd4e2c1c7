/*
 * Downloads an APK from the URL in the start intent into the find-app directory under a fixed file
 * name, then hands the finished file to the package installer. A notification whose progress bar
 * follows the download is shown meanwhile. The notification builder and manager are created in
 * onStartCommand before the download begins, and the download callbacks use them later. Success
 * and failure both post the same counter event, cancel the notification and stop the service.
 */
package com.zalrezo.mobileanjian.vip.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import app.event.ActionEvents;
import app.network.config.HttpUtilsHolder;
import app.util2.PathUtils;
import app.util2.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

public class DownloadApkService extends Service {

    public static final String APK_FILE_NAME = "ydxjl.apk";
    public static final String EXTRA_APK_URL = "games_apk_url";
    public static final String EXTRA_START_DOWNLOAD_MSG = "start_download_msg";

    /**
     * Copied from the start-message extra on each start: when false, onStart shows a toast, and
     * when true it stays silent.
     */
    public boolean showStartMessage = false;

    public static final int NOTIFICATION_ID = 20170527;

    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent, this stops the service for this start id and returns START_NOT_STICKY so
        // the system does not recreate it.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String apkUrl = intent.getStringExtra(EXTRA_APK_URL);
        showStartMessage = intent.getBooleanExtra(EXTRA_START_DOWNLOAD_MSG, false);
        // Must run before downloadApk, because every download callback uses notificationBuilder
        // and notificationManager.
        initNotification();
        downloadApk(apkUrl, APK_FILE_NAME);
        return super.onStartCommand(intent, flags, startId);
    }

    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle(getString(R.string.find_down))
                .setContentText(getString(R.string.find_down_start))
                .setSmallIcon(R.drawable.logo);
    }

    private void downloadApk(String apkUrl, String apkName) {
        // Every download targets the same path, the find-app directory plus APK_FILE_NAME.
        final File apkFile = new File(PathUtils.getFindAppDir(), apkName);
        HttpUtilsHolder.getHttpUtils(this).download(apkUrl, apkFile.getAbsolutePath(), new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
                if (!showStartMessage) {
                    ToastUtil.showToast(DownloadApkService.this, getString(R.string.find_down_start));
                }
                // Shows a determinate bar at 0 of 100 before any bytes arrive.
                notificationBuilder.setProgress(100, 0, false);
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                EventBus.getDefault().post(new ActionEvents.CounterEvent(1010));
                notificationBuilder.setProgress(100, 100, false);
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                // The install is requested first, then the notification is cancelled and the
                // service stops.
                PackageUtils.installApk(DownloadApkService.this, apkFile);
                notificationManager.cancel(NOTIFICATION_ID);
                stopSelf();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                EventBus.getDefault().post(new ActionEvents.CounterEvent(1010));
                notificationManager.cancel(NOTIFICATION_ID);
                stopSelf();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // An unknown or zero total would make the percentage divide by zero, so such
                // updates are skipped.
                if (total <= 0) {
                    return;
                }
                // Multiplying in long before dividing keeps the percentage exact for large files:
                // 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                int percent = (int) (100L * current / total);
                notificationBuilder.setProgress(100, percent, false);
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            }
        });
    }
}
