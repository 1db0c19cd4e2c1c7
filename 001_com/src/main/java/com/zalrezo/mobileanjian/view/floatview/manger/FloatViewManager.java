/*
 * Keeps one shared coordinator for the floating-window features, holding a context plus the
 * recording, one-click and run managers that the other methods create, drive and tear down. init
 * should run first, because the managers and guide windows built later all receive the context it
 * stores. Many entry points create the run manager on demand, while the recording manager is
 * created only by record(). runScript and recordToRun start ScriptRunHelp before the run manager's
 * onCreate, and runResult stops it again. onDestory destroys and clears all three managers and the
 * tracked guide window, so isOpenFloat turns true again.
 */
package com.zalrezo.mobileanjian.view.floatview.manger;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatRecordManager;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewLoacationManager;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatClickManager;

import android.content.Context;
import android.content.res.Configuration;

import com.zalrezo.core.utils.debug.Log;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.FloatControlFuncView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.TopStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatPointItemDragEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRecordHelp;
import com.zalrezo.mobileanjian.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickGuiView1;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickGuiView2;

import de.greenrobot.event.EventBus;

public class FloatViewManager {
    /**
     * Created lazily by getInstance with no locking. onDestory clears the managers it holds but
     * keeps this instance.
     */
    private static FloatViewManager manager;
    /**
     * Context given to init and reused for every manager, view and helper built later; it is null
     * until init runs.
     */
    private Context mContext;
    //录制管理器
    private FloatRecordManager mRecordManager;
    //一键点击管理器
    private FloatClickManager mClickManager;
    //执行管理器
    public FloatRunManager mRunManager;
    private static final String TAG = FloatViewManager.class.getSimpleName();
    private FloatViewManager() {

    }

    /**
     * Returns the single shared instance, creating it on the first call; that instance has no
     * context until init is called.
     */
    public static FloatViewManager getInstance() {
        if (manager == null) {
            manager = new FloatViewManager();
        }
        return manager;
    }

    /**
     * Stores the context for later use. Location data is loaded only when the float switch
     * preference is on, so with it off, FloatViewLoacationManager is not initialised here.
     */
    public void init(Context mContext) {
        this.mContext = mContext;
        if (PreferenceHelp.isOpenFloat(mContext)) {//悬浮窗开关打开时，初始化坐标数据
            FloatViewLoacationManager.getInstance().initLocationInfo(mContext);
        }

    }

/**
 * 下面是录制
 **/
    public boolean startRecord() {
        // Returns false without doing anything until record() has created the recording manager,
        // and again after onDestory has cleared it; stopRecord behaves the same way.
        if (mRecordManager != null) {
            mRecordManager.start();
            return true;
        } else {
            return false;
        }
    }

    public boolean stopRecord() {
        if (mRecordManager != null) {
            mRecordManager.stop();
            return true;
        } else {
            return false;
        }
    }

    public void addFloatControlView(){
        if(mRunManager ==null){
            mRunManager = new FloatRunManager(mContext);
        }
        // Always uses FloatType.CLICK, after creating the run manager if it is missing.
        mRunManager.addFloatControlRunView(FloatType.CLICK);
    }

    public void addFloatControlSmallView(FloatType type){
        if(mRunManager ==null){
            mRunManager = new FloatRunManager(mContext);
        }
        // EMPTY shows the empty control view, and RECORD hands the small view to the recording
        // manager, so record() must have run first. Any other type is stored on the run manager
        // before its small view is added.
        if(type== FloatType.EMPTY){
            mRunManager.addEmptyControlView();
        }else if(type.equals(FloatType.RECORD)){
            mRecordManager.addFloatControlSmallView();
        } else {
            mRunManager.setmFloatType(type);
            mRunManager.addFloatControlSmallView();
        }

    }


    public FloatControlSmallRunView addFloatControlSmallRunView(){
        if(mRunManager ==null){
            mRunManager = new FloatRunManager(mContext);
        }
       // Returns whatever view the run manager adds, after creating that manager if none exists.
       return   mRunManager.addFloatControlSmallRunView();
    }

    public void addFloatControlRecordView(){
        // Needs the recording manager that record() creates; it is not created here.
        mRecordManager.addFloatControlRecordView();
    }
    public void runResult() {
        // Stops ScriptRunHelp and destroys the run manager but keeps the reference, so later calls
        // reuse that same manager object.
        ScriptRunHelp.getInstance().onStop();
        if (mRunManager != null) {
            mRunManager.onDestory();
        }
        //运行结束之后，点击助手和录制助手恢复
        if (ScripDateManager.getInstance().getScript().getType() == ScriptType.CLICK && mClickManager != null) {
            mClickManager.restore();
        } else {
            if (ScripDateManager.getInstance().getScript().getType() == ScriptType.RECORD) {
                ScripDateManager.getInstance().updateScrit(ScripDateManager.getInstance().getScript());
                ScriptRecordHelp.getInstance().init(mContext);
                if (mRecordManager != null) {
                    mRecordManager.restore();
                    return;
                }
            }
            //其余情况返回应用
            Util.backAPP(mContext);
        }
    }

    /**
     * 获取一键点击管理器
     */
    public FloatClickManager getmClickManager() {
        return mClickManager;
    }

    /**
     * 运行脚本
     *
     * @param floatType
     */
    public void runScript(FloatType floatType) {
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        // ScriptRunHelp is started with the type before the run manager receives it and runs
        // onCreate; runResult later makes the matching onStop call.
        ScriptRunHelp.getInstance().onStart(floatType);
        mRunManager.setmFloatType(floatType);
        mRunManager.onCreate();
    }

    /**
     * 一键点击运行
     */
    public void oneOnClickToRun() {
        // Does nothing unless a click manager exists. The click setup is saved first, then the run
        // manager starts with whatever float type it already holds, without a ScriptRunHelp
        // onStart call.
        if (mClickManager != null) {
            mClickManager.onSave();
            if (mRunManager == null) {
                mRunManager = new FloatRunManager(mContext);
            }
            mRunManager.onCreate();
        }
    }

    /**
     * 录制点击运行
     */
    public void recordToRun() {
        // The recording is saved only if a recording manager exists, but the run always starts, as
        // RECORD_RUN.
        if (mRecordManager != null) {
            mRecordManager.onSave();
        }
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        ScriptRunHelp.getInstance().onStart(FloatType.RECORD_RUN);
        mRunManager.setmFloatType(FloatType.RECORD_RUN);
        mRunManager.onCreate();

    }

    /**
     * 一键点击
     */
    public void oneClick() {
        // Acts only when the float switch preference is on; otherwise no view is added.
        if (PreferenceHelp.isOpenFloat(mContext)) {
            if (mRunManager == null) {
                mRunManager = new FloatRunManager(mContext);
            }
            mRunManager.addFloatControlRunView(FloatType.CLICK);
        }
    }

    /**
     * 录制
     */
    public void record() {
        Log.i("FFF", "record");
        // Recording help is re-initialised on every call, but the recording manager is built and
        // created only once, until onDestory clears it.
        ScriptRecordHelp.getInstance().init(mContext);
        if (mRecordManager == null) {
            Log.i("FFF", "record1");
            mRecordManager = new FloatRecordManager(mContext);
            Log.i("FFF", "record2");
            mRecordManager.onCreate();
            Log.i("FFF", "record onCreate WAN");
        }
        ScriptRecordHelp.getInstance().setRecordUiState(true);


    }

    /**
     * 移除所有功能
     */
    public void onDestory() {
        // Each manager is destroyed before its reference is cleared, so the next feature call
        // builds a fresh one.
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
        // Only the first guide window is tracked; the one from addGui2Float is not hidden here.
        removeGui1Float();
        FloatViewLoacationManager.getInstance().onDestory(mContext);
        ScriptRunHelp.getInstance().onStop();
        ScriptRecordHelp.getInstance().onDestory();
        FloatPointManager.getInstance().clearFloatPointInfo();
        // Resets the shared top status and tells EventBus subscribers that the floating points
        // closed, then clears the record UI state that record() set.
        FloatControlFuncView.mTopStatue = TopStatue.NONE;
        EventBus.getDefault().post(new FloatPointItemDragEvent.CloseEvent());
        ScriptRecordHelp.getInstance().setRecordUiState(false);

    }

    /**
     * 切换新界面扩充执行
     */
    public void rightNewRun() {
        // Does nothing if no run manager exists yet, unlike the entry points that create one.
        if (mRunManager != null) {
            mRunManager.rightNew();
        }
    }

    /**
     * 增加运行控制View
     *
     * @param context
     * @param floatView_Type
     */
    public void addFloatControlRunView(Context context, FloatType floatView_Type) {
        // The context argument is only logged around; the call below uses the context stored by
        // init.
        SlLog.i(TAG,"addFloatControlRunView --> floatType="+floatView_Type);
        addFloatControlRunView(floatView_Type);
    }

    public void addFloatControlRunView(FloatType floatView_Type) {
        // Does nothing when no run manager exists.
        if (mRunManager != null) {
            mRunManager.addFloatControlRunView(mContext, floatView_Type);
        }
    }


    /**
     * 设置控制栏的位置
     *
     * @param controlRateY
     * @param isLock
     * @param location
     */
    public void setControlbarPos(float controlRateY, int isLock, int location) {
        // Passes the vertical rate, lock flag and location straight through, and is ignored while
        // no run manager exists.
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
        // Forwards the new configuration to each manager that currently exists and skips the null
        // ones.
        if (mClickManager != null) {
            mClickManager.onConfigurationChanged(newConfig);
        }
        if (mRecordManager != null) {
            mRecordManager.onConfigurationChanged(newConfig);
        }
        if (mRunManager != null) {
            mRunManager.onConfigurationChanged(newConfig);
        }
    }

    public void setFloatType(FloatType floatType) {
        // Creates the run manager if needed, so the type is kept for its next use.
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        mRunManager.setmFloatType(floatType);
    }

    /**
     * 显示第一个引导浮窗
     *
     * @param callback
     */
    private FloatOneClickGuiView1 mFloatOneClickGuiView1;
    /**
     * Keeps the view in a field so that removeGui1Float, called from onDestory, can hide it.
     */
    public void addGui1Float(FloatOneClickGuiView1.OnCloseListener callback) {
        mFloatOneClickGuiView1 = new FloatOneClickGuiView1(mContext);
        mFloatOneClickGuiView1.setCallback(callback);
        mFloatOneClickGuiView1.onShow();
    }

    /**
     * 显示第二个引导浮窗
     *
     * @param callback
     */
    public void addGui2Float(FloatOneClickGuiView2.OnFinishListener callback) {
        // Not kept in a field, so onDestory cannot hide this guide window.
        FloatOneClickGuiView2 floatOneClickGuiView2 = new FloatOneClickGuiView2(mContext);
        floatOneClickGuiView2.setCallback(callback);
        floatOneClickGuiView2.onShow();
    }

    private void removeGui1Float() {
        if (this.mFloatOneClickGuiView1 != null) {
            this.mFloatOneClickGuiView1.onHide();
            mFloatOneClickGuiView1 = null;
        }
    }

    /**
     * 录制、一键点击、执行管理器是否都未创建
     */
    public boolean isOpenFloat() {
        // True only when none of the three managers exists, for example before any feature starts
        // or right after onDestory.
        return mRecordManager == null && mClickManager == null && mRunManager == null;
    }

    /**
     * 移除小图标View
     */
    public void removeFloatControlSmallView() {
        // Creates a run manager if needed, even though the call only removes a view.
        if (mRunManager == null) {
            mRunManager = new FloatRunManager(mContext);
        }
        mRunManager.removeFloatControlSmallView();
    }
}
