/*
 * Foreground service that drives the floating script UI. onCreate posts an ongoing notification
 * through startForeground, initialises FloatViewManager and ScripDateManager, and computes the
 * drag point height. Each start command reads an integer flag from the Intent and does one of
 * three things: it passes script and app data to ScripDateManager, stops the service, or asks
 * ScriptRunHelp to initialise the script. The two start flags do the same work and differ only in
 * the static RUN_TYPE they set. Configuration changes go to the float view and float point
 * managers and are then broadcast on EventBus.
 */
package com.zalrezo.mobileanjian.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.zalrezo.core.utils.debug.Log;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatPointManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

/**
 * 控制脚本悬浮窗的前台服务
 */
public class FloatService extends Service {

    /**
     * Values for the KEY_SERVICE_FLAG extra; a missing extra is read as VALUE_START_SCRIPT.
     */
    public static final int VALUE_START_SCRIPT = 1;
    public static final int VALUE_STOP = 2;
    public static final int VALUE_INIT_SCRIPT = 3;
    public static final int VALUE_START_SCRIPT_MQE = 4;
    public static final int VALUE_DISPLAY_FLOAT = 0x00000010;
    /**
     * Intent extra keys; KEY_HOME_ACTIVITY carries a Class object that becomes the home result
     * class.
     */
    public static final String KEY_SERVICE_FLAG = "key_service_flag";
    public static final String ACTION = "com.zalrezo.mobileanjian.service.FloatService";
    public static final String KEY_HOME_ACTIVITY = "key_home_activity";
    /**
     * 0 按照时间脚本执行方式,默认 1 按照MQE直接探测执行方式
     */
    public static int RUN_TYPE = 0;
    /**
     * Fixed notification id passed to startForeground.
     */
    private static final int NOTIFY_FAKEPLAYER_ID = 201510281;
    /**
     * Drag point height in pixels, set from 59dp on every onCreate and readable by other classes
     * as a public static.
     */
    public static int dragPointH;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When present, the same Class is stored in two static fields, so BaseApplication and
        // FwScriptInfoManager hold the same value.
        Serializable resultReceiver = intent.getSerializableExtra(KEY_HOME_ACTIVITY);
        if (resultReceiver != null) {
            BaseApplication.homeResultClass = (Class) resultReceiver;
            FwScriptInfoManager.RecordAppResultClass = (Class) resultReceiver;
        }
        // Example: an Intent without the flag starts a script with RUN_TYPE 0, flag 4 does the
        // same work with RUN_TYPE 1, and any value without a case does nothing.
        int flag = intent.getIntExtra(KEY_SERVICE_FLAG, VALUE_START_SCRIPT);
        switch (flag) {
            case VALUE_START_SCRIPT://启动脚本
                RUN_TYPE = 0;
                startFloat(intent);
                break;
            case VALUE_STOP:
                stopSelf();
                break;
            case VALUE_INIT_SCRIPT://脚本开始执行
                ScriptRunHelp.getInstance().initScript(this);
                break;
            case VALUE_START_SCRIPT_MQE://MQE直接启动脚本
                RUN_TYPE = 1;
                startFloat(intent);
                break;
        }

        // START_NOT_STICKY: after the process is killed, the service is not recreated until a new
        // start command arrives.
        return Service.START_NOT_STICKY;
    }

    /**
     * Both extras are Serializable values keyed by their class names; if an extra is absent, null
     * is passed on to ScripDateManager unchanged.
     */
    private void startFloat(Intent intent) {
        ScriptTempInfo scriptInfo = (ScriptTempInfo) intent.getSerializableExtra(ScriptTempInfo.class.getName());
        MyApp data = (MyApp) intent.getSerializableExtra(MyApp.class.getName());
        ScripDateManager.getInstance().onCreate(scriptInfo,data);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification is posted first, so the service is already in the foreground before the
        // managers set up floating views.
        initNotification();
        FloatViewManager.getInstance().init(this);
        ScripDateManager.getInstance().init(this);
        // Example: on a screen with density 2.0, 59dp converts to about 118 pixels.
        dragPointH = ScreenUtil.dip2px(getApplicationContext(), 59);
    }

    /**
     * 初始化通知栏
     */
    private void initNotification() {
        // ACTION_MAIN with CATEGORY_LAUNCHER makes a notification tap open MainActivity as a
        // launcher tap would.
        Intent intentNotification = new Intent(this, MainActivity.class);
        intentNotification.setAction(Intent.ACTION_MAIN);
        intentNotification.addCategory(Intent.CATEGORY_LAUNCHER);
        intentNotification.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 take this
        // Intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentNotification,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.logo);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo));
        builder.setAutoCancel(false);
        builder.setContentTitle(getString(R.string.app_my_name));
        builder.setContentText("正在运行");
        Notification notification = builder.build();
        // The assignment replaces the flags set by the builder; the no-clear and foreground flags
        // are then OR'ed onto the ongoing flag.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // 不可被用户清除
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;
        // 标签在前台
        notification.flags = notification.flags | Notification.FLAG_FOREGROUND_SERVICE;
        startForeground(NOTIFY_FAKEPLAYER_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(FloatService.class.getSimpleName(), "onDestory");
        // Float views are torn down after the framework's own onDestroy has run.
        FloatViewManager.getInstance().onDestory();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        FloatViewManager.getInstance().onConfigurationChanged(newConfig);
        FloatPointManager.getInstance().configurationChangePosition(this, newConfig.orientation);
        EventBus.getDefault().post(new Event.onConfigurationChangedEvent());
        super.onConfigurationChanged(newConfig);
    }
}
