/*
 * Runs as a foreground Android service that hosts two listeners, a UdpServer and a TCP
 * ConnectionServer. onCreate posts the foreground notification first, then initializes
 * BaseContext, starts the UDP listener and then the TCP server, and clears the temp directory.
 * Later start intents carry an int action under ServiceConstants.SERVICE_ACT, which onStartCommand
 * maps to accepting or closing the current TCP client. onDestroy stops the TCP server and quits
 * the UDP listener. onBind returns null, so the service is driven only through start intents.
 */
package com.zalrezo.mobileanjian.connection.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;

import com.zalrezo.mobileanjian.connection.R;
import com.zalrezo.mobileanjian.connection.socket.ConnectionServer;
import com.zalrezo.mobileanjian.connection.socket.UdpServer;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.util.FileUtils;

import app.storage.StoragePaths;

/**
 * 服务类
 */

public class ConnectionService extends Service {


    public static final String TAG = ConnectionService.class.getSimpleName();

    public static final int NOTIFY_FAKEPLAYER_ID = 20150512;

    public ConnectionServer mServer;

    public UdpServer mUdpServer = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SlLog.i(TAG, "onCreate --- 1");
        // The notification goes up before anything else, because a service launched with
        // startForegroundService must call startForeground promptly or the system stops it.
        createRecordingNotification();
        SlLog.i(TAG, "onCreate --- 2");
        // BaseContext is set up before either server is built; ConnectionServer binds
        // ServiceConstants.SERVER_PORT, and ServiceConstants reads that port from BaseContext when
        // the class first loads.
        BaseContext.init(this);
        SlLog.i(TAG, "onCreate --- 3");
        startUdpServer();
        SlLog.i(TAG, "onCreate --- 4");
        startServer();
        SlLog.i(TAG, "onCreate --- 5");
        // Temporary files are deleted each time the service is created, after both listeners have
        // been started.
        FileUtils.recursionDeleteFiles(StoragePaths.getTempDir());
        SlLog.i(TAG, "onCreate --- 6");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SlLog.i(TAG, "onDestroy ---- 1");
        // stopServer runs before mServer is cleared because it dereferences mServer; it closes the
        // server socket so the accept loop ends.
        stopServer();
        mServer = null;
        if (mUdpServer != null) {
            mUdpServer.quit();
        }
        SlLog.i(TAG, "onDestroy ---- 2");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SlLog.i(TAG, "onStartCommand --- 1");
        // notification stays null if createRecordingNotification caught a resource error before
        // building it; otherwise each start command re-posts it under the same id as
        // NOTIFY_FAKEPLAYER_ID.
        if (notification != null) {
            SlLog.i(TAG, "onStartCommand --- startForeground");
            startForeground(20150512, notification);
        }

        // With START_STICKY the system may restart the service with a null intent, so the action
        // is read only when an intent is present.
        if (intent != null) {

            // A missing extra yields NOTHING, which matches no case and leaves the connection as
            // it is; START_SERVER is also a no-op because onCreate has already started the
            // servers.
            int what = intent.getIntExtra(ServiceConstants.SERVICE_ACT, ServiceConstants.NOTHING);
            SlLog.i(TAG, "onStartCommand ---- 2 ---- what:" + what);
            switch (what) {
                case ServiceConstants.START_SERVER: {
                    //已经是启动的，就不需要在启动了
                    break;
                }
                case ServiceConstants.ACCEPT_WIFI_CONNECT: {
                    mServer.acceptClient();
                    break;
                }

                case ServiceConstants.REFUSE_WIFI_CONNECT:
                // Refusing a pending Wi-Fi connection and disconnecting both close the current
                // client.
                case ServiceConstants.DISCONNECT: {
                    mServer.refuseClient();
                    break;
                }
            }
        }
        SlLog.i(TAG, "onStartCommand ---- 3");
        return START_STICKY;
    }

    public Notification notification = null;

    /**
     * 屏幕录像通知
     */

    private void createRecordingNotification() {
        try {
            SlLog.i(TAG, "createRecordingNotification --- 1");
            Notification.Builder builder;
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // A channel is created only when the device and the app's target SDK are both at API
            // 26 or higher. Otherwise, or if the NotificationManager is missing, the builder
            // without a channel is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationContext().getApplicationInfo().targetSdkVersion >= 26) {
                SlLog.i(TAG, "createRecordingNotification --- 2");
                NotificationChannel notificationChannel = new NotificationChannel("createRecordingNotification", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
                if (nm != null) {
                    SlLog.i(TAG, "createRecordingNotification --- 3");
                    nm.createNotificationChannel(notificationChannel);
                    builder = new Notification.Builder(this, "createRecordingNotification");
                } else {
                    SlLog.i(TAG, "createRecordingNotification --- 4");
                    builder = new Notification.Builder(this);
                }
            } else {
                SlLog.i(TAG, "createRecordingNotification --- 5");
                builder = new Notification.Builder(this);
            }
            builder.setSound(null);
            builder.setSmallIcon(R.mipmap.logo);
            builder.setContentTitle("按键精灵");
            builder.setContentText("防止按键精灵被关闭，请保留该权限");

            //构建通知
            notification = builder.build();
            SlLog.i(TAG, "createRecordingNotification --- 6");
            startForeground(NOTIFY_FAKEPLAYER_ID, notification);
            SlLog.i(TAG, "createRecordingNotification --- 7");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动服务
     */
    private void startServer() {
        // An existing ConnectionServer is reused; its start returns at once if binding the port
        // failed.
        if (mServer == null) {
            mServer = new ConnectionServer();
        }
        mServer.start();
    }


    private void stopServer() {
        mServer.stop();
    }

    private void startUdpServer() {
        // UdpServer is created once with this service as its argument and then told to listen.
        if (mUdpServer == null) {
            mUdpServer = new UdpServer(this);
        }
        mUdpServer.listen();
    }

    public ConnectionServer getServer() {
        return mServer;
    }
}
