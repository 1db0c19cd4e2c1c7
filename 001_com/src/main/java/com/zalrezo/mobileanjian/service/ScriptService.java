/*
 * Runs as a bound Android service that loads one script into the main runner and the lite runner,
 * shows the small floating control view, and polices the run with a periodic account heartbeat. A
 * client binds through ScriptServiceBinder and must call setScript before a start, because the
 * heartbeat and the statistics events read the ids it copies. Either runner's start callback posts
 * CHECK_TOKEN_MESSAGE to a main-looper handler. That handler checks the network, starts a
 * two-minute RunScriptTimer whose finish posts the same message again, and sends the heartbeat
 * request. Heartbeat results or repeated failures can pause, resume or stop the running runner,
 * while PayBackReceiver turns local payment broadcasts into dialogs and flags.
 */
package com.zalrezo.mobileanjian.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrezo.core.receiver.BroadcastReceiver;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import android.os.CountDownTimer;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.ipc.view.ExToast;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwOffLineDialog;
import com.zalrezo.mobileanjian.view.floatview.fw.FwUILoading;
import com.zalrezo.mobileanjian.view.floatview.fw.FwVipAdDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.view.floatview.va.FwScriptUISettingDialogVa;
import com.zalrezo.mobileanjian.view.floatview.view.FloatControlSamllFwRunView;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.MqRunnerLite;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.fengwoscript.bean.respone.VipScriptHeartInfo;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("handlerLeak")
public class ScriptService extends Service implements OnScriptListener {

    /**
     * Script set by setScript; the expiry dialogs and PayBackReceiver dialogs read it, so it must
     * be set before a heartbeat or payment broadcast arrives.
     */
    private FwScript mFwScript;
    private FloatControlSamllFwRunView mFloatSmallView;
    /**
     * Handle of the latest heartbeat request, kept only so onDestroy can call stopRequest on it.
     */
    private IBaseModel iBaseModel;

    private static final int SECOND_ONE = 1000;
    /**
     * 2 * 60 * 1000 gives 120000 ms, so a successful network check schedules the next heartbeat
     * two minutes later.
     */
    private static final int MINUTE_ONE = 2 * 60 * SECOND_ONE;//分钟
    /**
     * Offline retry delays go 10 s, 20 s, 30 s as checkNetworkCount rises, and heartbeat failure
     * retries use them in the reverse order.
     */
    private static final int NO_NETWORK_TIME_ONE = 10000;//无网络情况下心跳请求时间间隔1
    private static final int NO_NETWORK_TIME_TWO = 20000;//无网络情况下心跳请求时间间隔2
    private static final int NO_NETWORK_TIME_THREE = 30000;//无网络情况下心跳请求时间间隔3

    public static final int CHECK_TOKEN_MESSAGE = 0x110;
    /**
     * Counts consecutive checks that found no network; it goes back to zero on the first check
     * that finds one.
     */
    private int checkNetworkCount = 0;//无网络情况下心跳请求次数
    /**
     * Counts heartbeat request failures while a script runs; the fourth one stops the script.
     */
    private int reqErrorCount = 0;//网络请求错误情况下心跳请求次数

    /**
     * Main runner singleton, taken in onCreate; setScript binds a decoded script to it with this
     * service as listener.
     */
    private MqRunner mRunner;
    /**
     * 脚本定时器
     */
    private RunScriptTimer timer;

    /**
     * Set only when the offline branch paused the main runner, so a later online check resumes
     * only a pause this service caused.
     */
    private boolean isPause = false;//脚本是否需要暂停
    /**
     * Set in onStopScript and cleared in onStartScript; while set, heartbeat failures schedule no
     * more retries.
     */
    private boolean isStopRunning = false;//是否停止运行脚本
    /**
     * Set on trial or VIP expiry so the stop callback that follows leaves the small float as it
     * is; each stop callback clears it.
     */
    private boolean isStopStaus = false;
    /**
     * Set on expiry or on a payment result of 9000; the next back broadcast opens the settings
     * dialog with its expired flag and then clears it.
     */
    private boolean isExpires = false;//是否到期
    private static final int TYPE_TRY_EXPIRES = 1;
    private static final int TYPE_VIP_EXPIRES = 2;
    private boolean isDisplayFloatSmallView = false;
    /**
     * True only after a decoded script has been bound to the main runner, and cleared by
     * destroyAllFloat; canKeyControl reports it.
     */
    private boolean canRunbyKeCode = false;
    private VipAdResultInfo vipInfo;
    /**
     * Entry source forwarded to the float view and passed to the settings dialog after a payment
     * return.
     */
    private int from;
    private ExToast pauseToast;

    private FwGameListInfo fwGameListInfo;

    public final static int TYPE_FW_DIALOG_LIST = 1;//显示插件列表脚本

    public final static int TYPE_FW_DIALOG_UI = 2;//显示UI设置

    public final static int TYPE_FW_DIALOG_OPENVIP = 3;//显示开通会员
    /**
     * 问题反馈FQA类型
     */
    public final static int TYPE_PROBLEM_FEEDBACK_FQA = 4;
    public int fqaType;

    /**
     * Stores the value even when the float view does not exist yet, so later dialogs still receive
     * it.
     */
    public void setFrom(int from) {
        this.from = from;
        if (mFloatSmallView != null) {
            mFloatSmallView.setFromType(this.from);
        }
    }

    public int getFrom() {
        return from;
    }

    /**
     * 广告相关信息
     *
     * @param vipInfo
     */
    public void setVipInfo(VipAdResultInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public VipAdResultInfo getVipInfo() {
        return vipInfo;
    }

    /**
     * 统计信息
     */
    private SZScriptInfo szScriptInfo;

    /**
     * Plain flag for callers; nothing in this service reads it.
     */
    public void setDisplayFloatSmallView(boolean displayFloatSmallView) {
        isDisplayFloatSmallView = displayFloatSmallView;
    }

    public boolean isDisplayFloatSmallView() {
        return isDisplayFloatSmallView;
    }

    /**
     * Forwarded only when the float view exists, which is true after onCreate.
     */
    public void setRepeatedClick(boolean repeatedClick) {
        if (mFloatSmallView != null) {
            mFloatSmallView.setCheckRepeatedClick(repeatedClick);
        }
    }

    /**
     * Bound to the main looper, so the heartbeat loop, its retries and the timer restarts all run
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_TOKEN_MESSAGE:
                    // No network: the delay grows with checkNetworkCount, for example the first
                    // three checks retry after 10 s, 20 s and 30 s.
                    if (!NetworkUtil.isAvailable(ScriptService.this)) {
                        checkNetworkCount++;
                        switch (checkNetworkCount) {
                            case 1:
                                mHandler.sendEmptyMessageDelayed(CHECK_TOKEN_MESSAGE, NO_NETWORK_TIME_ONE);
                                break;
                            case 2:
                                mHandler.sendEmptyMessageDelayed(CHECK_TOKEN_MESSAGE, NO_NETWORK_TIME_TWO);
                                break;
                            case 3:
                                mHandler.sendEmptyMessageDelayed(CHECK_TOKEN_MESSAGE, NO_NETWORK_TIME_THREE);
                                break;
                            // The fourth offline check pauses the main runner and records the
                            // pause in isPause; the lite runner is not touched here.
                            case 4:
                                if (MqRunner.getInstance().isScriptStarted()) {
                                    MqRunner.getInstance().pause();
                                    isPause = true;
                                }
                                mHandler.sendEmptyMessageDelayed(CHECK_TOKEN_MESSAGE, NO_NETWORK_TIME_THREE);
                                break;
                            // From the fifth offline check on, the count keeps growing and every
                            // retry waits 10 s.
                            default:
                                mHandler.sendEmptyMessageDelayed(CHECK_TOKEN_MESSAGE, NO_NETWORK_TIME_ONE);
                                break;
                        }
                    } else {
                        // Network is back: the offline counter resets so a later outage starts
                        // again at 10 s.
                        if (checkNetworkCount > 0) {
                            checkNetworkCount = 0;
                        }
                        if (isPause && MqRunner.getInstance().isScriptStarted()) {
                            isPause = false;
                            MqRunner.getInstance().resume();
                        }
                        // onDestroy nulls the timer, so it is rebuilt here if a check still
                        // arrives.
                        if (timer == null) {
                            timer = new RunScriptTimer(MINUTE_ONE, SECOND_ONE);
                        }

                        // Restarting the countdown before the request means a successful heartbeat
                        // leads to another check two minutes later through onFinish.
                        timer.start();
                        scriptHeartbeatChecked();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isFirst = true;

    /**
     * Sends one heartbeat for the current script, using the ids that setScript copied into
     * myFavoriteInfo, so setScript must have run first.
     */
    private void scriptHeartbeatChecked() {
        int action;
        // Action 1 marks the first heartbeat after a start and action 2 every later one; both stop
        // callbacks set isFirst back to true.
        if (isFirst) {
            action = 1;
            isFirst = false;
        } else {
            action = 2;
        }
        // The returned handle replaces the previous one, so onDestroy can cancel only the latest
        // request.
        iBaseModel = SyteRexManager.getInstance().requestToolHeartEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                VipScriptHeartInfo vipInfo = (VipScriptHeartInfo) o;
                if (vipInfo != null) {
                    // Statuses not listed leave the runner and timer as they are. Each listed
                    // status cancels the timer, so no further heartbeat is scheduled after it.
                    switch (vipInfo.Status) {
                        case 4://账号冻结
                            timer.cancel();
                            ToastUtil.showToast(ScriptService.this, "账号冻结");
                            scriptRunningStateHandler();
                            // Stops the script first, then logs the account out.
                            SyteRexManager.getInstance().loginOut();
                            break;
                        case 3://账号在其他地方登录
                            timer.cancel();
                            ToastUtil.showToast(ScriptService.this, "账号在其他地方登录");
                            scriptRunningStateHandler();
                            if (PreferenceHelp.isOpenFloat(ScriptService.this)) {
                                FwOffLineDialog dialog = new FwOffLineDialog(BaseApplication.getInstance(), vipInfo.Msg, true);
                                dialog.show();
                            }
                            break;
                        case 2://试用到期
                            // isStopStaus keeps the float showing through the stop callback, and
                            // isExpires makes a later payment return open the settings dialog in
                            // expired mode.
                            isStopStaus = true;
                            isExpires = true;
                            timer.cancel();
                            ToastUtil.showToast(ScriptService.this, "试用到期");
                            scriptRunningStateHandler();
                            // The float view learns the expiry type before the ad dialog is shown;
                            // this case passes the trial type and case 6 passes the VIP type.
                            setExpiresType(TYPE_TRY_EXPIRES);
                            if (PreferenceHelp.isOpenFloat(ScriptService.this)) {
                                FwVipAdDialog dialog = new FwVipAdDialog(BaseApplication.getInstance(), mFwScript, TYPE_TRY_EXPIRES);
                                dialog.show();
                            }
                            break;
                        case 6://VIP到期
                            isStopStaus = true;
                            isExpires = true;
                            timer.cancel();
                            ToastUtil.showToast(ScriptService.this, "VIP到期");
                            scriptRunningStateHandler();
                            setExpiresType(TYPE_VIP_EXPIRES);
                            if (PreferenceHelp.isOpenFloat(ScriptService.this)) {
                                FwVipAdDialog dialog = new FwVipAdDialog(BaseApplication.getInstance(), mFwScript, TYPE_VIP_EXPIRES);
                                dialog.show();
                            }
                            break;
                        case 5://禁止运行
                            timer.cancel();
                            ToastUtil.showToast(ScriptService.this, "禁止运行");
                            scriptRunningStateHandler();
                            break;
                    }
                }
            }

            @Override
            public void onFaulure(int errCode) {
                // Failures that arrive after a stop are ignored, so a dead request cannot restart
                // the loop.
                if (!isStopRunning ) {
                    reqErrorCount++;
                    // The retry delays get shorter as failures add up: 30 s, then 20 s, then 10 s,
                    // and the fourth failure schedules no retry.
                    switch (reqErrorCount) {
                        case 1:
                            mHandler.sendEmptyMessageDelayed(CHECK_TOKEN_MESSAGE, NO_NETWORK_TIME_THREE);
                            break;
                        case 2:
                            mHandler.sendEmptyMessageDelayed(CHECK_TOKEN_MESSAGE, NO_NETWORK_TIME_TWO);
                            break;
                        case 3:
                            mHandler.sendEmptyMessageDelayed(CHECK_TOKEN_MESSAGE, NO_NETWORK_TIME_ONE);
                            break;
                        case 4:
                            ToastUtil.showToast(ScriptService.this, getString(R.string.network_again_error));
                            // Either runner counts here, and scriptRunningStateHandler picks the
                            // one to stop.
                            if (MqRunner.getInstance().isScriptStarted() || MqRunnerLite.getInstance().isScriptStarted()){
                                scriptRunningStateHandler();
                                String scriptStopMsg = "onFaulure=" + errCode;
                                // The log entry is a local timestamp in yyyy-MM-dd-HH-mm-ss form,
                                // a newline, then "onFaulure=" followed by the error code.
                                String stopTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
                                final String stopMessage = stopTime+"\n"+scriptStopMsg;
                                // The file append runs on a background thread so the main looper
                                // is not blocked by disk writes.
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        File targetFile = PathUtil.getScriptRunStopLogFile(ScriptService.this);
                                        FileOutputStream fos = null;
                                        try {
                                            // Append mode keeps earlier stop entries; write errors
                                            // are only printed and the file stream is closed in
                                            // finally.
                                            fos = new FileOutputStream(targetFile, true);
                                            fos.write(stopMessage.getBytes());
                                            fos.flush();
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (fos != null) {
                                                try {
                                                    fos.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        return null;
                                    }
                                }.execute();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }, myFavoriteInfo.OnlyID, action, myFavoriteInfo.ScriptID);
    }

    /**
     * Stored and forwarded to the float view when it exists.
     */
    public void setGameListInfo(FwGameListInfo fwGameListInfo) {
        this.fwGameListInfo = fwGameListInfo;
        if (mFloatSmallView != null) {
            mFloatSmallView.setFwGameListInfo(fwGameListInfo);
        }
    }

    public FwGameListInfo getFwGameListInfo() {
        return fwGameListInfo;
    }

    // 根据是否VA入口停止对应运行器中的脚本
    private void scriptRunningStateHandler() {
        // Stops the lite runner only for the VA entrance with a started lite script; in every
        // other case it stops the main runner, and only if that one has started.
        if (FwScriptInfoManager.getInstance().isVaEntrance() && MqRunnerLite.getInstance().isScriptStarted()) {
            MqRunnerLite.getInstance().stop();
        } else if (MqRunner.getInstance().isScriptStarted()) {
            MqRunner.getInstance().stop();
        }
    }

    /**
     * Countdown whose ticks do nothing; only its finish matters, feeding the next heartbeat check
     * into mHandler.
     */
    class RunScriptTimer extends CountDownTimer {
        public RunScriptTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Closes the loop: timer finish leads to a handler check, which restarts the timer and
            // sends a heartbeat.
            mHandler.obtainMessage(CHECK_TOKEN_MESSAGE).sendToTarget();
        }
    }

    /**
     * Phone-state receiver registered on each script start and removed on each stop or destroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the user preference for closing the script on a call is on, and then
            // stops only the main runner.
            if (PreferenceHelp.isCallCloseScript(context)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (MqRunner.getInstance().isScriptStarted()) {
                    if (MqRunner.getInstance().isScriptStarted()) {
                        MqRunner.getInstance().stop();
                    }
                }
            }
        }
    };

    public boolean isSweepCodeFrom = false;//判断二维码来源，是否从扫一扫

    /**
     * Needs a non-null script and an earlier onCreate: the favourite info is read and szScriptInfo
     * filled before the null check below.
     */
    public void setScript(FwScript script) {
        mFwScript = script;
        // Kept for heartbeat requests; the statistics copy below is sent with start and stop
        // events.
        myFavoriteInfo = mFwScript.getMyFavoriteInfo();
        szScriptInfo.OnlyID = myFavoriteInfo.OnlyID;
        szScriptInfo.ScriptAuthor = myFavoriteInfo.ScriptAuthorID;
        szScriptInfo.ScriptID = myFavoriteInfo.ScriptID;
        szScriptInfo.ScriptName = myFavoriteInfo.ScriptName;
        szScriptInfo.ScriptVersion = myFavoriteInfo.ScriptVersion;
        szScriptInfo.TopicID = myFavoriteInfo.TopicID;
        szScriptInfo.TwitterID = myFavoriteInfo.TwitterID;
        // Only a decoded script is bound to the main runner and enables key control; the lite
        // runner is set up later in any case.
        if (script != null && script.isDecoded()) {
            mRunner.setScript(script.toScript4Run()).setOnScriptListener(this);
            canRunbyKeCode = true;
        }
        // The float view is given the script and shown before the lite runner is prepared.
        mFloatSmallView.setFwScript(script);
        mFloatSmallView.onShow();
        // Binds the same script to the lite runner, so either runner can start it.
        initScriptInVa();
    }

    /**
     * Stops only the main runner.
     */
    public void stop() {
        mRunner.stop();
    }

    /**
     * Description:返回当前创建的服务
     */
    public class ScriptServiceBinder extends Binder {
        /**
         * Gives bound clients direct access to this service instance so they can call setScript
         * and the float methods.
         */
        public ScriptService getService() {
            return ScriptService.this;
        }
    }

    /**
     * Script ids taken from the script in setScript and used for each heartbeat request.
     */
    private MyFavoriteInfo myFavoriteInfo;
    @Override
    public void onCreate() {
        super.onCreate();
        // The float view is created here, so the null checks in the setters only matter for calls
        // made before onCreate.
        mFloatSmallView = new FloatControlSamllFwRunView(this);
        // Reusable toast for the lite runner's pause callback, shown for 3500 ms.
        pauseToast = ExToast.makeText(this, "", 3500);
        mRunner = MqRunner.getInstance();
        szScriptInfo = new SZScriptInfo();
        // Built up front so the first online check can start it at once.
        timer = new RunScriptTimer(MINUTE_ONE, SECOND_ONE);
        //注册支付回调广播
        payBackReceiver = new PayBackReceiver();
        // Payment and download actions arrive as local broadcasts; onDestroy removes this
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PAY_BROADCAST_BACK_ACTION");
        intentFilter.addAction("PAY_BROADCAST_ACTION");
        intentFilter.addAction("PAY_BROADCAST_SHOW_ACTION");
        intentFilter.addAction("BROADCAST_DOWN_APK_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(payBackReceiver,intentFilter);
    }

    private PayBackReceiver payBackReceiver;

    /**
     * Handles four local broadcast actions, for payment return, payment result, hiding and
     * download, on this service's state.
     */
    class PayBackReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The back action is acted on only when this preference flag was stored as true.
            boolean isDisplayFwUI = SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(), "share_file_name", "is_display_fwui", false);
            if (action.equals("PAY_BROADCAST_BACK_ACTION") && isDisplayFwUI) {
                if (!FwUILoading.isShowingDialog()) {
                    FwUILoading.showDialog(BaseApplication.getInstance(), mFwScript.getMyFavoriteInfo().ScriptName, true, 0);
                }
                EventBus.getDefault().post(new Event.HideActivityEvent(true));
                // The settings dialog opens 100 ms after the hide-activity event is posted, and
                // only if the float preference is on.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PreferenceHelp.isOpenFloat(ScriptService.this)) {
                            // After an expiry or a successful payment the dialog opens in expired
                            // mode once, then the flag clears so the next return opens it
                            // normally.
                            if (isExpires) {
                                if (!FwScriptUISettingDialogVa.isShowingDialog()) {
                                    FwScriptUISettingDialogVa.showDialog(BaseApplication.getInstance(), mFwScript, true, from);
                                }
                                isExpires = false;
                            } else {
                                if (!FwScriptUISettingDialogVa.isShowingDialog()) {
                                    FwScriptUISettingDialogVa.showDialog(BaseApplication.getInstance(), mFwScript, false, from);
                                }
                            }

                        }
                    }
                }, 100);
            } else if ("PAY_BROADCAST_ACTION".equals(action)) {
                int resultType = intent.getIntExtra("PAY_BROADCAST_RESULT_TYPE_KEY", 0);
                // Only a result type of 9000 counts as success; it sets isExpires and saves a
                // pay_success flag in shared preferences.
                if (resultType == 9000) {
                    ToastUtil.showToast(context,context.getString(R.string.pay_on_success));
                    isExpires = true;

                    SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", "pay_success", true);
                } else {
                    ToastUtil.showToast(context,context.getString(R.string.pay_on_failure));
                }
            } else if (action.equals("PAY_BROADCAST_SHOW_ACTION")) {
                boolean isShow = intent.getBooleanExtra("PAY_BROADCAST_SHOW_ACTION_MSG_KEY", false);
                // Hides the small float and posts a dismiss event with code 21, the same code the
                // start callbacks use.
                hide();
                EventBus.getDefault().post(new Event.FwScriptDialogDismiss(21));

            }else if ("BROADCAST_DOWN_APK_ACTION".equals(action)){
                String url = intent.getStringExtra("BROADCAST_DOWN_APK_URL_KEY");
                LogUtils.logError("ScriptService 支付下载url=" + url);
                // An empty or missing URL is ignored; otherwise the download service gets the URL
                // and a flag that makes it start.
                if (!TextUtils.isEmpty(url)) {
                    Intent intentDownApp = new Intent(context, DownloadApkService.class);
                    intentDownApp.putExtra("games_apk_url", url);
                    intentDownApp.putExtra("start_download_msg",true);
                    context.startService(intentDownApp);
                }
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and each binder returns this same service.
        return new ScriptServiceBinder();
    }

    /**
     * Reports whether a decoded script has been bound through setScript.
     */
    public boolean canKeyControl() {
        return canRunbyKeCode;
    }

    public void showSmallFloat() {
        mFloatSmallView.show();
    }

    /**
     * Shows the float and then its stop edge state, while showSmallFloat only shows it.
     */
    public void showFloat() {
        mFloatSmallView.onShow();
        mFloatSmallView.showStopEdge();
    }

    public void showStopFloat() {
        mFloatSmallView.showStopEdge();
    }

    /**
     * Toggles the stop edge rather than hiding the view; the stop callbacks call it unless an
     * expiry stop set isStopStaus.
     */
    public void hideSmallFloat() {
        mFloatSmallView.toggleStopEdge();
    }

    public void destroySmallFloat() {
        mFloatSmallView.destroy();
    }

    /**
     * After this, canKeyControl is false until setScript binds another decoded script.
     */
    public void destroyAllFloat() {
        destroySmallFloat();
        canRunbyKeCode = false;
    }

    public void hide(){
        if (mFloatSmallView!=null){
            mFloatSmallView.hide();
        }
    }

    /**
     * 设置显示插件列表或插件云控显示
     */
    public void setDialogType(int type) {
        // Forwards the dialog type to the float view only when that view exists.
        if (mFloatSmallView != null) {
            mFloatSmallView.setTypeDialog(type);
        }
    }
    /**
     * 设置到期类型
     */
    public void setExpiresType(int type) {
        if (mFloatSmallView != null) {
            mFloatSmallView.setTypeExpires(type);
        }
    }

    @Override
    public void onSetControlBarVisiable(int flag) {
        // Flag 1 shows the control bar and any other value hides it with GONE.
        mFloatSmallView.setVisibility(flag == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void onUpdateControlBarPos(float ratio, int lock, int byRight) {
        mFloatSmallView.setControlBarPos(ratio, lock, byRight);
    }

    @Override
    public void onStartScript() {
        //register receiver
        mBroadcastReceiver.registerReceiver(this, new IntentFilter(
                "android.intent.action.PHONE_STATE"));

        //vibrator
        PreferenceHelp.isVibrator(this);
        // Starts the heartbeat loop at once, without waiting for the first timer to finish.
        mHandler.obtainMessage(CHECK_TOKEN_MESSAGE).sendToTarget();//开启心跳检测
        EventBus.getDefault().post(new Event.FwScriptDialogDismiss(21,true));
        showSmallFloat();
        // Statistics event 1 marks a start and event 0 marks a stop, both using the ids copied in
        // setScript.
        SyteRexManager.getInstance().requestStatisticsEvent(szScriptInfo, 1);
        // Clearing this lets heartbeat failures schedule retries again.
        isStopRunning = false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStopScript(int reason, String message) {
        // The next heartbeat after a restart is sent with action 1 again.
        isFirst = true;
        mBroadcastReceiver.unregisterReceiver();
        // Blocks further failure retries; the timer is also cancelled below, ending the countdown
        // part of the loop.
        isStopRunning = true;
        // An expiry stop keeps the float as the expiry handler left it; isStopStaus is then
        // cleared for the next run.
        if (!isStopStaus) {
            hideSmallFloat();
        }
        isStopStaus = false;
        SyteRexManager.getInstance().requestStatisticsEvent(szScriptInfo, 0);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onScriptIsRunning() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the payment receiver registered in onCreate and the phone-state receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payBackReceiver);
        mBroadcastReceiver.unregisterReceiver();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops any pending heartbeat check so the main-looper handler posts nothing after
        // destroy.
        mHandler.removeMessages(ScriptService.CHECK_TOKEN_MESSAGE);
        // Stops a heartbeat request still in flight.
        if (iBaseModel != null) {
            iBaseModel.stopRequest();
        }

    }

    /**
     * 初始化VA用来启动脚本
     */
    private void initScriptInVa() {
        // The lite runner gets the script without the decoded check that setScript applies to the
        // main runner.
        MqRunnerLite.getInstance().setScript(mFwScript.toScript4Run());
        // Listener that repeats the service's own start, stop and control bar handling for the
        // lite runner, adding toasts for pause and resume.
        MqRunnerLite.getInstance().setOnScriptListener(new OnScriptListener() {
            @Override
            public void onSetControlBarVisiable(int flag) {
                ScriptService.this.onSetControlBarVisiable(flag);
            }

            @Override
            public void onUpdateControlBarPos(float ratio, int isLock, int byRight) {
                // Same as the service's onUpdateControlBarPos, moving the float view's control
                // bar.
                mFloatSmallView.setControlBarPos(ratio, isLock, byRight);
            }

            @Override
            public void onStartScript() {
                //register receiver
                mBroadcastReceiver.registerReceiver(ScriptService.this, new IntentFilter(
                        "android.intent.action.PHONE_STATE"));

                //vibrator
                PreferenceHelp.isVibrator(ScriptService.this);
                mHandler.obtainMessage(CHECK_TOKEN_MESSAGE).sendToTarget();//开启心跳检测
                EventBus.getDefault().post(new Event.FwScriptDialogDismiss(21,true));
                showSmallFloat();
                SyteRexManager.getInstance().requestStatisticsEvent(szScriptInfo, 1);
                isStopRunning = false;
            }

            @Override
            public void onPause() {
                // Unlike the service's empty onPause, a lite-runner pause shows the reused toast
                // for 3500 ms.
                pauseToast.show("脚本暂停中...", -1, -1, 3500);
            }

            @Override
            public void onResume() {
                Toast.makeText(BaseApplication.getInstance(), "脚本继续运行", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStopScript(int reason, String message) {
                // Same reset as the service's onStopScript, so the heartbeat state is the same
                // whichever runner stopped.
                isFirst = true;
                mBroadcastReceiver.unregisterReceiver();
                isStopRunning = true;
                if (!isStopStaus) {
                    hideSmallFloat();
                }
                isStopStaus = false;
                SyteRexManager.getInstance().requestStatisticsEvent(szScriptInfo, 0);
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void onScriptIsRunning() {
            }
        });
    }
}
