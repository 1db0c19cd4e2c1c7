/*
 * Sends a periodic heartbeat GET for a running script, reporting the session, the user and a start
 * (1) or continue (2) state. startHear schedules a first message almost at once. HeartHandler's
 * message calls load, which builds the URL from ScriptHeartPathModel and sends it. A success with
 * code 1 schedules the next beat after the interval, and failures go through reLoad. isHeartFlag
 * is set when a beat is scheduled and cleared by stopHear; it gates parsing and error retries, so
 * a stopped heartbeat does not restart itself.
 */
package com.syterex.gundam.fengwoscript.model;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.request.VipScriptHeartRequestInfo;
import com.syterex.gundam.fengwoscript.bean.respone.VipScriptHeartInfo;
import com.syterex.gundam.fengwoscript.model.inf.IVipHeartbeatModel;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 心跳的Model
 */

public class ScriptHeartModel   implements IVipHeartbeatModel {

    private HeartHandler              mHeartHandler;    // 心跳
    /**
     * True while a beat is scheduled or in flight; false after stopHear, which makes mJson drop
     * responses and uiDataError skip retries.
     */
    private boolean                   isHeartFlag;
    /**
     * Counts failure rounds since the last response; reLoad gives up once it reaches 3.
     */
    private int                       mHeartCount;
    private ScriptHeartPathModel       mPathModel;
    private int                       mHeartbeatInterval;  // 心跳时间
    /**
     * Sent as StartOrStop: 1 for the first beat after startHear, 2 for each later beat.
     */
    private int                       mStartOrStop;        // 脚本运行状态

    private VipScriptHeartRequestInfo  mRequest;
    private ActivityHttpHelper        mActivityHttpHelper;
    private VipScriptHeartInfo         mInfo;

    private IAnalysisJson             mJson = new IAnalysisJson() {

        @SuppressWarnings("unchecked")
        @Override
        public Object getData(String paramString) {
            if (!isHeartFlag)
                return null;
            TypeToken<ResultWrapper<VipScriptHeartInfo>> typeToken = new TypeToken<ResultWrapper<VipScriptHeartInfo>>() {
            };
            Object data = HttpUtil.dataSwitch(paramString, typeToken);
            return data;

        }
    };

    private IUIDataListener           mListener = new IUIDataListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void uiDataSuccess(Object paramObject) {
            try {
                // Any response resets the failure rounds, even one whose code is not 1.
                mHeartCount = 0;
                ResultWrapper<VipScriptHeartInfo> mInfo = (ResultWrapper<VipScriptHeartInfo>) paramObject;
                // A code other than 1 schedules nothing more, so the heartbeat stays idle until
                // startHear is called again.
                if (mInfo.getCode() != 1) {
                    return;
                }
                resumeHear();
            } catch (Exception e) {
                e.printStackTrace();
                reLoad();
            }

        }

        @Override
        public void uiDataError(VolleyError paramVolleyError) {
            if (isHeartFlag) {
                reLoad();
            }
            paramVolleyError.printStackTrace();
        }
    };

    public ScriptHeartModel(String onlyID, long scriptID) {
        mRequest = new VipScriptHeartRequestInfo();
        mRequest.OnlyId = onlyID;
        mRequest.ToolId = scriptID;
        mPathModel = new ScriptHeartPathModel();
    }

    @Override
    public void loadData(IUIDataListener listener, Object object) {

    }

    public void stopHear() {
        removeHeart();
        mHeartHandler = null;
    }

    public void startHear(int interval) {
        mHeartbeatInterval = interval;
        mStartOrStop = 1;
        mPathModel.setCount(0);
        // A 1 ms delay runs the first beat almost at once on the handler's thread rather than
        // inside this call.
        sendHeartHandler(1);
    }

    private void pauseHear() {
        removeHeart();
    }

    // 继续
    private void resumeHear() {
        mStartOrStop = 2;
        mPathModel.setCount(0);
        if (mHeartbeatInterval <= 0) {
            // Fallback interval in seconds: 300 gives a delay of 300000 ms.
            mHeartbeatInterval = 300;
        }
        sendHeartHandler(mHeartbeatInterval * 1000);
    }

    // 加载数据
    private void load() {
        loadData(mListener);
    }

    @Override
    public void loadData(IUIDataListener listener) {
        try {
            mRequest.SessionId = LoginManager.getInstance().getSessionId();
            mRequest.setUserID(LoginManager.getInstance().getUid());
            mRequest.StartOrStop = mStartOrStop;
            String pah = mPathModel.getHeartPath() + "/api/ToolHeartbeat?" + mRequest.toPrames();
            if (mActivityHttpHelper == null) {
                // The helper is created once and keeps the first listener passed in; later calls
                // reuse it.
                mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);
            }
            mActivityHttpHelper.sendGetRequest(this, pah, 15000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeHeart() {
        isHeartFlag = false;
        if (mHeartHandler != null) {
            mHeartHandler.removeMessages(1);
            mHeartHandler = null;
        }

    }

    private void sendHeartHandler(int delayMillis) {
        this.isHeartFlag = true;
        if (mHeartHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so startHear must run
            // on a thread that has one. Removing the pending message first keeps at most one beat
            // queued.
            mHeartHandler = new HeartHandler();
        }
        mHeartHandler.removeMessages(1);
        mHeartHandler.sendEmptyMessageDelayed(1, delayMillis);
    }

    private class HeartHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            load();
        }
    }

    @Override
    public boolean isUpdateStatue(Object object) {
        VipScriptHeartInfo info = (VipScriptHeartInfo) object;
        // True for the first status seen or when Status differs from the previous one; the new
        // info is then kept for the next comparison.
        boolean isUpdate = mInfo == null || info.Status != mInfo.Status;
        this.mInfo = info;
        return isUpdate;
    }

    private boolean reLoad() {
        // Example with three hosts: resumeHear sets the count to 0, and failures retry at once
        // while the count is 0, 1 or 2. At 3 the round ends, mHeartCount rises and the next try
        // waits a full interval. When the third round ends, this returns false and no beat is
        // scheduled.
        boolean isReload = this.mPathModel.isExceedHeart();
        if (isReload) {
            mPathModel.addCount();
            load();
            return true;
        } else {
            mHeartCount++;
            if (mHeartCount < 3) {
                resumeHear();
                return true;
            }
            return false;
        }

    }

}
