/*
 * Unzips a script archive named by a start intent into the app's Script folder on a worker thread
 * and reports the outcome through the event bus. Each start posts a check event, and the worker
 * posts a sync event only when unzipping succeeds. It then asks the service to stop whether or not
 * unzipping succeeded. The posts and the stop all go through messageHandler, so they run on the
 * main thread.
 */
package com.zalrezo.mobileanjian.vip.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import app.event.ActionEvents;
import app.util2.PathUtils;
import app.util2.ZipUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 *DecompressionZip启动服务
 */

public class DecompressionZipService extends Service {

    public static final int MSG_STOP_SELF = 3;
    public static final int MSG_COMPLETE = 4;
    public static final int MSG_START = 5;

    /**
     * Set on each start to 1 when fwui_type_from is 3 and to 2 otherwise, including when the extra
     * is absent and defaults to 0.
     */
    public int sourceType;

    /**
     * Tied to the main looper, so handleMessage runs on the main thread whichever thread sent the
     * message.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_STOP_SELF:
                    stopSelf();
                    break;
                case MSG_COMPLETE:
                    EventBus.getDefault().post(new ActionEvents.SyncEvent());
                    break;
                case MSG_START:
                    EventBus.getDefault().post(new ActionEvents.CheckEvent(true));
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacks(null);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            messageHandler.obtainMessage(MSG_START).sendToTarget();
            String sdcardUrl = intent.getStringExtra("local_save_zipfile_path");
            int from = intent.getIntExtra("fwui_type_from", 0);
            if (from == 3) {
                sourceType = 1;
            } else {
                sourceType = 2;
            }
            File f = new File(PathUtils.getAppRootChildPath("Script"));
            if (!f.exists()) {
                // mkdir creates only the last folder, so the app root path must already exist for
                // this to succeed.
                f.mkdir();
            }
            // The downloaded script is unpacked into the script folder off the main thread.
            new Thread(() -> {
                if (sdcardUrl != null && ZipUtils.unzipFile(new File(sdcardUrl), f)) {
                    messageHandler.obtainMessage(MSG_COMPLETE).sendToTarget();
                }
                messageHandler.obtainMessage(MSG_STOP_SELF).sendToTarget();
            }).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
