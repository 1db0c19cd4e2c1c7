/*
 * Downloads an APK from the URL in the start intent to a fixed file name, shows a notification
 * progress bar, and starts installation when the download finishes. onStartCommand reads the
 * extras, builds the notification and hands the transfer to XUtilsHttpClient. The request
 * callbacks then drive everything else: onStart and onLoading update one notification, and
 * onSuccess or onFailure post the same EventBus event, cancel the notification and stop the
 * service. The builder and manager fields are shared between onStartCommand and these callbacks.
 */
package com.zalrezo.mobileanjian.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.net.XUtilsHttpClient;
import com.zalrezo.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;

public class DownloadApkService extends Service {

    /**
     * Notification id used by every notify and cancel call, so each progress update replaces the
     * same entry instead of adding a new one.
     */
    private static final int NID = 20170527;
    public static final String GAMES_APK_URL = "games_apk_url";
    /**
     * Every download goes to this one name inside the directory from
     * PathUtil.getMobileanjianFindApp().
     */
    public static final String YDXJL_DOWNLOAD_APK = "ydxjl.apk";
    public static final String DOWNLOAD_START_MESSAGE = "start_download_msg";
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Set from the DOWNLOAD_START_MESSAGE extra on each start; while false, onStart shows a toast.
     */
    private boolean isDisplayToast = false;

    public DownloadApkService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so binding yields no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL, for example when the system restarts a sticky service, so
        // only this start request is stopped.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra(GAMES_APK_URL);
        isDisplayToast = intent.getBooleanExtra(DOWNLOAD_START_MESSAGE, false);
        // The manager and builder are recreated on every start command, and the callbacks of an
        // earlier download read these same fields.
        initNotification();
        downloadApk(url, YDXJL_DOWNLOAD_APK);
        // The superclass picks the restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    private void initNotification() {
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(getString(R.string.find_down))
                .setContentText(getString(R.string.find_down_start))
                .setSmallIcon(R.drawable.logo);
    }

    private void downloadApk(String downloadUrl, String apkName) {
        final File file = new File(PathUtil.getMobileanjianFindApp(), apkName);
        XUtilsHttpClient.getInstence(this).download(downloadUrl, file.getAbsolutePath(),
                new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // The same event is posted on success and failure, so listeners learn that
                        // the download ended either way.
                        EventBus.getDefault().post(new Event.WebPageDownButtonEvent(1010));
                        mBuilder.setProgress(100, 100, false);
                        mNotifyManager.notify(NID, mBuilder.build());
                        // The notification is cancelled right after the install call, so it does
                        // not stay at 100 percent while the installer is open.
                        PackageUtils.installApplicationNormal(DownloadApkService.this, file.getAbsolutePath());
                        mNotifyManager.cancel(NID);
                        stopSelf();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        EventBus.getDefault().post(new Event.WebPageDownButtonEvent(1010));
                        mNotifyManager.cancel(NID);
                        stopSelf();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The toast appears only when the intent did not set
                        // DOWNLOAD_START_MESSAGE to true.
                        if (!isDisplayToast) {
                            ToastUtil.showToast(DownloadApkService.this, getString(R.string.find_down_start));
                        }
                        mBuilder.setProgress(100, 0, false);
                        mNotifyManager.notify(NID, mBuilder.build());
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        // An unknown or zero total would divide by zero, so that update is
                        // skipped.
                        if (total <= 0) {
                            return;
                        }
                        // The math stays in long until the cast, so large files do not overflow:
                        // current 2,500,000 of total 10,000,000 gives 250,000,000 / 10,000,000 =
                        // 25.
                        int p = (int) (100 * current / total);
                        mBuilder.setProgress(100, p, false);
                        mNotifyManager.notify(NID, mBuilder.build());
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is null if the service ends before initNotification runs, for example after
        // a null intent.
        if (mNotifyManager != null) {
            mNotifyManager.cancel(NID);
        }
    }
}
