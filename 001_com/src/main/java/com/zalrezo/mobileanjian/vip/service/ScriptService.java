/*
 * Hosts a script run as a bound Android service. It owns a floating control view and hands the
 * chosen script to the MqRunner and MqRunnerLite singletons. It receives their lifecycle callbacks
 * either directly or through an anonymous listener that behaves the same way. Starting a script
 * posts an immediate MSG_CHECK_STATE to a main-thread handler. A successful connectivity check
 * restarts a 120-second ScriptTimer whose finish posts the next check, while failed checks
 * reschedule themselves and pause the script on the fourth failure in a row. A phone-state
 * receiver, registered on start and unregistered on stop or destroy, can stop the running script.
 */
package com.zalrezo.mobileanjian.vip.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.zalrezo.core.receiver.BroadcastReceiver;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.ipc.view.ExToast;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.vip.view.floatview.view.FloatControlSamllFwRunView;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.MqRunnerLite;

import android.os.CountDownTimer;
import app.util2.NetworkUtils2;
import app.script.helper.SettingsPrefs;
import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class ScriptService extends Service implements OnScriptListener {
    /**
     * Set only when setScript loads a decoded script into MqRunner, and cleared by
     * destroyAllFloat.
     */
    public boolean scriptLoaded = false;
    /**
     * Stays true until the first successful connectivity check after a start; each stop sets it
     * back to true.
     */
    public boolean freshStart = true;
    /**
     * Counts consecutive failed connectivity checks and chooses the next retry delay; the next
     * successful check resets it to 0.
     */
    public int stateCount = 0;
    public int spareCount = 0;
    public static final int STATE_LEVEL_1 = 1;
    public static final int STATE_LEVEL_2 = 2;
    public static final int STATE_LEVEL_3 = 3;
    public static final int STATE_LEVEL_4 = 4;
    /**
     * Countdown between checks, built as 120000 ms total with 1000 ms ticks; only its finish has
     * an effect.
     */
    public ScriptTimer timer;
    public static final int TOTAL_UPDATE_TIME = 120000;
    public static final int UPDATE_TIME = 1000;
    /**
     * Retry delays in milliseconds after a failed check, chosen by stateCount in stateHandler.
     */
    public static final int CHECK_TIME_1 = 10000;
    public static final int CHECK_TIME_2 = 20000;
    public static final int CHECK_TIME_3 = 30000;
    /**
     * True only while this service has paused the runner for lost connectivity, so a later
     * successful check resumes only a pause that this service caused.
     */
    public boolean paused = false;
    public boolean stopped = false;
    /**
     * When true, the next stop leaves the float view in place instead of snapping it to the edge;
     * every stop clears it again, so it covers a single stop.
     */
    public boolean manualStop = false;
    /**
     * Bound to the main looper, so the checks and the runner calls they make run on the UI thread.
     */
    public Handler stateHandler;
    public int retryCount;

    /**
     * Handles phone-state broadcasts by stopping the runner, but only when the caller-stop setting
     * is on and a script is currently started.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SettingsPrefs.isCallerStopEnabled(context) && MqRunner.getInstance().isScriptStarted()){
                if (MqRunner.getInstance().isScriptStarted()){
                    MqRunner.getInstance().stop();
                }
            }

        }
    };

    /**
     * Returned by onBind so a client in the same process can call this service's methods directly.
     */
    public class LocalBinder extends Binder {
        public ScriptService getService() {
            return ScriptService.this;
        }
    }

    public boolean restartOnBack = false;

    /**
     * Acts purely as a delay: ticks do nothing and the finish posts the next connectivity check,
     * so while the network stays up a check runs about every 120 seconds.
     */
    public class ScriptTimer extends CountDownTimer {

        public ScriptTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            stateHandler.obtainMessage(MSG_CHECK_STATE).sendToTarget();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    public class EmptyPhoneReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    public ExToast toast;
    /**
     * The only message stateHandler acts on; messages with any other what value are ignored.
     */
    public static final int MSG_CHECK_STATE = 0x110;
    public static final int MODE_ACTIVE = 1;
    public static final int MODE_PAUSED = 2;

    /**
     * Called after each successful check; it changes the flag only on the first one after a start.
     */
    private void markStarted() {
        if (freshStart) {
            freshStart = false;
        }
    }

    public MqRunner runner;

    public void showStopFloat() {
        floatView.dockToEdge();
    }

    /**
     * Relies on onCreate having set runner.
     */
    public void stop() {
        runner.stop();
    }

    public FloatControlSamllFwRunView floatView;
    public FwGameListInfo gameInfo;
    public int fromType;
    /** The FAQ type that the run view's help button opens, set by the FAQ dialogs. */
    public int fqaType;
    /** Set when the script came from a scanned code; the script UI dialog clears it. */
    public boolean isSweepCodeFrom = false;
    private VipAdResultInfo vipInfo;

    public void setVipInfo(VipAdResultInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public VipAdResultInfo getVipInfo() {
        return vipInfo;
    }
    public boolean controlBarShown = false;

    public boolean unusedFlagC = false;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made for each bind, but every binder returns this same service instance.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These objects are created only here, so methods that use floatView or runner without a
        // null check need onCreate to have run first.
        floatView = new FloatControlSamllFwRunView(this);
        toast = ExToast.makeText(this, "", 3500);
        runner = MqRunner.getInstance();
        timer = new ScriptService.ScriptTimer(TOTAL_UPDATE_TIME, UPDATE_TIME);
        // Periodic state check: on failure it retries with growing delays and pauses the script from the fourth attempt
        stateHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_CHECK_STATE) {
                    // Network up: clear the failure count, resume the runner if this service
                    // paused it and the script is still started, then start the countdown again.
                    // The timer is recreated here because onDestroy sets it to null.
                    if (NetworkUtils2.isNetworkAvailable(ScriptService.this)) {
                        if (stateCount > 0) {
                            stateCount = 0;
                        }
                        if (paused) {
                            if (MqRunner.getInstance().isScriptStarted()){
                                paused = false;
                                MqRunner.getInstance().resume();
                            }
                        }
                        if (timer == null) {
                            timer = new ScriptTimer(TOTAL_UPDATE_TIME, UPDATE_TIME);
                        }
                        timer.start();
                        markStarted();
                    } else {
                        // Example: the first failure sets stateCount to 1 and retries in 10 s, the
                        // second in 20 s, and the third in 30 s. The fourth pauses a started
                        // script and retries in 30 s. The fifth and later failures fall to default
                        // and retry every 10 s until the network returns.
                        stateCount++;
                        switch (stateCount) {
                            case STATE_LEVEL_3:
                                sendEmptyMessageDelayed(MSG_CHECK_STATE, CHECK_TIME_3);
                                break;
                            case STATE_LEVEL_2:
                                sendEmptyMessageDelayed(MSG_CHECK_STATE, CHECK_TIME_2);
                                break;
                            case STATE_LEVEL_1:
                                sendEmptyMessageDelayed(MSG_CHECK_STATE, CHECK_TIME_1);
                                break;
                            case STATE_LEVEL_4:
                                // Pauses only when a script is started, and records the pause in
                                // paused so the next successful check resumes it.
                                if (MqRunner.getInstance().isScriptStarted()){
                                    MqRunner.getInstance().pause();
                                    paused = true;
                                }
                                sendEmptyMessageDelayed(MSG_CHECK_STATE, CHECK_TIME_3);
                                break;
                            default:
                                sendEmptyMessageDelayed(MSG_CHECK_STATE, CHECK_TIME_1);
                                break;
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and removing queued checks keeps the check loop from outliving the
        // service.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stateHandler.removeMessages(MSG_CHECK_STATE);
        stateReceiver.unregisterReceiver();
    }

    @Override
    public void onSetControlBarVisiable(int visiable) {
        // Only the value 1 shows the view; any other value hides it with GONE.
        floatView.setVisibility(visiable == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStartScript() {
        // The immediate check message starts the timer chain. The phone-state receiver stays
        // registered until onStopScript or onDestroy.
        stateReceiver.registerReceiver(this,new IntentFilter("android.intent.action.PHONE_STATE"));
        SettingsPrefs.vibrateIfEnabled(this);
        stateHandler.obtainMessage(MSG_CHECK_STATE).sendToTarget();
        EventBus.getDefault().post(new ActionEvents.OptionEvent(21, true));
        updateFloatView();
        stopped = false;
    }

    @Override
    public void onStopScript(int scriptType, String path) {
        // Stopping reverses the start: the receiver is unregistered, stopped is set and the
        // countdown is cancelled.
        freshStart = true;
        stateReceiver.unregisterReceiver();
        stopped = true;
        if (!manualStop) {
            resetFloatView();
        }
        manualStop = false;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onUpdateControlBarPos(float fx, int x, int y) {
        floatView.setPositionFraction(fx, x, y);
    }

    @Override
    public void onScriptIsRunning() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


    public FwGameListInfo getFwGameListInfo() {
        return gameInfo;
    }

    public void hide() {
        if (floatView != null) {
            floatView.hideView();
        }
    }

    public void resetFloatView() {
        floatView.snapToEdge();
    }

    /**
     * Reports only the flag stored by setDisplayFloatSmallView; it does not query the view.
     */
    public boolean isDisplayFloatSmallView() {
        return controlBarShown;
    }

    public void showFloat() {
        floatView.onShow();
        floatView.dockToEdge();
    }

    public void updateFloatView() {
        floatView.showExpanded();
    }

    public void setRepeatedClick(boolean checkRepeatedClick) {
        if (floatView != null) {
            floatView.setCheckRepeatedClick(checkRepeatedClick);
        }
    }

    /**
     * Stores the value and forwards it to the float view when the view exists.
     */
    public void setFrom(int fromType) {
        this.fromType = fromType;
        if (floatView != null) {
            floatView.setFromType(fromType);
        }
    }

    public int getFrom() {
        return fromType;
    }

    public void setDisplayFloatSmallView(boolean controlBarShown) {
        this.controlBarShown = controlBarShown;
    }

    /**
     * Hides the view through hideRunView and clears scriptLoaded; the script already set on the
     * runners is not touched.
     */
    public void destroyAllFloat() {
        hideRunView();
        scriptLoaded = false;
    }

    public boolean isScriptLoaded() {
        return scriptLoaded;
    }

    public void hideRunView() {
        floatView.applyDragPosition();
    }

    public void setDialogType(int dialogType) {
        if (floatView != null) {
            floatView.setTypeDialog(dialogType);
        }
    }

    public void setExpiresType(int expiresType) {
        if (floatView != null) {
            floatView.setTypeExpires(expiresType);
        }
    }

    public void setGameInfo(FwGameListInfo info) {
        gameInfo = info;
        if (floatView != null) {
            floatView.setFwGameListInfo(gameInfo);
        }
    }

    public FwScript script;
    /**
     * Only a non-null decoded script is given to MqRunner, with this service as listener. In any
     * other case scriptLoaded keeps its value, while the float view still receives the script,
     * even a null one.
     */
    public void setScript(FwScript fwScript) {
        script = fwScript;
        if (fwScript != null && fwScript.isDecoded()) {
            runner.setScript(fwScript.toScript4Run()).setOnScriptListener(this);
            scriptLoaded = true;
        }
        floatView.setFwScript(fwScript);
        floatView.onShow();
        // initScriptListener dereferences script, so this step needs a non-null script.
        initScriptListener();
    }

    /**
     * Loads the same script into MqRunnerLite and attaches a listener that repeats this service's
     * start, stop, position and visibility handling. It also adds toasts on pause and resume, so
     * the service reacts the same way whichever runner drives the script.
     */
    private void initScriptListener() {
        MqRunnerLite.getInstance().setScript(script.toScript4Run());
        MqRunnerLite.getInstance().setOnScriptListener(new OnScriptListener() {
            @Override
            public void onScriptIsRunning() {

            }

            @Override
            public void onStopScript(int scriptType, String path) {
                freshStart = true;
                stateReceiver.unregisterReceiver();
                stopped = true;
                if (!manualStop) {
                    resetFloatView();
                }
                manualStop = false;
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void onPause() {
                // Pause is shown with the service's ExToast for 3500 ms, while resume below uses a
                // standard long Toast on the application context.
                toast.show("脚本暂停中...", -1, -1,
                        3500);
            }

            @Override
            public void onResume() {
                Toast.makeText(BaseApplication.getInstance(), "脚本继续运行", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStartScript() {
                stateReceiver.registerReceiver(ScriptService.this,new IntentFilter("android.intent.action.PHONE_STATE"));
                SettingsPrefs.vibrateIfEnabled(ScriptService.this);
                stateHandler.obtainMessage(MSG_CHECK_STATE).sendToTarget();
                EventBus.getDefault().post(new ActionEvents.OptionEvent(21, true));
                updateFloatView();
                stopped = false;
            }

            @Override
            public void onUpdateControlBarPos(float fx, int x, int y) {
                floatView.setPositionFraction(fx, x, y);
            }

            @Override
            public void onSetControlBarVisiable(int visiable) {
                floatView.setVisibility(visiable == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
