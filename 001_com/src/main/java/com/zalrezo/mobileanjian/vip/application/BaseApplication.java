package com.zalrezo.mobileanjian.vip.application;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Application: holds the state that screens, services and helpers share.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private RequestQueue mRequestQueue;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized RequestQueue getmRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    // begin issue 3
    // end issue 3

    // begin issue 4
    /** The current screen orientation, kept up to date for the floating dialogs. */
    public int screenOrientation = android.content.res.Configuration.ORIENTATION_PORTRAIT;

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenOrientation = newConfig.orientation;
    }
    // end issue 4

    // begin issue 5
    /**
     * The screen that the floating window returns to (also declared by issues 5 and 7).
     */
    public static Class homeResultClass;

    /** True on an emulator (also declared by issue 5). */
    public boolean isEmulator;

    /** The current screen orientation, kept up to date for the floating dialogs. */
    public int screenOrientation = android.content.res.Configuration.ORIENTATION_PORTRAIT;

    private String channel;

    /** The install channel read at start-up (also declared by issue 5). */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenOrientation = newConfig.orientation;
    }
    // end issue 4

    // begin issue 5
    /**
     * Set when the overlay-permission settings were opened from a dialog, so the find page checks
     * the permission once when it resumes.
     */
    public boolean isOpenMiUIDialog;

    private boolean lastPreviewOk;
    private boolean lastPreviewViewAdded;

    /**
     * Whether the last PC UI preview was shown; the preview screens reset it when they open.
     */
    public void setLastPreviewOk(boolean lastPreviewOk) {
        this.lastPreviewOk = lastPreviewOk;
    }

    public void setLastPreviewViewAdded(boolean lastPreviewViewAdded) {
        this.lastPreviewViewAdded = lastPreviewViewAdded;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Downloads run as started services (DownloadApkService) and nothing binds one, so there is
     * no binding to release when the main screen stops.
     */
    public void unBindDownloadService() {
    }

    /**
     * Ends the app: the statistics are saved, then the process is killed.
     */
    public void onKillProcess() {
        com.umeng.analytics.MobclickAgent.onKillProcess(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    // end issue 5

    // begin issue 6
    // end issue 6

    // begin issue 7
    /** Local game pairs (json) matched by FwLocalDataMatchService, and whether that match has finished. */
    public String fwLocalData;
    public boolean isCompletePairsData;
    // end issue 7

    // begin issue 8
    /**
     * The older version's volume-key hotkey, handed on from its AppContext: action 114 starts the
     * script, or stops it while it runs, unless the hotkey preference is off (it defaults to on).
     */
    public void initHotkeyToggle() {
        com.zalrezo.mobileanjian.ipc.MqAgent.getInstance().setOnKeyEventListener(action -> {
            if (action == 114 && android.preference.PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean(getString(com.zalrezo.mobileanjian.R.string.preference_hotkey), true)) {
                com.zalrezo.mobileanjian.ipc.MqAgent agent = com.zalrezo.mobileanjian.ipc.MqAgent.getInstance();
                if (agent.isRunningScript()) {
                    agent.stopScript();
                } else {
                    agent.runScript();
                }
            }
        });
    }

    /**
     * The older version's PC UI preview, handed on from its AppContext: the script that the PC
     * sent opens in the preview screen.
     */
    public void previewOlderUi(java.io.File propFile, String id, String title) {
        com.zalrezo.mobileanjian.models.Script script = new com.zalrezo.mobileanjian.models.Script();
        script.setPROPFile(propFile);
        script.setId(id);
        script.setName(title);
        android.content.Intent intent = new android.content.Intent()
                .setClassName(this, "com.zalrezo.mobileanjian.activity.PreviewUIActivity");
        intent.putExtra(com.zalrezo.mobileanjian.models.Script.class.getCanonicalName(), script);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    // end issue 8

    // begin issue 9
    /** Starts the service that a PC helper on the same network finds and connects to. */
    public void startConnectionStub() {
        com.zalrezo.mobileanjian.connection.interfaces.ConnectionStub.startService(this);
    }
    // end issue 9
}
