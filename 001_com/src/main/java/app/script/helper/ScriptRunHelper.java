/*
 * Connects the app's script screens to the shared EngineManager. init registers engineCallback
 * with the engine once. The runScript and compileAndRun paths then build a Script4Run from the
 * current script and pass it to the engine through launchRunScript. The engine calls back to
 * forward app-control requests to ModuleHub, to toggle the paused flag, and to send start and stop
 * notices to the script model, the float windows and the event bus. init must run before start,
 * because start registers the phone-state receiver with the context that init stored.
 */
package app.script.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalrezo.core.receiver.BroadcastReceiver;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.connection.socket.ConnectedPC;
import com.zalrezo.mobileanjian.ipc.rpc.RestartScriptHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptCfgInfo;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptCfgInfoDao;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptCreateWithRunStaticsBean;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.gallelia.moduleva.PXKJApp;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;

import app.evrotia.ui.AppLaunchDialog;
import app.cache.state.ScriptRunManager;
import app.event.ScriptEvents;
import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;
import app.lorrivik.FloatWindowManager;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.library.download.LibraryManager;
import app.module.ModuleHub;
import app.module.cache.GameCache;
import app.module.game.GameEntry;
import app.storage.StoragePaths;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.ui.dialog2.MessageDialog;
import app.ui.dialog4.ScriptSettingDialog2;
import app.ui.toast.BottomToast;
import app.util2.AlertWindowUtil;
import app.util.FileUtils2;
import app.util2.PathUtils;
import app.util2.ToastUtils2;
import engine.mqbridge.manager.ControlCallback;
import engine.mqbridge.manager.EngineManager;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 处理与引擎交互的类
 * 负责启动/暂停/恢复引擎，处理引擎回调
 */
@SuppressLint("StaticFieldLeak")
public class ScriptRunHelper {

    public static final int ERROR_CODE_114 = 114;
    /**
     * showStopResult answers a stop with this state by showing a message dialog with the code and
     * the engine's text.
     */
    public static final int ERROR_CODE_115 = 115;

    public static final String TAG = ScriptRunHelper.class.getSimpleName();
    /**
     * Shared instance, created the first time getInstance is called.
     */
    private static ScriptRunHelper instance;
    /**
     * Set by start and cleared by stop. When it is false, onScriptStarted returns before the
     * float, toast, vibration and report steps, and showStopResult skips the float refresh. It is
     * static, so isRunning can read it without an instance.
     */
    private static boolean running;
    /**
     * Makes init perform the engine setup only once; later init calls only replace the stored
     * context.
     */
    private boolean initialized = false;
    /**
     * Stored by every init call and used for receiver registration, preference checks, toasts and
     * dialogs, so it is null until init has run.
     */
    private Context context;
    /**
     * Chosen in start. DEVELOP skips the float-window refresh on start and stop, and
     * RECORD/RECORD_RUN or CLICK/CLICK_RUN decide which creation report onScriptStarted sends.
     */
    private FloatType floatType;
    /**
     * Set by the engine's onPause and cleared by onResume, onStartScript and onStopScript; exposed
     * through isPaused.
     */
    private boolean paused;

    /**
     * Runs on the main looper. Message 3 carries a package or game id in obj and opens it through
     * launchAppPackage with hasSign 0, while 1 and 2 are ignored. showMessageDialog and the stop
     * toast also post through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    break;
                case 3:
                    launchAppPackage((String) msg.obj, 0);
                    break;
                default:
            }
        }
    };

    /**
     * Each of the four values falls back to 0 when absent from the preference file. They are
     * passed to setImageCrop with cropping enabled, and this only happens when pauseEngine()
     * returns false.
     */
    public void applyScreenSettings(int reason) {
        if (!EngineManager.getInstance().pauseEngine()) {
            int width = SharepreferenceUtil.getSharePreInt(BaseApplication.getInstance(), "nrzs_comm_file", "NRZS_DISY", 0);
            int height = SharepreferenceUtil.getSharePreInt(BaseApplication.getInstance(), "nrzs_comm_file", "NRZS_DISX", 0);
            int orientation = SharepreferenceUtil.getSharePreInt(BaseApplication.getInstance(), "nrzs_comm_file", "screen_x_key", 0);
            int rotation = SharepreferenceUtil.getSharePreInt(BaseApplication.getInstance(), "nrzs_comm_file", "screen_y_key", 0);

            EngineManager.getInstance().setImageCrop(true, rotation, orientation, width, height);
        }
    }

    /**
     * Handed to EngineManager.setup in init. Requests for the foreground package, text input, key
     * presses and app kills go to ModuleHub, keyed by ScriptManager's current id. Lifecycle calls
     * update paused and delegate to this helper's methods.
     */
    private final ControlCallback engineCallback = new ControlCallback() {

        @Override
        public String getForegroundPackage() {
            // Reports the current script id from ScriptManager as the foreground package.
            return ScriptManager.getInstance().getCurrentId();
        }

        @Override
        public String getRunningPackages() {
            return ModuleHub.getInstance().getModuleName();
        }

        @Override
        public void inputText(String text) {
            // The text goes to ModuleHub.sendCommand together with the current script id as
            // target.
            ModuleHub.getInstance().sendCommand(BaseApplication.getInstance(), ScriptManager.getInstance().getCurrentId(), text);
        }

        @Override
        public void keyPress(int key) {
            ModuleHub.getInstance().launchModule(BaseApplication.getInstance(), ScriptManager.getInstance().getCurrentId(), key);//keypress
        }

        @Override
        public void killApp(String packageName) {
            ModuleHub.getInstance().setState(packageName, 0);//kill
        }

        @Override
        public void launchApp(String packageName) {
            // Sent as message 3 through the main-looper handler so that launchAppPackage, which
            // may show a dialog, runs on the main thread whatever thread the engine calls from.
            final Message msg = handler.obtainMessage();
            msg.what = 3;
            msg.obj = packageName;
            handler.sendMessage(msg);
        }

        @Override
        public void onEngineStart(int libEngineType) {
            String log = "onEngineStart:" + libEngineType;
        }

        @Override
        public void onPause() {
            // The flag is set before pauseScript, so isPaused already reports true while the
            // model's onPause runs.
            paused = true;
            pauseScript();
        }

        @Override
        public void onResume() {
            paused = false;
            resumeEngine();
        }

        @Override
        public void onRootProgress(String s, int i) {
            String log = "onRootProgress:s = " + s + ",i = " + i;
        }

        @Override
        public void onScriptIsRunning() {
            onEngineRunning();
        }

        @Override
        public void onStartScript() {
            paused = false;
            onScriptStarted();
        }

        @Override
        public void onStopScript(int i, String s) {
            // Clears paused, then lets showStopResult handle dialogs and a possible restart. The
            // autorun manager's current script is cleared only afterwards, followed by runWait.
            paused = false;
            String log2 = "ScriptRunHelp onStopScript i:" + i + "  s:" + s;
            showStopResult(i, s);
            AutorunScriptManager.getInstance().setRunScript(null);
            AutorunScriptManager.getInstance().runWait();
        }

        @Override
        public void onUpdateControlBarPos(final float x, int w, int h) {
            updateControlBarPos(x, w, h);
        }

        @Override
        public void onMessage(int i, String o, int h) {
            String log2 = "onScriptRunItem onCallback:" + o + " i:" + i;
            // The step index, text and third value reach the script model's onStep unchanged.
            ScriptManager.getInstance().getScriptModel().onStep(i, o, h);

        }

        @Override
        public void setControlBarVisible(final int visible) {
            // The engine's visibility value is passed straight to setSmallRunVisibility.
            onEngineEvent(visible);
        }

        @Override
        public void onKeyEvent(int keyCode) {

        }
    };

    /**
     * Notifies the model, posts StateChanged and closes an open settings dialog on every start.
     * The remaining steps depend on running being set by start. Non-DEVELOP types rebuild and
     * refresh the small run window, then a hotkey toast, vibration and the root-success report
     * follow, and a creation report is sent according to floatType.
     */
    public void onScriptStarted() {
        ScriptManager.getInstance().getScriptModel().onStart();
        EventBus.getDefault().post(new ScriptEvents.StateChanged());
        if (ScriptSettingDialog2.isDialogShowing()) {
            ScriptSettingDialog2.dismissCurrent();
        }
        // A start reported without a prior start() call stops here, so no float refresh, toast,
        // vibration or statistics are sent.
        if (!running) {
            return;
        }
        if (floatType != FloatType.DEVELOP) {
            FloatWindowManager.getInstance().getSmallRunView();
            ScriptManager.getInstance().saveAndRefresh();
            FloatWindowManager.getInstance().refreshRunView();
        }
        if (SettingsPrefs.isHotkeyEnabled(context)) {
            BottomToast.showText(context, R.string.script_hot_key_run_stop);
        }
        SettingsPrefs.vibrateIfEnabled(context);
        TemporaryRootManager.getInstance().reportSuccess();
        String log = "onStartScriptForThis --> floatType=" + floatType;
        // Record types report creation with TWO_VALUE for both arguments and also send event 1030.
        // CLICK/CLICK_RUN report TWO_VALUE and ONE_VALUE. Any other type, or a null script,
        // reports nothing.
        if (ScriptManager.getInstance().getScript() != null && (floatType == FloatType.RECORD || floatType == FloatType.RECORD_RUN)) {
            AppRecordHelper.getInstance().reportCreate(ScriptCreateWithRunStaticsBean.TWO_VALUE, ScriptCreateWithRunStaticsBean.TWO_VALUE, ScriptManager.getInstance().getScript(), context);
            Script script2 = ScriptManager.getInstance().getScript();
            String log1 = "onStartScriptForThis --> MQFile getAbsolutePath=" + script2.getMQFile().getAbsolutePath();
            // Counts the lines of the script's MQ file for event 1030; a 25-line file is sent as
            // the string "25".
            long cmdPoint = app.util.FileUtils2.countLines(script2.getMQFile());
            String log2 = " --> lineNumber =" + cmdPoint;
            AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1030, script2.getName(), String.valueOf(cmdPoint));
        } else if (ScriptManager.getInstance().getScript() != null && (floatType == FloatType.CLICK || floatType == FloatType.CLICK_RUN)) {
            AppRecordHelper.getInstance().reportCreate(ScriptCreateWithRunStaticsBean.TWO_VALUE, ScriptCreateWithRunStaticsBean.ONE_VALUE, ScriptManager.getInstance().getScript(), context);
        } else {
            if (ScriptManager.getInstance().getScript() != null && (floatType == FloatType.OWN_RUN)) {
            }
        }
    }

    //准备阶段
    private void startRunScript(final Script script) {
        // The run path when FloatService.launchMode is 0. It uses the compiled lc path and the
        // script's ATC file, plus a UI config path that a stored config record can replace. Share
        // scripts get their key from ShareScriptRegCodeManager.
        String log2 = "startRunScript --> " + script;
        Script4Run script4Run = new Script4Run();
        script4Run.lcPath = PathUtils.getCompileLcPath();
        script4Run.atcPath = script.getATCFile().getAbsolutePath();
        script4Run.uiCfgPath = new File(PathUtils.getUiConfigDir(), script.getId()).getAbsolutePath();
        String log5 = "startRunScript atcPath: " + script4Run.lcPath;
        String log6 = "startRunScript uiCfgPath: " + script4Run.atcPath;
        String log7 = "startRunScript lcPath: " + script4Run.uiCfgPath;
        script4Run.setScriptEncryptKey("SCRIPT_ENCRYPT_KEY_PLACEHOLDER");
        ScriptCfgInfoDao scriptCfgInfoDao = new ScriptCfgInfoDao(BaseApplication.getInstance());
        ScriptCfgInfo scriptCfgInfo = scriptCfgInfoDao.queryByScriptID(script.getId());
        if (scriptCfgInfo != null) {
            String cfgAbsolutePath = scriptCfgInfo.getCfgAbsolutePath();
            File moblieFile = new File(cfgAbsolutePath);
            if (moblieFile.exists()) {
                script4Run.uiCfgPath = cfgAbsolutePath;
                String log = "startRunScript --> cfgAbsolutePath=" + cfgAbsolutePath;
            }
        }
        // For SHARE scripts this overrides the key set a few lines above.
        if (script.getType() == ScriptType.SHARE) {
            script4Run.scriptEncryptKey = ShareScriptRegCodeManager.getInstance().getScriptEncryptKey();
        }
        // Only RUN_NUM passes its count. A script with repeat 5 calls setRepeat(5), while RUN_TIME
        // or any other status calls setRepeat(0).
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            script4Run.setRepeat(script.getRepeat());
        } else {
            script4Run.setRepeat(0);
        }

        String log7_1 = "startRunScript --> isVA = " + isVaMode();
        launchRunScript(script4Run);
    }

    /**
     * 初始化引擎
     */
    public void init(Context context) {
        // Assigned before the initialized check, so a repeated init still updates the context used
        // by start and the dialogs.
        this.context = context;
        if (initialized) {
            return;
        }
        // Order matters: setup, init, engine type, then the listeners registered again.
        EngineManager.getInstance().setup(context, engineCallback, "");
        EngineManager.getInstance().initEngine();
        // VA mode selects engine type 1 and otherwise 0. launchRunScript makes this choice again
        // before every run, because isVaMode reads settings that can change.
        if (isVaMode()) {
            EngineManager.getInstance().setEngineType(1);
        } else {
            EngineManager.getInstance().setEngineType(0);
        }
        EngineManager.getInstance().reregisterListeners();
        initialized = true;
    }

    public static ScriptRunHelper getInstance() {
        if (instance == null) {
            instance = new ScriptRunHelper();
        }
        return instance;
    }

    /**
     * The run path when launchMode is not 0. The lc path is the script's own MQ file rather than
     * the compiled output. RUN_TIME sets a duration in minutes and RUN_REPEAT sets repeat 0. Any
     * other status leaves Script4Run's defaults.
     */
    private void runMqeScript(Script currentAtsScript) {
        String atcPath = currentAtsScript.getATCFile().getAbsolutePath();
        String uiCfgPath = new File(PathUtils.getUiConfigDir(), currentAtsScript.getId()).getAbsolutePath();
        String lcPath = currentAtsScript.getMQFile().getAbsolutePath();
        String log5 = "startRunMqeScript atcPath: " + atcPath;
        String log6 = "startRunMqeScript uiCfgPath: " + uiCfgPath;
        String log7 = "startRunMqeScript lcPath: " + lcPath;
        Script4Run script4Run = new Script4Run(lcPath, atcPath, uiCfgPath);

        if (currentAtsScript.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            script4Run.setRepeat(currentAtsScript.getRepeat());
        } else if (currentAtsScript.getSetStatue() == ScriptSetStatue.RUN_TIME) {
            script4Run.setTimeInMinutes(currentAtsScript.getDuration());
        } else if (currentAtsScript.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            script4Run.setRepeat(0);
        }

        launchRunScript(script4Run);
    }

    //检查是否是VA模式
    private boolean isVaMode() {
        String log = "isVa --> isEntranceVa=" + AlertWindowUtil.saveNoRootFlag(context);
        String log2 = "isVa --> isContainPackage=" + ScriptRunManager.getInstance().lastError;
        // In quick-develop mode both the saved no-root flag and a non-empty lastError are
        // required: a set flag with an empty lastError gives false. Outside quick-develop mode the
        // result is AlertWindowUtil.isNoRootEnabled().
        boolean b = FloatDevDataManager.getInstance().isQuickDevelop()
                //如果是快速开发 要根据开发时flag 去判断
                ? (AlertWindowUtil.saveNoRootFlag(context) && !TextUtils.isEmpty(ScriptRunManager.getInstance().lastError))
                : AlertWindowUtil.isNoRootEnabled();
        return b;
    }

    /**
     * 编译并运行指定脚本
     */
    public void compileAndRun(final Script script) {
        // Compiles the script's MQ file into the compile directory, writing to the compile lc
        // path. The callback then builds a Script4Run like startRunScript does, but without the
        // stored config or share key.
        MQCompiler.compile(StoragePaths.getCompileDir(), script.getMQFile().getAbsolutePath(), null, PathUtils.getCompileLcPath(), new OnCompiledCallback() {
            @Override
            public void onCompileFinished(String path) {
                // The callback continues only when path is empty; a non-empty path returns without
                // running anything.
                if (!TextUtils.isEmpty(path)) {
                    return;
                }
                String lcPath = PathUtils.getCompileLcPath();
                String atc = script.getATCFile().getAbsolutePath();
                String uiCfgPath = new File(PathUtils.getUiConfigDir(), script.getId()).getAbsolutePath();
                Script4Run script4Run = new Script4Run(lcPath, atc, uiCfgPath);
                if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
                    script4Run.setRepeat(script.getRepeat());
                } else {
                    script4Run.setRepeat(0);
                }
                // When a script is already started, StateChanged is posted before the new run is
                // launched.
                if (MqRunner.getInstance().isScriptStarted()) {
                    String tag = TAG;
                    EventBus.getDefault().post(new ScriptEvents.StateChanged());
                }
                launchRunScript(script4Run);
            }
        });
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * 启动引擎脚本
     */
    private void launchRunScript(final Script4Run script4Run) {
        // All three run paths end here. The engine type, accessibility mode and listener
        // registration are refreshed, and the model's onCheckParams runs, before runScript hands
        // the description to the engine.
        if (isVaMode()) {
            EngineManager.getInstance().setEngineType(1);
        } else {
            EngineManager.getInstance().setEngineType(0);
        }
        EngineManager.getInstance().setAccessibility(LorriVikHelper.getInstance().isAccessibilityMode());
        EngineManager.getInstance().reregisterListeners();
        ScriptManager.getInstance().getScriptModel().onCheckParams();
        EngineManager.getInstance().runScript(script4Run);
    }

    public void pauseScript() {
        ScriptManager.getInstance().getScriptModel().onPause();
    }

    /**
     * On R and later only a toast is shown. Otherwise the game is looked up by id; when it is
     * found, enabled is set to false and a launch dialog opens. An unknown id does nothing.
     */
    public void launchAppPackage(String gameId, int hasSign) {
        if (AlertWindowUtil.isAtLeastR()) {
            ToastUtils2.show(BaseApplication.getInstance(), "android 11以上暂不支持va启动");
        } else {
            GameEntry game = GameCache.getInstance().getGame(gameId);
            if (game != null) {
                game.enabled = false;
                AppLaunchDialog.showDialog(PXKJApp.getInstance().getContext(), hasSign, game.packageName
                        , game);
            }
        }
    }

    /**
     * Sets running and floatType for the start and stop handlers, and listens for phone-state
     * broadcasts with the context saved by init.
     */
    public void start(FloatType floatType) {
        running = true;
        this.floatType = floatType;
        phoneStateReceiver.registerReceiver(context, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    public void onEngineRunning() {
    }

    public static boolean isRunning() {
        return running;
    }

    public static boolean isEngineRunning() {
        return EngineManager.getInstance().pauseEngine();
    }

    public void stop() {
        // running is cleared before the engine stops, so the start and stop handlers see the
        // helper as stopped.
        running = false;
        stopEngine();
        phoneStateReceiver.unregisterReceiver();
    }

    public void pauseEngine() {
        EngineManager.getInstance().resumeEngine();
    }

    public FloatType getFloatType() {
        return floatType;
    }

    public void resumeEngine() {
        ScriptManager.getInstance().getScriptModel().onResume();
    }

    public void startEngine() {
        EngineManager.getInstance().refreshRunState();
    }

    public void runCurrentScript() {
        // Takes the compile path with the current script, independent of launchMode.
        compileAndRun(ScriptManager.getInstance().getScript());
    }

    public void runScript() {
        String log = "runScript --> runType =" + FloatService.launchMode;
        // Nothing runs while LibraryManager reports the library unavailable for the stored
        // context.
        if (!LibraryManager.getInstance().isAvailable(context)) {
            return;
        }
        if (FloatService.launchMode == 0) {
            startRunScript(ScriptManager.getInstance().getScript());
        } else {
            runMqeScript(ScriptManager.getInstance().getScript());
        }
    }

    public void stopEngine() {
        EngineManager.getInstance().stopAndClearRestart();
    }

    /**
     * Registered by start and removed by stop. Any phone-state broadcast stops the engine, but
     * only when the caller-stop setting is on and MqRunner reports a started script.
     */
    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (SettingsPrefs.isCallerStopEnabled(context) && MqRunner.getInstance().isScriptStarted()) {
                stopEngine();
            }
        }

    };

    /**
     * 更新工具栏的位置
     *
     * @param ratio  比例
     * @param width
     * @param height
     */
    public void updateControlBarPos(float ratio, int width, int height) {
        FloatWindowManager.getInstance().updateSmallRunPosition(ratio, width, height);
    }

    public void onEngineEvent(final int event) {
        FloatWindowManager.getInstance().setSmallRunVisibility(event);
    }

    /** Posts a message dialog with this text to the main thread. */
    private void showMessageDialog(String message) {
        handler.post(() -> {
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.show();
            messageDialog.setMessage(message);
        });
    }

    /**
     * Stop state 115 or 1002 shows a dialog with the engine's message; for 1002 the text read from
     * a file on external storage takes precedence. States 116 to 118 show a fixed load-error text,
     * and 113 shows an update toast. After that the stop statistics, the model's onStop, an
     * optional float refresh and a possible restart follow.
     */
    public void showStopResult(int state, String result) {
        String log = "onStopScriptForThis1 --> " + floatType;
        // The engine can report from its own thread, so the dialogs and the toast are created and
        // shown on the main thread through the handler.
        if (state == ERROR_CODE_115) {
            showMessageDialog("Code:" + state + " \nMsg:" + result);
        } else if (state == 1002) {
            // When the file text is empty, the result from the engine is kept in the dialog.
            String result2 = app.util.FileUtils2.readFile("/sdcard/engine_common.txt");
            if (!TextUtils.isEmpty(result2)) {
                result = result2;
            }
            showMessageDialog("Code:" + state + " \nMsg:" + result);
        } else if (state == 116 || state == 117 || state == 118) {
            String msg = "ocrex 加载出错";
            showMessageDialog("Code:" + state + " \nMsg: " + msg);
        }
        if (state == 113) {
            handler.post(() -> ToastUtils2.show(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.script_update)));
        }
        Script script = ScriptManager.getInstance().getScript();
        if (script != null) {
            // Event 1033 carries the script name and the ordinal of its type, so the first
            // ScriptType constant is sent as "0".
            AppBuriedClickAgent.get().onEvent(context, 1033, ScriptManager.getInstance().getScript().getName(), String.valueOf(script.getType().ordinal()));
        }
        ScriptManager.getInstance().getScriptModel().onStop();
        if (floatType != FloatType.DEVELOP && running) {
            // When called off the main thread, the StateChanged post and showFloatByType are
            // skipped, not posted to the handler.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                EventBus.getDefault().post(new ScriptEvents.StateChanged());
                FloatWindowManager.getInstance().showFloatByType(floatType);
                if (floatType == FloatType.CLICK || floatType == FloatType.CLICK_RUN) {
                }
            }
        }
        // Restarts through runScript, so launchMode again picks the path. This happens only when a
        // restart is needed and ConnectedPC is not running.
        if (RestartScriptHelper.isNeedRestart()) {
            if (!ConnectedPC.getInstance().isRunning()) {
                runScript();
            }
        }
    }
}
