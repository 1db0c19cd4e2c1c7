/*
 * Coordinates the app's floating control windows through one lazily created instance that holds a
 * Context and four sub-managers for running, recording, clicking and develop mode. init must be
 * called first, since every sub-manager is built from the stored Context. The run manager is
 * created on demand by most calls, while the record and develop managers come only from record()
 * and showDevScriptView(), and several methods use them without a null check. onDestory tears down
 * and clears all sub-managers and resets shared helpers, static state and listeners, after which
 * the same instance can start over.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.content.Context;
import android.content.res.Configuration;

import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlFuncView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.TopStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatPointItemDragEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRecordHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickGuiView1;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickGuiView2;

import de.greenrobot.event.EventBus;

public class FloatViewManager {
    private static final String TAG = "FloatViewManager";
    /**
     * Set only by init; until then it is null, and any sub-manager built before init receives
     * null.
     */
    private Context mContext;
    /**
     * Created on the first getInstance call and kept for the life of the process; onDestory clears
     * its sub-managers but not this reference.
     */
    private static FloatViewManager manager;
    private FloatClickManager mClickManager;
    private FloatRecordManager mRecordManager;
    private FloatOneClickGuiView1 mFloatOneClickGuiView1;
    /**
     * Created only by showDevScriptView; most develop-mode methods below do nothing while it is
     * null.
     */
    private LorriVikManager mDevelopManager;
    private FloatViewManager() {
    }

    public static FloatViewManager getInstance() {
        if (manager == null) {
            manager = new FloatViewManager();
        }
        return manager;
    }

    /**
     * Public and lazily created by most methods below; only onDestory sets it back to null.
     */
    public FloatRunManager mRunManager;

    public void init(Context context) {
        this.mContext = context;
        // Location info is loaded only when the float preference is on; otherwise the location
        // manager is left untouched.
        if (PreferenceHelp.isOpenFloat(mContext)) {
            FloatViewLoacationManager.getInstance().initLocationInfo(mContext);
        }
    }

    /**
     * 显示可使用点
     */
    public void addFloatControlView() {
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        mRunManager.addFloatControlRunView(FloatType.CLICK);
    }

    /**
     * 开始录制
     */
    public boolean startRecord() {
        // Returns false, without starting, when record() has not yet created the record manager or
        // onDestory has cleared it.
        if (mRecordManager != null) {
            mRecordManager.start();
            return true;
        }
        return false;
    }

    /**
     * 关闭录制
     */
    public boolean stopRecord() {
        if (mRecordManager != null) {
            mRecordManager.stop();
            return true;
        }
        return false;
    }

    /**
     * Routes by type: DEVELOP and DEVELOP_CLICK go to the develop manager, RECORD to the record
     * manager, and anything else to the run manager. For example CLICK sets the run manager's type
     * to CLICK and then adds its small view. The first two branches need showDevScriptView or
     * record to have run first.
     */
    public void addFloatControlSmallView(FloatType type) {
        if (type.equals(FloatType.DEVELOP) || type.equals(FloatType.DEVELOP_CLICK)) {
            mDevelopManager.addFloatControlSmallView(type);
        } else if (type.equals(FloatType.RECORD)) {
            mRecordManager.addFloatControlSmallView();
        } else {
            if (mRunManager == null) {
                mRunManager = new FloatRunManager(mContext);
            }
            // EMPTY does not set a float type, so the run manager keeps whatever type it had
            // before.
            if (type == FloatType.EMPTY) {
                mRunManager.addEmptyControlView();
            } else {
                mRunManager.setmFloatType(type);
                mRunManager.addFloatControlSmallView();
            }
        }
    }

    public FloatControlSmallRunView addFloatControlSmallRunView() {
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        return mRunManager.addFloatControlSmallRunView();
    }

    /**
     * Needs record() to have created the record manager first.
     */
    public void addFloatControlRecordView() {
        mRecordManager.addFloatControlRecordView();
    }


    /**
     * 运行结束，还原界面
     */
    public void runResult() {
        // Stops the run helper and destroys the run manager before restoring the editing UI. The
        // run manager field is not cleared, so later calls reuse the same object.
        ScriptRunHelp.getInstance().onStop();
        if (mRunManager != null) {
            mRunManager.onDestory();
        }
        // For a CLICK script with a click manager present, the click UI is restored and the method
        // returns. For RECORD the script is saved and the recorder restored. Any other case falls
        // through to returning to the app.
        if (ScripDateManager.getInstance().getScript().getType() == ScriptType.CLICK) {
            if (mClickManager != null) {
                mClickManager.restore();
                return;
            }
        } else if (ScripDateManager.getInstance().getScript().getType() == ScriptType.RECORD) {
            // Writes the current script back and re-initialises the recording helper before the
            // record UI is restored.
            ScripDateManager.getInstance().updateScrit(ScripDateManager.getInstance().getScript());
            ScriptRecordHelp.getInstance().init(mContext);
            if (mRecordManager != null) {
                mRecordManager.restore();
                return;
            }
        }
        // Reached when the script type is neither CLICK nor RECORD, or when the matching manager
        // is null.
        Util.backAPP(mContext);
    }


    public FloatClickManager getmClickManager() {
        return mClickManager;
    }

    public void runScript(FloatType floatType) {
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        // The run helper is started and the type is set before onCreate, so the run manager is
        // created with the requested type.
        ScriptRunHelp.getInstance().onStart(floatType);
        mRunManager.setmFloatType(floatType);
        mRunManager.onCreate();
    }

    /**
     * 点击添加的点运行脚本
     */
    public void oneOnClickToRun() {
        // Without a click manager nothing is saved or run. Unlike runScript, this neither calls
        // ScriptRunHelp.onStart nor sets a type, so the run uses the type set earlier.
        if (mClickManager == null) {
            return;
        }
        //保存脚本
        mClickManager.onSave();
        //运行脚本
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        mRunManager.onCreate();
    }

    public void recordToRun() {
        // The run starts even when there is no record manager to save from.
        if (mRecordManager != null) {
            mRecordManager.onSave();
        }
        //运行脚本
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        ScriptRunHelp.getInstance().onStart(FloatType.RECORD_RUN);
        mRunManager.setmFloatType(FloatType.RECORD_RUN);
        mRunManager.onCreate();
    }

    public void oneClick() {
        // Does nothing while the float preference is off.
        if (!PreferenceHelp.isOpenFloat(mContext)) {
            return;
        }
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        mRunManager.addFloatControlRunView(FloatType.CLICK);
    }


    public void record() {
        SlLog.i(TAG, "record --> ");
        // The helper is re-initialised on every call, but the record manager is created and set up
        // only once. Repeated calls only refresh the helper and the UI flag.
        ScriptRecordHelp.getInstance().init(mContext);
        if (mRecordManager == null) {
            SlLog.i(TAG, "record --> 1");
            mRecordManager = new FloatRecordManager(mContext);
            SlLog.i(TAG, "record --> 2");
            mRecordManager.onCreate();
            SlLog.i(TAG, "record onCreate WAN");
        }
        ScriptRecordHelp.getInstance().setRecordUiState(true);
    }


    /**
     * Sub-managers are destroyed and cleared first. Then the one-click guide view, location info,
     * run and record helpers and float points are torn down, so a later call starts fresh.
     */
    public void onDestory() {
        if (mRecordManager != null) {
            mRecordManager.onDestory();
            mRecordManager = null;
        }
        if (mClickManager != null) {
            mClickManager.onDestory();
            mClickManager = null;
        }
        if (mRunManager != null) {
            mRunManager.onDestory();
            mRunManager = null;
        }
        if (mDevelopManager != null) {
            mDevelopManager.onDestory();
            mDevelopManager = null;
        }
        removeGui1Float();
        FloatViewLoacationManager.getInstance().onDestory(mContext);
        ScriptRunHelp.getInstance().onStop();
        ScriptRecordHelp.getInstance().onDestory();
        FloatPointManager.getInstance().clearFloatPointInfo();
        // Static field shared by every FloatControlFuncView; it is reset here so the next session
        // starts from NONE.
        FloatControlFuncView.topStatue = TopStatue.NONE;
        // Posted on the default EventBus so that subscribers elsewhere can close their
        // drag-related views.
        EventBus.getDefault().post(new FloatPointItemDragEvent.CloseEvent());
        ScriptRecordHelp.getInstance().setRecordUiState(false);
    }

    public void rightNewRun() {
        if (mRunManager != null) {
            mRunManager.rightNew();
        }
    }

    /**
     * The context argument is not used; the Context stored by init is passed on instead.
     */
    public void addFloatControlRunView(Context context, FloatType floatType) {
        SlLog.i(TAG, "addFloatControlRunView --> floatType=" + floatType);
        addFloatControlRunView(floatType);
    }

    /**
     * Unlike most methods here, this does not create the run manager and does nothing when it is
     * null.
     */
    public void addFloatControlRunView(FloatType floatType) {
        if (mRunManager != null) {
            mRunManager.addFloatControlRunView(mContext, floatType);
        }
    }

    /**
     * Forwarded as is; it does nothing when the run manager has not been created.
     */
    public void setControlbarPos(float controlRateY, int isLock, int location) {
        if (mRunManager != null) {
            mRunManager.setRunViewPosition(controlRateY, isLock, location);
        }
    }

    public void setControlbarVisiable(int visiable) {
        if (mRunManager != null) {
            mRunManager.setControlbarVisiable(visiable);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (mClickManager != null) {
            mClickManager.onConfigurationChanged(newConfig);
        }
        if (mRecordManager != null) {
            mRecordManager.onConfigurationChanged(newConfig);
        }
        if (mRunManager != null) {
            mRunManager.onConfigurationChanged(newConfig);
        }
        if (mDevelopManager != null) {
            mDevelopManager.onConfigurationChanged(newConfig);
        }
    }

    public void setFloatType(FloatType floatType) {
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        mRunManager.setmFloatType(floatType);
    }

    public void addGui1Float(FloatOneClickGuiView1.OnCloseListener callback) {
        // A new view is built on each call and replaces the stored reference, so removeGui1Float
        // hides only the most recent one.
        mFloatOneClickGuiView1 = new FloatOneClickGuiView1(mContext);
        mFloatOneClickGuiView1.setCallback(callback);
        mFloatOneClickGuiView1.onShow();
    }

    public void addGui2Float(FloatOneClickGuiView2.OnFinishListener callback) {
        // This view is not stored, so onDestory does not hide it; it has to close itself through
        // its own flow.
        FloatOneClickGuiView2 floatOneClickGuiView2 = new FloatOneClickGuiView2(mContext);
        floatOneClickGuiView2.setCallback(callback);
        floatOneClickGuiView2.onShow();
    }

    private void removeGui1Float() {
        if (mFloatOneClickGuiView1 != null) {
            mFloatOneClickGuiView1.onHide();
            mFloatOneClickGuiView1 = null;
        }
    }

    public boolean isOpenFloat() {
        // True only when the record, click and run managers are all null. The develop manager and
        // guide views are not checked. For example, it is true right after onDestory and false
        // after addFloatControlView.
        if (mRecordManager == null && mClickManager == null && mRunManager == null) {
            return true;
        } else {
            return false;
        }
    }

    public void removeFloatControlSmallView() {
        // The run manager is created even when the call only removes a view.
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        mRunManager.removeFloatControlSmallView();
    }


    public void showDevScriptView() {
        SlLog.i(TAG, "developScript");
        // The first call creates and sets up the develop manager; later calls only add its develop
        // view again.
        if (mDevelopManager == null) {
            mDevelopManager = new LorriVikManager(mContext);
            mDevelopManager.onCreate();
        } else {
            mDevelopManager.addFloatControlDevelopView();
        }
    }

    public void hideDevScriptView() {
        // Needs showDevScriptView to have created the develop manager first.
        mDevelopManager.hideDevScriptView();
    }

    public void showDevFoldView() {
        if (mDevelopManager != null) {
            mDevelopManager.addFloatControlFoldView();
        }
    }

    public void showDevClickView(LorriVikInfo lorriVikInfo) {
        if (mDevelopManager != null) {
            mDevelopManager.addFloatClickView(lorriVikInfo);
        }
    }

    public void showDevClickView() {
        if (mDevelopManager != null) {
            // Builds a fresh item whose index is the last index from FloatDevDataManager, then
            // opens the click editor for it.
            LorriVikInfo lorriVikInfo = new LorriVikInfo(0);
            lorriVikInfo.setIndex(FloatDevDataManager.getInstance().getLastIndex());
            mDevelopManager.addFloatClickView(lorriVikInfo);
        }
    }

    public void hideDevClickView() {
        if (mDevelopManager != null) {
            mDevelopManager.hideDevClickView();
        }
    }

    public void onlyShowDevClickView() {
        if (mDevelopManager != null) {
            mDevelopManager.addFloatClickView();
        }
    }

    public void showDevRecordView() {
        if (mDevelopManager != null) {
            // Passes a null item, leaving the develop manager to handle the no-item case.
            mDevelopManager.addFloatRecordView(null);
        }
    }

    public void showDevRecordView(LorriVikInfo lorriVikInfo) {
        if (mDevelopManager != null) {
            mDevelopManager.addFloatRecordView(lorriVikInfo);
        }
    }

    public void showDevStartRecordView() {
        if (mDevelopManager != null) {
            mDevelopManager.addFloatStartRecordView();
        }
    }

    public void showDevFindPicView() {
        if (mDevelopManager != null) {
            // Same pattern as the click editor, but the item is built with a different constructor
            // argument before opening the find-picture editor.
            LorriVikInfo lorriVikInfo = new LorriVikInfo(3);
            lorriVikInfo.setIndex(FloatDevDataManager.getInstance().getLastIndex());
            mDevelopManager.addFloatControlFindPicView(lorriVikInfo);
        }
    }

    public void showDevFindPicView(LorriVikInfo lorriVikInfo) {
        if (mDevelopManager != null) {

            mDevelopManager.addFloatControlFindPicView(lorriVikInfo);
        }
    }

    public void showDevFindColorsView() {
        if (mDevelopManager != null) {
            // Builds a fresh item at the last index, as the find-picture editor does, and opens
            // the find-colours editor for it.
            LorriVikInfo lorriVikInfo = new LorriVikInfo(2);
            lorriVikInfo.setIndex(FloatDevDataManager.getInstance().getLastIndex());
            mDevelopManager.addFloatControlFindColorsView(lorriVikInfo);
        }
    }

    public void showDevFindColorsView(LorriVikInfo lorriVikInfo) {
        if (mDevelopManager != null) {
            mDevelopManager.addFloatControlFindColorsView(lorriVikInfo);
        }
    }
}
