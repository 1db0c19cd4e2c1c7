/*
 * Keeps a floating overlay on screen as a foreground service. onCreate registers a call-state
 * listener that stops a running script when the phone rings, if the caller-stop preference allows
 * it. onDestroy unregisters that listener and removes the overlay. Each start command builds the
 * FloatingLayout once from the Script extra, attaches it when the floating-window preference
 * allows, and posts the ongoing notification that keeps the service in the foreground.
 */
package com.zalrezo.mobileanjian.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.GuiActivity;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.views.widgets.FloatingLayout;

public class FloatWindowService extends Service{

    private final static int NOTIFICATION_ID = 1;
    private FloatingLayout mFloatingLayout;
    /**
     * Held so onDestroy can unregister the same listener instance.
     */
    private PhoneStateListener callStateListener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so binding returns no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //电话状态
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        callStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING){
                    // Both preferences default to true when unset, so with no caller-stop setting
                    // an incoming call stops the running script.
                    if (MqAgent.getInstance().isRunningScript() &&
                            PreferenceManager.getDefaultSharedPreferences(FloatWindowService.this).
                                    getBoolean(getString(R.string.preference_caller_stop),true)) {
                        MqAgent.getInstance().stopScript();
                    }
                }
            }
        };
        telephonyManager.listen(callStateListener,PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With the default return value below, the system can restart the service with a null
        // intent, and the overlay is then built with a null script.
        createFloating(intent == null ? null : intent.<Script>getParcelableExtra(Script.class.getCanonicalName()));
        initNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        removeFloating();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private void initNotification(){
        Intent intentNotification = new Intent(this, GuiActivity.class);
        intentNotification.setAction(Intent.ACTION_MAIN);
        intentNotification.addCategory(Intent.CATEGORY_LAUNCHER);
        intentNotification.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_UPDATE_CURRENT reuses one PendingIntent for request code 0 and refreshes its
        // extras. The main/launcher intent makes a tap open GuiActivity as the launcher would.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentNotification,PendingIntent.FLAG_UPDATE_CURRENT);
        //使用v4兼容包
        NotificationCompat.Builder build = new NotificationCompat.Builder(this);
        build.setContentIntent(pendingIntent);
        build.setSmallIcon(R.mipmap.launcher);
        build.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.launcher));
        build.setAutoCancel(false);
        build.setContentTitle(getString(R.string.quick_macro));
        build.setContentText("正在运行");

        Notification notification = build.build();
        //防删除
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;

        // This runs on every start command; the fixed id makes each call replace the previous
        // notification rather than add one.
        startForeground(NOTIFICATION_ID,notification);
    }

    private void createFloating(Script script){
        // The layout is built only once, so a later start command's Script is ignored while it
        // exists. It is also built when the floating-window preference is off, just not attached.
        if (mFloatingLayout == null) {
            mFloatingLayout = new FloatingLayout(getApplicationContext(),script);
        }

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.preference_floating_window),true)) {
            // A parent means the view is already in the window manager, so a second addView of the
            // same view is skipped.
            if (mFloatingLayout.getParent() == null) {
                WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                mWindowManager.addView(mFloatingLayout, mFloatingLayout.getLayoutParams());
            }
        }
    }

    private void removeFloating(){
        if (mFloatingLayout != null){
            // isAttachedToWindow exists only from KitKat on, so older versions check for a parent
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                if (mFloatingLayout.isAttachedToWindow()){
                    WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                    mWindowManager.removeView(mFloatingLayout);
                }
            }else {
                if (mFloatingLayout.getParent() != null){
                    WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                    mWindowManager.removeView(mFloatingLayout);
                }
            }
        }
    }

}
