package com.zalrezo.mobileanjian.vip.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.zalrezo.mobileanjian.Global;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.dialog.HotKeyDialog;
import com.zalrezo.mobileanjian.floatview.FloatViewToolBar;
import com.zalrezo.mobileanjian.util.PathUtils;
import com.zalrezo.mobileanjian.activity.PreviewUIActivity;
import com.zalrezo.mobileanjian.connection.helper.OcrExLibraryZipHelper;
import com.zalrezo.mobileanjian.connection.interfaces.ConnectionStub;
import com.zalrezo.mobileanjian.connection.interfaces.OnPreviewCallback;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.mobileanjian.entity.User;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.ipc.uip.UipHelper;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.manager.EvroTiaManager;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.manager.UMManager;
import com.zalrezo.mobileanjian.vip.service.ScriptService;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.recordscripts.constant.CommonConstants;
import com.zalrezo.recordscripts.thread.RecordThread;

import de.greenrobot.event.EventBus;

import app.cloud.api.ServerConfig;
import app.crypto.prefs.AppSpUtils;
import app.debug.remote.PcStatusReporter;
import app.event.ActionEvents;
import app.util2.ToastUtil;

import java.io.File;

/**
 * The app's one Application: holds the state that screens, services and helpers share.
 */
public class BaseApplication extends Application implements OnPreviewCallback {

    /** The app's version, read at start-up; every request carries it. */
    public static String versionName;
    public static int versionCode;

    /** The screen that a running script returns to; set by the run screens and the float service. */
    public static Class homeResultClass;

    private static BaseApplication instance;

    /** True on an emulator (set at start-up): plugins and the root-free mode stay off there. */
    public boolean isEmulator;

    /** The current screen orientation, kept up to date for the floating dialogs. */
    public int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Set when the overlay-permission settings were opened from a dialog, so the find page checks
     * the permission once when it resumes.
     */
    public boolean isOpenMiUIDialog;

    /** Set when a start-up request of the partner (fw) data failed. */
    public boolean isErrorReqInFw;

    /** Local game pairs (json) matched by FwLocalDataMatchService, and whether that match has finished. */
    public String fwLocalData;
    public boolean isCompletePairsData;

    private RequestQueue mRequestQueue;
    private String channel;
    private boolean lastPreviewOk;
    private boolean lastPreviewViewAdded;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtil.enabled = true;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        // The cloud-phone module's global store throws on every read until it is given its prefs.
        AppSpUtils.getInstance().init(getSharedPreferences("app_sp", MODE_PRIVATE));
        // Nothing else creates the run-history, download and auto-run tables.
        DatabaseHelper.getHelper(this).insertOtherTable();
        new ImageLoaderManager().initImageConfiguration(this);
        // The OCR library check reads storage permissions through the context it is given here.
        OcrExLibraryZipHelper.get().init(this);
        initHotkeyToggle();
        initParams();
        // The update check, analytics channel and splash read the package mode it sets.
        EvroTiaManager.getInstance().init();
        UMManager.getInstance().initUMAnalytics(this);
        UMManager.getInstance().initUMPush(this);
        // The registration-code requests of shared scripts are built on this host.
        ServerConfig.setHost(getString(R.string.tool_script_host));
        ConnectionStub.init(this, this, null);
        bindScriptService();
        // MainActivity reports the remote-debugging heartbeat through it from the first event on.
        PcStatusReporter.getInstance().setContext(this);
    }

    /** The app-wide values the main screen relies on: the global context and the display. */
    public void initParams() {
        Global.setApplication(this);
        initDisplay();
        // The older recorder screens and their file helper read their folders from these; their
        // recordings go where the script library lists recordings.
        CommonConstants.PATH_RECORDED = app.util2.PathUtils.getRecordDir();
        CommonConstants.PATH_APPDIRECTORY = PathUtils.getMobileAnjianPath();
        CommonConstants.PATH_MQTEMP = PathUtils.getMobileAnjianMQTempPath();
        CommonConstants.PATH_MOBILEANJIAN_SCRIPT = PathUtils.getMobileAnjianScriptPath();
    }

    private ScriptService scriptService;

    private final ServiceConnection scriptConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A host that connects without the service's binder leaves it unbound.
            if (service instanceof ScriptService.LocalBinder) {
                scriptService = ((ScriptService.LocalBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            scriptService = null;
        }
    };

    /** Binds the partner script runner; getScriptService hands it out once it is connected. */
    public void bindScriptService() {
        bindService(new Intent(this, ScriptService.class), scriptConnection, BIND_AUTO_CREATE);
    }

    /** The bound partner script runner, or null until it is connected. */
    public ScriptService getScriptService() {
        return scriptService;
    }

    /**
     * A UI that the PC helper sends is previewed as the older AppContext did it: the panel of the
     * UI file sent, whose name (Name(id).ui) gives the script id.
     */
    @Override
    public void onUiPreview(File uiFile, File propFile, String title, String id, String info,
                            boolean msg6, boolean msg7) {
        com.zalrezo.mobileanjian.models.Script script = new com.zalrezo.mobileanjian.models.Script();
        script.setPROPFile(propFile);
        script.setId(uiFile.getName().substring(uiFile.getName().lastIndexOf('(') + 1, uiFile.getName().lastIndexOf(')')));
        script.setName(title);
        Intent intent = new Intent(this, PreviewUIActivity.class);
        intent.putExtra(com.zalrezo.mobileanjian.models.Script.class.getCanonicalName(), script);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private View bigFloat;
    private View smallFloat;

    /**
     * The answer page of a game, in a large floating window over the game; its button folds it
     * into a small floating button that opens it again.
     */
    public void showBigFloat(String url) {
        removeBigAndSmallFloat();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        LinearLayout big = new LinearLayout(this);
        big.setOrientation(LinearLayout.VERTICAL);
        Button fold = new Button(this);
        fold.setText(R.string.float_answer_fold);
        WebView web = new WebView(this);
        web.loadUrl(url);
        big.addView(fold);
        big.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button open = new Button(this);
        open.setText(R.string.float_answer_open);
        fold.setOnClickListener(v -> {
            big.setVisibility(View.GONE);
            open.setVisibility(View.VISIBLE);
        });
        open.setOnClickListener(v -> {
            open.setVisibility(View.GONE);
            big.setVisibility(View.VISIBLE);
        });
        open.setVisibility(View.GONE);
        wm.addView(big, floatParams(WindowManager.LayoutParams.MATCH_PARENT, display.getHeight() / 2));
        wm.addView(open, floatParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        bigFloat = big;
        smallFloat = open;
    }

    /** Removes the answer page's floating windows, big and small, if they are shown. */
    public void removeBigAndSmallFloat() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        for (View v : new View[]{bigFloat, smallFloat}) {
            if (v != null && v.getParent() != null) {
                wm.removeView(v);
            }
        }
        bigFloat = null;
        smallFloat = null;
    }

    private static WindowManager.LayoutParams floatParams(int width, int height) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        return lp;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenOrientation = newConfig.orientation;
        // The partner floats and dialogs lay themselves out again on these (the newer ones take it
        // as EventIdEvent, whose id none of them reads).
        EventBus.getDefault().post(new Event.ScreenChangeEvent(newConfig.orientation));
        EventBus.getDefault().post(new ActionEvents.EventIdEvent());
    }

    public synchronized RequestQueue getmRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Whether the last PC UI preview was shown; the preview screens reset it when they open.
     */
    public void setLastPreviewOk(boolean lastPreviewOk) {
        this.lastPreviewOk = lastPreviewOk;
    }

    public void setLastPreviewViewAdded(boolean lastPreviewViewAdded) {
        this.lastPreviewViewAdded = lastPreviewViewAdded;
    }

    /** The kernel version, sent with a temporary-root request. */
    public String getLinuxCore_Ver() {
        return System.getProperty("os.version");
    }

    public boolean isMqRunnerStarted() {
        return MqRunner.getInstance().isScriptStarted();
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
        MobclickAgent.onKillProcess(this);
        Process.killProcess(Process.myPid());
    }

    /** Starts the service that a PC helper on the same network finds and connects to. */
    public void startConnectionStub() {
        ConnectionStub.startService(this);
    }

    /**
     * The volume-key hotkey, handed on from the older AppContext: action 114 starts the script,
     * or stops it while it runs, unless the hotkey preference is off (it defaults to on).
     */
    public void initHotkeyToggle() {
        MqAgent.getInstance().setOnKeyEventListener(action -> {
            if (action == 114 && PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean(getString(R.string.preference_hotkey), true)) {
                MqAgent agent = MqAgent.getInstance();
                if (agent.isRunningScript()) {
                    agent.stopScript();
                } else {
                    agent.runScript();
                }
            }
        });
    }

    /** The script that the older script screens (new, save, info, options) work on. */
    public Script mScript;

    private User user;

    /** How often the floating toolbar runs the loaded script: 0 repeats it, 1 runs it once. */
    public int repeatCount;
    /** Set when a recording (not a script) was loaded for the floating toolbar. */
    public boolean isRecordLoad;
    /** Set when the options screen was opened from the floating script list. */
    public boolean isFloatViewScriptList;
    /** The open script options screen, closed when another script is picked from the floating list. */
    public Activity uiActivity;
    /** The older recorder screen's last recording (script text) and the recorder that fills it. */
    public StringBuffer mqBuffer = new StringBuffer();
    public RecordThread inputUtility;

    /**
     * Leaves the app for the home screen once a script or recording is loaded, so that it runs
     * from the floating toolbar over other apps.
     */
    public void jumpToHome(Activity activity) {
        // The older screens go home once a script is loaded; the floating toolbar runs it from there
        // unless the hotkey settings turned it off.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(HotKeyDialog.PREFERENCES_CHECKBOX_FLOATVIEW, true)) {
            if (floatViewToolBar == null) {
                FloatViewToolBar toolBar = new FloatViewToolBar(this);
                ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(toolBar, toolBar.getLayoutParams());
                floatViewToolBar = toolBar;
            }
            floatViewToolBar.setVisibility(View.VISIBLE);
        }
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }

    /** The account of the older screens. */
    public User getAppUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /** The floating toolbar (a floatview.FloatViewToolBar) while it is shown; the script list hides it. */
    public View floatViewToolBar;

    /** The default display; the floating toolbar tells the engine its rotation before a run. */
    public Display display;

    /** Fills display; initParams calls it. */
    public void initDisplay() {
        display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * The loaded script as the floating toolbar runs it: the script screens compile it to the
     * default lc path, and repeatCount says how often it runs.
     */
    public Script4Run getScript4Run() {
        Script4Run script4Run = new Script4Run(
                Script4Run.DEFAULT_LC_FILEPATH,
                mScript == null ? null : mScript.getATCFile().getAbsolutePath(),
                mScript == null ? null : mScript.getUIConfigFile().getAbsolutePath());
        script4Run.setRepeat(repeatCount);
        return script4Run;
    }

    /** The script UI (uip) builder of the running screens; MainActivity creates it. */
    public UipHelper mUipHelper;
}
