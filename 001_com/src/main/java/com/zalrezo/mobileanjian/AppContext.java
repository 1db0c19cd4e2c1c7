/*
 * Sets up the whole process at start: crash handling, silenced logging, the connection layer with
 * this object as its UI-preview callback, a key listener that toggles script running, and custom
 * push-message handling. An activity lifecycle hook keeps isHaveActivity up to date. The push
 * click handler reads that flag. When MainActivity is live, it passes RADIO_COUNT to the
 * registered OnDataPassActivity. Otherwise it launches MainActivity with the same value as the
 * "findScript" extra. Other code can also ask this object to hold the screen on or to start the
 * floating window service.
 */
package com.zalrezo.mobileanjian;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.activity.PreviewUIActivity;
import com.zalrezo.mobileanjian.connection.interfaces.ConnectionStub;
import com.zalrezo.mobileanjian.connection.interfaces.OnPreviewCallback;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.ipc.interfaces.OnKeyEventListener;
import com.zalrezo.mobileanjian.ipc.stuff.AppAttr;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.service.FloatWindowService;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.io.File;

public class AppContext extends Application implements OnPreviewCallback {

    /**
     * Receivers get 100 on either click path: as the callback argument when MainActivity is live,
     * or as the "findScript" extra when MainActivity is launched.
     */
    private static final int RADIO_COUNT = 100;
    private static PushAgent mPushAgent;
    /**
     * Only one listener is held, and a later setOnDataPassActivity call replaces it. It may be
     * null, which the click handler checks.
     */
    private OnDataPassActivity onDataPassActivity;
    /**
     * Rewritten on every activity creation. It is true only while the most recently created
     * activity is MainActivity and that MainActivity has not been destroyed.
     */
    private boolean isHaveActivity;
    /**
     * Created lazily on the first setKeepScreenOn call and kept for the life of the process.
     */
    private PowerManager.WakeLock keepScreenLock;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the rest of the setup so that every activity created from now on
        // updates isHaveActivity.
        registerActivityLifecycleCallbacks();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        MobclickAgent.openActivityDurationTrack(false);
        // LogLevel.NONE silences Logger, so the Logger.e calls in this class produce no output.
        Logger.init(getString(R.string.quick_macro)).setLogLevel(LogLevel.NONE);
        AppAttr.setAppName(getString(R.string.quick_macro));
        // Passing this as the preview callback routes preview requests from the connection layer
        // to onUiPreview below.
        ConnectionStub.init(this, this, null);
        MqAgent.getInstance().setOnKeyEventListener(new OnKeyEventListener() {
            @Override
            public void onKeyEvent(int action) {
                // Only action code 114 does anything, and only while the hotkey preference is on.
                // The preference counts as on when it has never been set.
                if (action == 114 && PreferenceManager.getDefaultSharedPreferences(AppContext.this).getBoolean(AppContext.this.getString(R.string.preference_hotkey), true)) {
                    //startOrStop
                    if (MqAgent.getInstance().isRunningScript()) {
                        // Each press flips the state: a running script is stopped, otherwise
                        // runScript starts one.
                        MqAgent.getInstance().stopScript();
                    } else {
                        MqAgent.getInstance().runScript();
                    }
                }
            }
        });
        initYouMeng();
    }

    /**
     * Replaces the push agent's default message and notification-click handlers with the two built
     * here.
     */
    private void initYouMeng() {
        mPushAgent = PushAgent.getInstance(getApplicationContext());
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Notification mNotification;
                // Builder id 0 gets the custom notifaction_layout view. Every other id falls back
                // to the SDK's default notification.
                switch (msg.builder_id) {
                    case 0:
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notifaction_layout);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, msg));
                        builder.setContent(myNotificationView)
                                .setContentTitle(msg.title)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setLargeIcon(getLargeIcon(context, msg))
                                .setContentText(msg.text)
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);
                        mNotification = builder.build();
                        // The built notification's content view is set to the custom RemoteViews,
                        // so it shows the title, text and large icon filled in above.
                        mNotification.contentView = myNotificationView;
                        break;
                    default:
                        mNotification = super.getNotification(context, msg);
                        break;
                }
                return mNotification;

            }
        };


        UmengNotificationClickHandler noticationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // The custom payload is only logged; it does not affect which branch runs below.
                Logger.e("uMessage.custom:" + uMessage.custom);
                // MainActivity is live, so the value goes to the listener instead of a new launch.
                // With no listener registered, the click does nothing.
                if (isHaveActivity) {
                    if (onDataPassActivity != null) {
                        onDataPassActivity.onDataPassValue(RADIO_COUNT);
                    }
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    // NEW_TASK is required because startActivity is called from the Application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("findScript", RADIO_COUNT);
                    Logger.e("findScript----->>>" + RADIO_COUNT);
                    AppContext.this.startActivity(intent);
                }

            }
        };
        //使用自定义的消息处理和通知点击处理
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setNotificationClickHandler(noticationClickHandler);
    }

    public void setOnDataPassActivity(OnDataPassActivity onDataPassActivity) {
        this.onDataPassActivity = onDataPassActivity;
    }

    /**
     * Builds a Script from propFile, id and title, then opens PreviewUIActivity with it parcelled
     * under the Script class's canonical name, the key that activity reads.
     */
    @Override
    public void onUiPreview(File uiFile, File propFile, String title, String id, String info,
                            boolean msg6, boolean msg7) {
        Logger.e("onUiPreview");
        Script script = new Script();
        script.setPROPFile(propFile);
        script.setId(id);
        script.setName(title);
        Intent intent = new Intent(this, PreviewUIActivity.class);
        intent.putExtra(Script.class.getCanonicalName(), script);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** Keeps the screen lit (a held screen wake lock) while on, lets it turn off again when off. */
    public void setKeepScreenOn(boolean on) {
        if (keepScreenLock == null) {
            keepScreenLock = ((PowerManager) getSystemService(POWER_SERVICE))
                    .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "app:keepscreen");
            // With reference counting off, one release() undoes any number of acquire() calls, so
            // repeated setKeepScreenOn(true) calls need only one false.
            keepScreenLock.setReferenceCounted(false);
        }
        if (on) {
            keepScreenLock.acquire();
        } else {
            keepScreenLock.release();
        }
    }

    /** A script that the PC runs gets the floating window, as one started on the phone does. */
    public void pcRunScript() {
        // Starting a service that is already running delivers another start command rather than
        // creating a second instance.
        startService(new Intent(this, FloatWindowService.class));
    }

    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Logger.e("activity.getClass().getCanonicalName() " + activity.getClass().getSimpleName());
                // Matching is by simple class name. Creating any other activity clears the flag,
                // so opening a screen over MainActivity turns it false while MainActivity still
                // exists.
                if (activity.getClass().getSimpleName().equals("MainActivity")) {
                    isHaveActivity = true;
                    Logger.e("isHaveActivity=" + isHaveActivity);
                } else {
                    isHaveActivity = false;
                    Logger.e("isHaveActivity=" + isHaveActivity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only MainActivity's destruction clears the flag. Destroying any other activity
                // leaves it unchanged.
                if (activity.getClass().getSimpleName().equals("MainActivity")) {
                    isHaveActivity = false;
                }

            }
        });
    }

    /**
     * Callback through which the push click handler passes RADIO_COUNT to a live MainActivity
     * instead of relaunching it.
     */
    public interface OnDataPassActivity {
        void onDataPassValue(int radioCount);
    }
}
