package com.zalrezo.mobileanjian.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalrezo.mobileanjian.net.DownloadManagerWrapper;

/**
 * Starts the download that DownloadManagerWrapper was last given.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadManagerWrapper.getInstance().addDownloadRequest();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
