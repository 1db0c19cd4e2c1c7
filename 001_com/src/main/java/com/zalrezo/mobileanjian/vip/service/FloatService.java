/*
 * Runs as a foreground service that owns the floating windows and passes start commands on to the
 * script helpers. onCreate posts the ongoing notification, sets dragPointH, and initializes the
 * float window manager and script manager with this service; onDestroy tears the windows down.
 * Each start command may first record the home activity class. It then branches on the service
 * flag extra: stop, load script info in one of two launch modes, initialize the script engine,
 * apply screen settings, or set the current script id. Orientation changes go to the window and
 * point managers and are announced with a reload event.
 */
package com.zalrezo.mobileanjian.vip.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;

import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;
import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatWindowManager;
import app.script.helper.ScriptManager;
import app.script.helper.ScriptRunHelper;
import com.zalrezo.util.ScreenUtil;

import common.system.FloatServiceFlagChecker;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class FloatService extends Service {
    public static final String EXTRA_SERVICE_FLAG = "key_service_flag";
    public static final String EXTRA_HOME_ACTIVITY = "key_home_activity";
    public static final String FLOAT_SERVICE_NAME = "com.zalrezo.mobileanjian.service.FloatService";
    public static final int FLAG_START = 1;
    public static final int FLAG_STOP = 2;
    public static final int FLAG_ENGINE = 3;
    public static final int FLAG_START_ALT = 4;
    /**
     * Set to 0 by FLAG_START and to 1 by FLAG_START_ALT; being static, it keeps the last value for
     * everything in the process.
     */
    public static int launchMode = 0;
    /** Height of the float bar, by which saved point positions are shifted. */
    public static int dragPointH;
    public static final int NOTIFICATION_ID = 201510281;
    public static final int FLAG_ACTION_16 = 16;
    public static final String TAG = FloatService.class.getSimpleName();

    /**
     * Reads the ScriptTempInfo and MyApp extras, keyed by their class names, and passes both to
     * the script manager; either is null if the sender left it out.
     */
    private void dispatchScriptInfo(Intent intent) {
        ScriptTempInfo scriptTempInfo = (ScriptTempInfo) intent.getSerializableExtra(ScriptTempInfo.class.getName());
        MyApp myApp = (MyApp) intent.getSerializableExtra(MyApp.class.getName());
        ScriptManager.getInstance().init(scriptTempInfo, myApp);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        String logMessage = "onConfigurationChanged FloatService --> " + configuration.orientation;
        // The window manager applies the new configuration before the point manager switches
        // orientation, and the reload event is posted only after both.
        FloatWindowManager.getInstance().applyConfiguration(configuration);
        FloatPointManager.getInstance().setMode(this, configuration.orientation);
        EventBus.getDefault().post(new ActionEvents.ReloadEvent());
        super.onConfigurationChanged(configuration);
    }

    @Override
    @RequiresApi(
            api = Build.VERSION_CODES.O
    )
    public void onCreate() {
        super.onCreate();
        // Runs before any window setup, so the service is already in the foreground when the float
        // windows are created.
        this.startForegroundNotification();
        dragPointH = ScreenUtil.dip2px(getApplicationContext(), 59);
        FloatWindowManager.getInstance().init(this);
        ScriptManager.getInstance().setContext(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatWindowManager.getInstance().destroyAll();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // EXTRA_HOME_ACTIVITY holds the same key as the literal below, so when the extra is
        // present both blocks run and the class is also stored in ScriptRunManager.recordActivity.
        if (intent.getSerializableExtra(EXTRA_HOME_ACTIVITY) != null) {
            BaseApplication.homeResultClass = ( Class) intent.getSerializableExtra(EXTRA_HOME_ACTIVITY);
        }
        Serializable homeActivity = intent.getSerializableExtra("key_home_activity");
        if (homeActivity != null) {
            BaseApplication.homeResultClass = ( Class) homeActivity;
            ScriptRunManager.recordActivity = BaseApplication.homeResultClass;
        }
        // A missing flag extra is treated as FLAG_START.
        int serviceFlag = intent.getIntExtra(EXTRA_SERVICE_FLAG, FLAG_START);
        String logMessage = "onStartCommand --> flag=" + serviceFlag;
        if (serviceFlag == FLAG_STOP) {
            this.stopSelf();
        } else if (serviceFlag == FLAG_START) {
            launchMode = 0;
            this.dispatchScriptInfo(intent);
        } else if (serviceFlag == FLAG_START_ALT) {
            launchMode = 1;
            this.dispatchScriptInfo(intent);
        } else if (serviceFlag == FLAG_ENGINE) {
            ScriptRunHelper.getInstance().init(this.getApplicationContext());
        } else if (serviceFlag != 16 && serviceFlag != 1003) {
            if (serviceFlag == 1010) {
                // The screen setting defaults to 0 when the extra is absent.
                int engineDis = intent.getIntExtra("ENGIN_UPDATE_DIS", 0);
                String engineLogMessage = "FloatService -- > ENGIN_DIS:" + engineDis;
                ScriptRunHelper.getInstance().applyScreenSettings(engineDis);
            } else if (serviceFlag == 1011) {
                String packageKey = intent.getStringExtra("script_setvice_pxkj_pkg_key");
                ScriptManager.getInstance().setCurrentId(packageKey);
            }
        }

        // Returned for every flag, so the system does not recreate the service for these commands
        // if the process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public ComponentName startService(Intent intent) {
        return super.startService(intent);
    }

    @RequiresApi(
            api = 26
    )
    private void startForegroundNotification() {
        // Two paths build the notification. One is channel-based, taken when the checker says to
        // use channels. The other is a compat notification whose tap opens MainActivity as a
        // launcher entry.
        if (FloatServiceFlagChecker.useNotificationChannel()) {
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not fail, so this can run on every
            // onCreate.
            NotificationChannel channel = new NotificationChannel("channel_1", "123", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this, "channel_1");
            builder.setContentTitle(this.getString(R.string.app_my_name));
            builder.setSmallIcon(R.drawable.logo);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo));
            builder.setContentText("正在运行");
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            startForeground(NOTIFICATION_ID, notification);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(2097152);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.drawable.logo);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo));
            builder.setAutoCancel(false);
            builder.setContentTitle(this.getString(R.string.app_my_name));
            builder.setContentText("正在运行");
            Notification notification = builder.build();
            // The first assignment replaces whatever flags build() produced and the next two add
            // to it, so the result is exactly ongoing, no-clear and foreground-service.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;
            notification.flags = notification.flags | Notification.FLAG_FOREGROUND_SERVICE;
            this.startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
