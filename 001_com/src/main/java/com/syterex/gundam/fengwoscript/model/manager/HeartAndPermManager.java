/*
 * Keeps the run-permission and heartbeat models for one script at a time, shared through a lazily
 * created singleton. addOrUpdateScriptInfo swaps in new models for a script and starts loading its
 * permission result. The query methods then read that result from the permission model and report
 * false or null while no script info is held or no result is available, including after clear.
 */
package com.syterex.gundam.fengwoscript.model.manager;

import android.content.Context;

import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.fengwoscript.model.ScriptHeartModel;
import com.syterex.gundam.fengwoscript.model.ScriptRunPermModel;
import com.syterex.gundam.fengwoscript.model.inf.IRunPermModel;
import com.syterex.gundam.fengwoscript.model.inf.IStatisticsModel;
import com.syterex.gundam.fengwoscript.model.inf.IVipHeartbeatModel;

/**
 * 注册类
 */

public class HeartAndPermManager {

    protected IVipHeartbeatModel mHeartbeatModel;
    protected IRunPermModel mRunPermModel;
    private IStatisticsModel mStatisticsModel;
    private Context mContext;

    private HeartAndPermManager() {

    }

    public static HeartAndPermManager getInstance() {

        return LazyHolder.INSTANCE;
    }

    /**
     * A null info only clears mInfo and returns, leaving the old models in place; the getters
     * still report nothing because they test mInfo first. The old heartbeat is stopped before its
     * model is replaced, since afterwards no reference to it remains to stop it.
     */
    public void addOrUpdateScriptInfo(SZScriptInfo info) {
        mInfo = info;

        if (mInfo == null) {
            return;
        }

        mRunPermModel = new ScriptRunPermModel(info);

        if (mHeartbeatModel != null) {
            mHeartbeatModel.stopHear();
        }
        mHeartbeatModel = new ScriptHeartModel(mInfo.OnlyID, info.ScriptID);

        mRunPermModel.load();
    }

    public void register(Context context) {
        mContext = context;
    }

    public void unregister() {
    }

    private void scriptStop() {
        if (mHeartbeatModel != null) {
            mHeartbeatModel.stopHear();
        }
    }

    /**
     * Needs addOrUpdateScriptInfo to have run with a non-null info so both models exist; the
     * heartbeat starts only once a permission result is present, using its HeartbeatInterval.
     */
    private void scriptStart() {
        VipAdResultInfo result = mRunPermModel.getVipAdResultInfo();
        if (result != null) {
            mHeartbeatModel.startHear(result.HeartbeatInterval);
        }
    }

    protected SZScriptInfo mInfo;


    /**
     * Compares by ScriptID only; info is dereferenced only when a script is held.
     */
    public boolean isLoaded(SZScriptInfo info) {
        if (mInfo != null && mInfo.ScriptID == info.ScriptID && mRunPermModel != null && mRunPermModel.getVipAdResultInfo() != null) {
            return true;
        }

        return false;
    }

    public VipAdResultInfo getVipAdResultInfo() {

        if (mInfo != null && mRunPermModel != null && mRunPermModel.getVipAdResultInfo() != null) {
            return mRunPermModel.getVipAdResultInfo();
        }

        return null;
    }

    public boolean isRun() {
        VipAdResultInfo vipAdResultInfo = getVipAdResultInfo();
        if (vipAdResultInfo == null) {
            return false;
        }

        // Runs only when none of TryExpired, KickedOut and BanRun is set; for example KickedOut
        // true alone gives false.
        return vipAdResultInfo.RunPerm.TryExpired || vipAdResultInfo.RunPerm.KickedOut || vipAdResultInfo.RunPerm.BanRun ? false : true;
    }

    public boolean isShowMsg() {
        VipAdResultInfo vipAdResultInfo = getVipAdResultInfo();
        if (vipAdResultInfo == null) {
            return false;
        }

        return vipAdResultInfo.IsShowMsg;
    }

    public void clear() {
        mInfo = null;
    }

    public SZScriptInfo getInfo() {
        return mInfo;
    }

    private static class LazyHolder {

        private static final HeartAndPermManager INSTANCE = new HeartAndPermManager();
    }


}
