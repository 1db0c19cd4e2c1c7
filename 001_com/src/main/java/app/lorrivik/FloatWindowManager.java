/*
 * Singleton that coordinates the floating overlays by owning up to three managers, one for running
 * scripts, one for recording and one for the script-selection floats, and routing show, hide,
 * switch and teardown requests to them. init must run first, because each manager created later
 * receives the stored context. Most run-related entry points create the RunFloatManager on demand,
 * while the record entry points depend on showRecordFloat having created recordManager. destroyAll
 * tears everything down, persists the icon position through FloatPositionStore, stops scripts and
 * recording, and notifies EventBus subscribers.
 */
package app.lorrivik;

import android.content.Context;
import android.content.res.Configuration;

import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlFuncView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.TopStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickGuiView1;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickGuiView2;

import app.ui.model.Tags;
import app.script.helper.AppRecordHelper;
import app.script.helper.ScriptManager;
import app.script.helper.ScriptRunHelper;
import app.script.helper.SettingsPrefs;
import app.util2.AndroidUtils2;

import de.greenrobot.event.EventBus;

public class FloatWindowManager {

    public static final String TAG = "l";

    public static FloatWindowManager instance;


    public static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * Set by init and handed to every manager created afterwards, so init has to come before those
     * calls.
     */
    public Context context;

    // run 运行悬浮
    public RunFloatManager runManager;

    // fuc 录制界面
    public RecordFloatManager recordManager;

    // fuc 功能悬浮(选择界面)
    public FloatViewManager scriptManager;

    public FloatOneClickGuiView1 oneClickView1;


    public void init(Context context) {
        this.context = context;

        // 初始化悬浮管理类
        LorriVikHelper.getInstance().setContext(context);

        // The icon position is loaded only when floating windows are enabled; otherwise
        // FloatPositionStore holds no location.
        if (SettingsPrefs.isFloatingWindowEnabled(this.context)) {
            // 设置悬浮图标位置
            FloatPositionStore.getInstance().initLocation(this.context);
        }

    }


    /**
     * Expects recordManager to exist already, as created by showRecordFloat.
     */
    public void showRecordControlView() {
        recordManager.showRecordControlView();
    }

    /****
     * 悬浮图标显示入口
     */
    public void showFloatByType(FloatType floatType) {
        // RECORD goes to the record manager; every other type goes to the run manager, which is
        // created here if needed.
        if (floatType.equals(FloatType.RECORD)) {
            recordManager.showSmallControlView();

        } else {
            if (runManager == null) {
                runManager = new RunFloatManager(context);
            }

            // EMPTY only clears the run views and leaves the stored float type unchanged.
            if (floatType == FloatType.EMPTY) {
                runManager.clearViews();
                return;
            }

            // setFloatType maps CLICK to CLICK_RUN and RECORD to RECORD_RUN before the small view
            // is created with that type.
            runManager.setFloatType(floatType);
            runManager.showSmallControlView();
        }

    }

    /**
     * Uses runManager without creating it; showClickRunView is the variant that creates it and
     * checks the floating-window setting.
     */
    public void showClickFloat() {
        runManager.addRunView(FloatType.CLICK);
    }

    public FloatViewManager getScriptManager() {
        return scriptManager;
    }


    /**
     * True only when all three manager references are null, which is the state destroyAll leaves
     * behind.
     */
    public boolean isIdle() {
        return recordManager == null && scriptManager == null && runManager == null;
    }


    /*************************
     * 悬浮添加窗口管理实现 **************************/

    public void destroyAll() {
        if (recordManager != null) {
            recordManager.onDestory();
            recordManager = null;
        }

        if (scriptManager != null) {
            scriptManager.onDestory();
            scriptManager = null;
        }

        if (runManager != null) {
            runManager.onDestory();
            runManager = null;
        }
        // Managers are destroyed before the helper is released and the position is saved;
        // saveLocation also clears the in-memory location, so init must run again before the icon
        // can be placed.
        LorriVikHelper.getInstance().release();
        removeOneClickView();

        // 保存悬浮图标位置
        FloatPositionStore.getInstance().saveLocation(context);

        AppRecordHelper.getInstance().setRecordUiState(false);

        // 停止退出脚本
        ScriptRunHelper.getInstance().stop();
        // 释放录制者模式的东西
        AppRecordHelper.getInstance().stopRecord();

        FloatPointManager.getInstance().clearPoints();

        // Resets the shared top status so the next session starts from NONE.
        FloatControlFuncView.topStatue = TopStatue.NONE;

        // Posts a plain Tags.Event so subscribers can react to all floats being gone.
        EventBus.getDefault().post(new Tags.Event());

    }

    private void removeOneClickView() {
        if (oneClickView1 != null) {
            oneClickView1.onHide();
            oneClickView1 = null;
        }

    }



    public void showClickRunView() {
        if(!SettingsPrefs.isFloatingWindowEnabled(context)) {
            return;
        }
        if (runManager == null) {
            runManager = new RunFloatManager(context);
        }
        runManager.addRunView(FloatType.CLICK);


    }


    public void switchToRunFloat() {
        if (scriptManager == null) {
            return;
        }

        // Saves the selection floats before the run view opens; returns early when no selection
        // manager exists.
        scriptManager.onSave();

        if (runManager == null) {
            runManager = new RunFloatManager(context);
        }

        runManager.onCreate();
    }

    public void showRecordFloat() {
        // Recording starts before the record floats exist; a repeated call keeps the existing
        // recordManager but still marks the record UI state as active.
        AppRecordHelper.getInstance().beginRecord(context);
        if (recordManager == null) {
            recordManager = new RecordFloatManager(context);
            recordManager.onCreate();
        }
        AppRecordHelper.getInstance().setRecordUiState(true);
    }


    public void switchToRecord() {
        // 保存走，再创建
        if (recordManager != null) {
            // onSave removes the recording floats before the run side takes over.
            recordManager.onSave();
        }

        if (runManager == null) {
            runManager = new RunFloatManager(context);
        }

        // The script starts before runManager.onCreate, which shows the view or dialog for
        // whatever float type setFloatType stored earlier.
        ScriptRunHelper.getInstance().start(FloatType.RECORD_RUN);
        runManager.onCreate();
    }


    /***********************
     * Run Control*************************/

    public void hideRunFloat() {
        if (runManager == null) {
            runManager = new RunFloatManager(context);
        }

        runManager.removeSmallControlView();
    }


    public void refreshRunView() {
        if (runManager != null) {
            runManager.refreshSmallRunView();
        }
    }


    /**
     * Stops the script and destroys the run views but keeps the runManager reference. CLICK
     * scripts return to the selection floats. RECORD scripts recreate the template script and
     * restart recording. If the matching manager is absent, or the type is neither, the app
     * restarts.
     */
    public void restoreFloats() {

        ScriptRunHelper.getInstance().stop();

        // 重置图标状态
        if (runManager != null) runManager.onDestory();

        // 脚本 重启脚本选择界面
        if (ScriptManager.getInstance().getScript().getType() == ScriptType.CLICK) {
            if (scriptManager != null) {
                scriptManager.restore();
                return;
            }
        }

        // 录制 恢复录制场景
        if (ScriptManager.getInstance().getScript().getType() == ScriptType.RECORD) {
            ScriptManager.getInstance().createTemplateScript(ScriptManager.getInstance().getScript());
            AppRecordHelper.getInstance().beginRecord(context);

            if (recordManager != null) {
                recordManager.restore();
                return;
            }
        }

        AndroidUtils2.restartApp(context);
    }


    /**
     * Switches recording to the compact record view plus the timer; returns false when no record
     * manager exists, so the caller can handle that case.
     */
    public boolean hideRecordFloats() {
        if (recordManager != null) {
            recordManager.showRecordViews();
            return true;
        }
        return false;
    }

    /**
     * True only when a record manager existed and its small control view was shown again.
     */
    public boolean refreshRecordFloat() {
        if (recordManager != null) {
            recordManager.refreshSmallControlView();
            return true;
        }
        return false;

    }

    public void showFloatWithType(FloatType runType) {
        if (runManager == null) {
            runManager = new RunFloatManager(context);
        }

        // Starts the script before the view opens.
        ScriptRunHelper.getInstance().start(runType);

        runManager.setFloatType(runType);
        runManager.onCreate();
    }

    public void setRunType(FloatType runType) {
        if (runManager == null) {
            runManager = new RunFloatManager(context);
        }

        runManager.setFloatType(runType);
    }

    public void addRunViewWithContext(Context context, FloatType runType) {
        String txt = "addFloatControlRunView --> floatType=" + runType;
        addRunView(runType);
    }

    public void addRunView(FloatType runType) {
        if (runManager != null) {
            // Does nothing until runManager exists; getSmallRunView and the other run entry points
            // create it.
            runManager.addRunViewWithContext(context, runType);
        }

    }


    public FloatControlSmallRunView getSmallRunView() {
        if (runManager == null) {
            runManager = new RunFloatManager(context);
        }

        // May return null when floating windows are disabled and no small run view exists.
        return runManager.getOrCreateSmallRunView();
    }

    public void updateSmallRunPosition(float downX, int dy, int dragState) {
        if (runManager != null) {
            runManager.updateSmallRunPosition(downX, dy, dragState);
        }
    }

    /**
     * Passes the value through: 1 shows the small run view and any other value hides it.
     */
    public void setSmallRunVisibility(int visibility) {
        if (runManager != null) {
            runManager.setSmallRunVisibility(visibility);
        }
    }

    /**
     * Forwards the new configuration to each live manager, then to LorriVikHelper.
     */
    public void applyConfiguration(Configuration newConfig) {

        if (scriptManager != null) {
            scriptManager.applyConfiguration(newConfig);
        }
        if (recordManager != null) {
            recordManager.applyConfiguration(newConfig);
        }
        if (runManager != null) {
            runManager.applyConfiguration(newConfig);
        }
        LorriVikHelper.getInstance().onConfigChanged(newConfig);
    }



    public void showClickGuide(FloatOneClickGuiView1.OnCloseListener callback) {
        // Kept in oneClickView1 so that destroyAll can hide it.
        oneClickView1 = new FloatOneClickGuiView1(context);
        oneClickView1.setCallback(callback);
        oneClickView1.onShow();
    }


    public void showClickGuideCountdown(FloatOneClickGuiView2.OnFinishListener callback) {
        // Not stored in a field, so destroyAll does not reach this view.
        FloatOneClickGuiView2 view2 = new FloatOneClickGuiView2(context);
        view2.setCallback(callback);
        view2.onShow();
    }

}
