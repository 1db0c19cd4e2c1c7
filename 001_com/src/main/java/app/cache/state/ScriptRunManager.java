/*
 * Holds process-wide state for picking, loading and launching scripts in one lazily created
 * instance, and starts scripts by one of two routes. Each launch method checks the game package
 * and AlertWindowUtil.saveNoRootFlag: when the flag is true it usually stores the script and posts
 * an ActionEvents.ResultEvent on the default EventBus or opens the app picker, leaving the run to
 * whoever handles those; when false it launches the game and hands the script to
 * ActivityNavigator. Screens read and write the public fields directly, and reset, clearTemp and
 * clearPaths each clear a different group of fields, so a full clear takes all three.
 */
package app.cache.state;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.activity.app.RecordAppScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.activity.user.ScriptEditActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.scan.task.ScriptDirLoader;
import app.util2.AppUtils;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;
import app.util2.PathUtils;
import app.util2.AlertWindowUtil;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.event.ActionEvents;
import app.lorrivik.FloatDevDataManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 对于运行脚本的一些线程的管理封装
 */

public class ScriptRunManager {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_ONE_B = 1;
    //区分点击和录制
    public static final String TYPE_CLICK = "CLICK";
    public static final String TYPE_RECORD = "RECORD";
    public static final String TAG = "d";
    public boolean hasGame = false;
    /**
     * Script held back by launchGameScript or launchScriptOrRoot when they post an event or open
     * the app picker instead of running it; reset does not clear it.
     */
    public MyAppScript pendingScript = null;
    /**
     * Set by runScriptOwnOption and runQuickDevScript, and cleared together with tempApp by
     * clearTemp, not by reset.
     */
    public ScriptTempInfo tempInfo = null;
    /**
     * Set only by runScriptOwnOption; runQuickDevScript builds its own MyApp and leaves this field
     * unchanged.
     */
    public MyApp tempApp = null;
    public boolean hideFloat = false;
    public boolean showFloat = false;
    public boolean waiting = false;
    public boolean crossProcess = false;
    public static ScriptRunManager instance;
    public int pageIndex = 0;
    public int resultIndex = 0;
    /** The run-record tab last shown; the screen opens on it again. */
    public int pendingType;
    /**
     * The single directory-loading task held at a time; startLoad replaces it, and cancelLoad,
     * also called by reset, cancels and drops it.
     */
    public ScriptDirLoader loadTask;
    public FwGameListInfo gameInfo;
    public boolean inProgress = false;
    public boolean ready;
    public int loadType = 0;
    public int launchMode = 0;
    public int launchCount;
    public int statusCode;
    public int requestCode;
    public int resultCode;
    public boolean autoRun = false;
    public boolean recordMode = false;
    public String scriptPath;
    /** The package of the game picked for the script being made or run. */
    public String packageName;
    /** The version name of that game. */
    public String versionName;

    public String propPath;
    public String cachePath;
    public String tempPath;
    public FwScript script;
    public MyApp app;
    public ScriptType scriptType;
    public boolean debugMode = false;
    public ArrayList<InstallAppInfo> installedApps = new ArrayList<>();
    public ArrayList<InstallAppInfo> selectedApps = new ArrayList<>();
    public boolean launched;
    public boolean toggle;
    public String lastError;
    /**
     * Static, so it is shared by every caller and left untouched by reset.
     */
    public static Class recordActivity = RecordAppScriptActivity.class;

    /**
     * Creates the instance on first call under a class lock, checking for null again inside, so
     * two threads that both pass the first check still construct only one.
     */
    public static ScriptRunManager getInstance() {
        if (instance == null) {
            synchronized (ScriptRunManager.class) {
                if (instance == null) {
                    instance = new ScriptRunManager();
                }
            }
        }
        return instance;
    }


    public void setScript(FwScript script) {
        this.script = script;
    }


    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public int getLaunchMode() {
        return this.launchMode;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }


    public FwGameListInfo getGameInfo() {
        return gameInfo;
    }

    public FwScript getScript() {
        return script;
    }

    public int getLoadType() {
        return loadType;
    }

    public MyApp getApp() {
        return app;
    }


    public int getResultIndex() {
        return resultIndex;
    }

    public ScriptType getScriptType() {
        return scriptType;
    }


    public boolean isAutoRun() {
        return autoRun;
    }

    public boolean isInProgress() {
        return inProgress;
    }


    public boolean isReady() {
        return ready;
    }

    public boolean isRecordMode() {
        return recordMode;
    }

    public void setApp(MyApp app) {
        this.app = app;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Indices and load type go to 0, game, app and script to null, record mode off, and the script
     * path to an empty string rather than null, then any loading task is stopped. pendingScript,
     * tempApp, tempInfo, the path fields, launchMode and autoRun keep their values.
     */
    public void reset() {
        pageIndex = 0;
        resultIndex = 0;
        loadType = 0;
        inProgress = false;
        gameInfo = null;
        app = null;
        script = null;
        recordMode = false;
        scriptPath = "";
        resultCode = 0;
        cancelLoad();
    }


    public void setGameInfo(FwGameListInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * Clears only the two fields set by runScriptOwnOption and runQuickDevScript.
     */
    public void clearTemp(){
        ScriptRunManager.getInstance().tempApp = null;
        ScriptRunManager.getInstance().tempInfo = null;
    }

    /**
     * Nulls the three path fields, which reset leaves alone.
     */
    public void clearPaths() {
        propPath = null;
        cachePath = null;
        tempPath = null;
    }

    public void startLoad(Context context) {
        // Cancels any task already held in the field before starting a new one.
        cancelLoad();
        loadTask = new ScriptDirLoader(context);
        // The task stays referenced in loadTask so that a later cancelLoad or reset can stop it.
        loadTask.execute();
    }


    /**
     * Does nothing when no task is held; otherwise asks the task to cancel, allowing interruption,
     * and drops the reference so a second call does nothing.
     */
    public void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * 普通脚本启动模式
     */
    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }

    public void setAutoRun(boolean val) {
        this.autoRun = val;
    }

    public void setScriptType(ScriptType scriptType) {
        this.scriptType = scriptType;
    }

    public void setRecordMode(boolean flag) {
        this.recordMode = flag;
    }


    /**
     * 点击和录制
     *
     * @param appScript
     * @param context
     * @param type
     */
    public void launchGameScript(MyAppScript appScript, Context context, int type) {
        // appScript.script must be non-null. A null or empty game package skips the installed
        // check and goes straight to launchScriptOrRoot.
        String pkg = appScript.script.getGamePkg();
        if (!TextUtils.isEmpty(pkg)) {
            boolean isAppInstalled = AppUtils.isPackageInstalled(context, pkg);
            if (isAppInstalled) {
                // With the flag true, the script is not run here: its type and the script are
                // stored, and an event code is posted for a listener to act on.
                if (AlertWindowUtil.saveNoRootFlag(context)) {
                    //说明没有root权限
                    this.setScriptType(appScript.type);
                    this.pendingScript = appScript;
                    // Type 1 posts 58 for a click script or 59 for a record script, and type 2
                    // posts 82 for either. Any other type, or a script that is neither click nor
                    // record, posts nothing, though the script is still stored.
                    switch (type) {
                        case VALUE_ONE_B:
                            if (appScript.type == ScriptType.CLICK) {
                                EventBus.getDefault().post(new ActionEvents.ResultEvent(58, pkg));
                            } else if (appScript.type == ScriptType.RECORD) {
                                EventBus.getDefault().post(new ActionEvents.ResultEvent(59, pkg));
                            }
                            break;
                        case VALUE_TWO:
                            if (appScript.type == ScriptType.CLICK) {
                                EventBus.getDefault().post(new ActionEvents.ResultEvent(82, pkg));
                            } else if (appScript.type == ScriptType.RECORD) {
                                EventBus.getDefault().post(new ActionEvents.ResultEvent(82, pkg));
                            }
                            break;
                    }
                } else {
                    //这里代表着可以直接使用
                    AppUtils.launchApp(BaseApplication.getInstance(), pkg);
                    // Casts context to Activity, so this route needs an Activity context; its
                    // class goes to runScript along with the script type.
                    final Class<? extends Activity> aClass = ((Activity) context).getClass();
                    ActivityNavigator.runScript(context, appScript.type, aClass,
                            appScript.script, null);
                }
            } else {
                // The package is set but not installed, so this falls back to the same handling as
                // a script with no game.
                launchScriptOrRoot(appScript, context);
            }
        } else {
            launchScriptOrRoot(appScript, context);
        }
    }

    /**
     * 如果不需要游戏或者没权限不能加包名
     *
     * @param appScript
     * @param context
     */
    private void launchScriptOrRoot(MyAppScript appScript, Context context) {
        boolean state = AlertWindowUtil.saveNoRootFlag(context);
        // When the flag is true, opens the app picker in mode 1 for click or 2 for record scripts
        // and logs event 1025 with the script name; any other script type is only stored in
        // pendingScript.
        if (state) {
            ScriptRunManager.getInstance().pendingScript = appScript;
            if (appScript.type == ScriptType.CLICK) {
                SelectApplicationListActivity.startWithType(context, 1, true);
                //埋点
                AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1025, appScript.script.getName(), "");
            } else if (appScript.type == ScriptType.RECORD) {
                SelectApplicationListActivity.startWithType(context, 2, true);
                //埋点
                AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1025, appScript.script.getName(), "");
            }
        } else {
            // With the flag false, runs the script at once without launching any game; context
            // must again be an Activity.
            final Class<? extends Activity> aClass = ((Activity) context).getClass();
            ActivityNavigator.runScript(context, appScript.type,
                    aClass,
                    appScript.script, null);
        }
    }

    /**
     * Records the class to return to in BaseApplication.homeResultClass, keeps app and info in
     * tempApp and tempInfo, and sets ScriptType.ONOE before choosing a route by package and flag.
     */
    public void runScriptOwnOption(MyApp app, ScriptTempInfo info, Script script, Context context, Class homeResultClass) {
        BaseApplication.homeResultClass = homeResultClass;
        tempApp = app;
        tempInfo = info;
        setScriptType(ScriptType.ONOE);
        String pkg = script.getGamePkg();
        String msg = "runScriptOwnOption --> pkgName=" + pkg;
        if (!TextUtils.isEmpty(pkg)) {
            if (AppUtils.isPackageInstalled(context, pkg)) {
                if (AlertWindowUtil.saveNoRootFlag(context)) {
                    // Yields 23 only when homeResultClass is ScriptEditActivity, else 22; for
                    // example, MyScriptDetailInfoActivity or any other class gives 22, since the
                    // first test adds nothing once the second holds.
                    int eventType = homeResultClass != MyScriptDetailInfoActivity.class
                            && homeResultClass == ScriptEditActivity.class ? 23 : 22;
                    EventBus.getDefault().post(new ActionEvents.ResultEvent(eventType, pkg));
                } else {
                    AppUtils.launchApp(BaseApplication.getInstance(), pkg);
                    ActivityNavigator.runScriptInFloatService(context, info, app, homeResultClass);
                }
            } else if (AlertWindowUtil.saveNoRootFlag(context)) {
                ToastUtils2.show(BaseApplication.getInstance(),
                        "\u811a\u672c\u9700\u8981root\u73af\u5883\u4e0b\u8fd0\u884c\uff0c\u8bf7\u5148\u5c06\u8fd0\u884c\u73af\u5883\u6539\u4e3aRoot\u540e\u91cd\u8bd5");
            } else {
                ActivityNavigator.runScriptInFloatService(context, info, app, homeResultClass);
            }
        } else if (AlertWindowUtil.saveNoRootFlag(context)) {
            ToastUtils2.show(BaseApplication.getInstance(),
                    "\u811a\u672c\u9700\u8981root\u73af\u5883\u4e0b\u8fd0\u884c\uff0c\u8bf7\u5148\u5c06\u8fd0\u884c\u73af\u5883\u6539\u4e3aRoot\u540e\u91cd\u8bd5");
        } else {
            ActivityNavigator.runScriptInFloatService(context, info, app, homeResultClass);
        }
    }

    /**
     * Builds a DEVELOP ScriptTempInfo and a MyApp in the default script directory from the
     * quick-dev info, stores the record type with FloatDevDataManager and the temp info here, then
     * starts the script. Unlike runScriptOwnOption, an installed game is launched and run without
     * checking the flag.
     */
    public void runQuickDevScript(QuickDevSciptInfo info, Context context, Class homeResultClass) {
        FloatDevDataManager.getInstance().setRecordType(info.recordType);
        ScriptTempInfo devInfo = new ScriptTempInfo();
        devInfo.setmScriptType(ScriptType.DEVELOP);
        devInfo.setCategoryPath(PathUtils.getDefaultScriptDir());
        devInfo.setId(info.scriptId);
        devInfo.setPropPath(info.propPath);
        MyApp app = new MyApp();
        app.userName = "\u672a\u5206\u7c7b";
        app.dirPathName = PathUtils.getDefaultScriptDir();
        app.type = ScriptType.DEVELOP;
        BaseApplication.homeResultClass = homeResultClass;
        tempInfo = devInfo;
        // The manager's type becomes ONOE while devInfo keeps DEVELOP; the two are separate
        // values.
        setScriptType(ScriptType.ONOE);
        String pkg = info.packageName;
        app.packageName = pkg;
        String msg = "runScriptOwnOption --> pkgName=" + pkg;
        if (!TextUtils.isEmpty(pkg)) {
            if (AppUtils.isPackageInstalled(context, pkg)) {
                AppUtils.launchApp(BaseApplication.getInstance(), pkg);
                ActivityNavigator.runScriptInFloatService(context, devInfo, app, homeResultClass);
            } else if (AlertWindowUtil.saveNoRootFlag(context)) {
                SelectApplicationListActivity.startWithType(context, 4, true);
                //埋点
                AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1025, info.name, "");
            } else {
                ActivityNavigator.runScriptInFloatService(context, devInfo, app, homeResultClass);
            }
        } else if (AlertWindowUtil.saveNoRootFlag(context) && devInfo.getmScriptType() != ScriptType.DEVELOP) {
            SelectApplicationListActivity.startWithType(context, 4, true);
            //埋点
            AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1025, info.name, "");
        } else {
            ActivityNavigator.runScriptInFloatService(context, devInfo, app, homeResultClass);
        }
    }


}
