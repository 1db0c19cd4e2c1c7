package com.zalrezo.mobileanjian.vip.view.floatview.help;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalrezo.core.receiver.BroadcastReceiver;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptCreateWithRunStaticsBean;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatPointItemDragEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.suplus.StartScriptManager;
import com.zalrezo.mobileanjian.vip.view.floatview.va.ScriptSettingDialogVa;
import com.zalrezo.mobileanjian.vip.view.floatview.view.MyToast2;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.MqRunnerLite;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.zalrezo.share.util.PathUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Singleton that starts and stops scripts and receives runner callbacks. It uses MqRunnerLite when
 * isVa() is true and MqRunner otherwise, so every run path and stopScript must check isVa() the
 * same way.
 */
public class ScriptRunHelp implements OnScriptListener {

    private MqRunner mqRunner;

    private Context mContext;

    /**
     * Static flag set by onStart and cleared by onStop. onStartScript and onStopScript change the
     * floating views only while it is true.
     */
    private static boolean isRun = false;

    private FloatType mFloatType;

    private boolean isInit = true;
    public static final int KEYCODE_CTRL_LEFT = 115;
    private static final int VOLUMEPLUS = 114;

    private ScriptRunHelp() {
        mqRunner = MqRunner.getInstance();
    }

    private static ScriptRunHelp mScriptRunHelp;

    /**
     * Created on the first call and then reused, so callbacks from both runners reach this one
     * instance.
     */
    public static ScriptRunHelp getInstance() {
        if (mScriptRunHelp == null) {
            mScriptRunHelp = new ScriptRunHelp();
        }
        return mScriptRunHelp;
    }

    /**
     * Call this before running or starting: isVa() and the phone-state receiver read mContext.
     * This is registered as the listener on both runners so callbacks arrive whichever one runs.
     */
    public void initScript(Context ctx) {
        mContext = ctx;
        mqRunner.setOnScriptListener(this);
        if (isInit) {
            isInit = false;
        }
        //初始化一个轻分量的会执行器
        MqRunnerLite.getInstance().setOnScriptListener(this);
    }

    /**
     * RUN_TYPE 0 runs the shared default lc file. Any other value runs the script's MQ file
     * directly.
     */
    public void runScript() {
        if (FloatService.launchMode == 0) {
            startRunScript(ScripDateManager.getInstance().getScript());
        } else {
            startRunMqeScript(ScripDateManager.getInstance().getScript());
        }

    }

    public void runCurrentScript() {
        compileScriptAndRun(ScripDateManager.getInstance().getScript());
    }

    /**
     * Compiles the MQ file into the default lc path, then runs it from the callback. RUN_NUM uses
     * the script's repeat count; every other setting passes 0.
     */
    public void compileScriptAndRun(final Script script) {
        MQCompiler.compile(PathUtils.getMqTempPath(), script.getMQFile().getAbsolutePath(), null,
                PathUtil.getDefaultLcPath(), new OnCompiledCallback() {
                    @Override
                    public void onCompileFinished(String errMsg) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            return;
                        }
                        String lcPath = PathUtil.getDefaultLcPath();
                        String atcPath = script.getATCFile().getAbsolutePath();
                        String uiCfgPath =
                                new File(PathUtil.getMobileAnjianUIConfigPath(), script.getId()).getAbsolutePath();
                        Script4Run script4Run = new Script4Run(lcPath, atcPath, uiCfgPath);
                        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
                            script4Run.setRepeat(script.getRepeat());

                        } else {
                            script4Run.setRepeat(0);

                        }
                        // The drag overlay is closed here only if the runner has already started;
                        // onStartScript closes it again in any case.
                        if (BaseApplication.getInstance().isMqRunnerStarted()) {
                            EventBus.getDefault().post(new FloatPointItemDragEvent.CloseEvent());
                        }
                        if (isVa()) {
                            MqRunnerLite.getInstance().setScript(script4Run)
                                    .setOnScriptListener(ScriptRunHelp.this).start();
                        } else {
                            mqRunner
                                    .setScript(script4Run)
                                    .setOnScriptListener(ScriptRunHelp.this).start();
                        }
                    }
                });
    }

    public void stopScript() {
        if (isVa()) {
            MqRunnerLite.getInstance().stop();
        } else {
            mqRunner.stop();
        }
    }

    private void initScripAudioListener() {
    }

    /**
     * 开始运行 lc脚本(点击,滑动文件)
     */
    private void startRunScript(Script script) {
        MqRunner mqRunner = MqRunner.getInstance();

        Script4Run script4Run = new Script4Run();

        // Always the shared default lc path, not a file per script, so this runs whatever was last
        // compiled there.
        script4Run.lcPath = PathUtil.getDefaultLcPath();

        script4Run.atcPath = script.getATCFile().getAbsolutePath();
        // The UI config file is named by the script id inside the UI config directory.
        script4Run.uiCfgPath = new File(PathUtil.getMobileAnjianUIConfigPath(), script.getId()).getAbsolutePath();
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            script4Run.setRepeat(script.getRepeat());

        } else {
            script4Run.setRepeat(0);
        }
        if (isVa()) {
            MqRunnerLite.getInstance().setScript(script4Run).setOnScriptListener(this).start();
        } else {
            mqRunner.setScript(script4Run).setOnScriptListener(this).start();
        }
    }

    /**
     * 运行录音脚本
     */
    private void startRunMqeScript(Script script) {
        // Here the MQ file itself is the lc path. RUN_TIME passes the duration in minutes. For a
        // status outside the three handled, neither repeat nor time is set and the Script4Run
        // defaults apply.
        String atcPath = script.getATCFile().getAbsolutePath();
        String uiCfgPath = new File(PathUtil.getMobileAnjianUIConfigPath(), script.getId()).getAbsolutePath();
        String lcPath = script.getMQFile().getAbsolutePath();
        Script4Run script4Run = new Script4Run(lcPath, atcPath, uiCfgPath);
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            script4Run.setRepeat(script.getRepeat());

        } else if (script.getSetStatue() == ScriptSetStatue.RUN_TIME) {
            script4Run.setTimeInMinutes(script.getDuration());

        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            script4Run.setRepeat(0);
        }
        if (isVa()) {
            MqRunnerLite.getInstance().setScript(script4Run).setOnScriptListener(this).start();
        } else {
            mqRunner.setScript(script4Run).setOnScriptListener(this).start();
        }
    }

    /**
     * isRun is cleared before stopping, so a later onStopScript does not restore the small
     * floating view.
     */
    public void onStop() {
        // 停止脚本
        isRun = false;
        stopScript();
        mBroadcastReceiver.unregisterReceiver();
    }

    public void onStart(FloatType paramFloatType) {
        isRun = true;
        mFloatType = paramFloatType;
        // Registered in onStart and unregistered in onStop, so calls must come in pairs.
        mBroadcastReceiver.registerReceiver(mContext, new IntentFilter(
                TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    public static boolean isRun() {
        return isRun;
    }

    public FloatType getmFloatType() {
        return mFloatType;
    }

    @Override
    public void onSetControlBarVisiable(int flag) {
        FloatViewManager.getInstance().setControlbarVisiable(flag);
    }

    @Override
    public void onUpdateControlBarPos(float x, int y, int isDock) {
        FloatViewManager.getInstance().setControlbarPos(x, y, isDock);
    }

    @Override
    public void onStartScript() {
        //恢复一下，录制脚本，点击录制的悬浮拖动的脚本，开始后删除这个显示层
        EventBus.getDefault().post(new FloatPointItemDragEvent.CloseEvent());
        if (ScriptSettingDialogVa.isShowingSettingDialogVa()) {
            ScriptSettingDialogVa.dismissSettingDialog();
        }
        // When no run session is active, the run view, save, and statistics steps are skipped.
        if (isRun) {
            FloatViewManager.getInstance().addFloatControlSmallRunView();
            if (PreferenceHelp.isHotKey(mContext)) {
                MyToast2.showToast(mContext, R.string.script_hot_key_run_stop);
            }
            // 检测震动设置
            PreferenceHelp.isVibrator(mContext);
            ScripDateManager.getInstance().saveNewRun();

            FloatViewManager.getInstance().rightNewRun();
            StartScriptManager.getInstance().requestAddRunScriptSuccess();
            // Statistics are recorded only when a script is present. Record types pass TWO_VALUE
            // as the second argument and click types pass ONE_VALUE; other types record nothing.
            if (ScripDateManager.getInstance().getScript() != null && (mFloatType == FloatType.RECORD || mFloatType == FloatType.RECORD_RUN)) {
                ScriptRecordHelp.getInstance().AddWithRunScriptStatics(ScriptCreateWithRunStaticsBean.TWO_VALUE, ScriptCreateWithRunStaticsBean.TWO_VALUE, ScripDateManager.getInstance().getScript(), mContext);
            } else if (ScripDateManager.getInstance().getScript() != null && (mFloatType == FloatType.CLICK || mFloatType == FloatType.CLICK_RUN)) {
                ScriptRecordHelp.getInstance().AddWithRunScriptStatics(ScriptCreateWithRunStaticsBean.TWO_VALUE, ScriptCreateWithRunStaticsBean.ONE_VALUE, ScripDateManager.getInstance().getScript(), mContext);
            }
        }
    }

    /**
     * On a phone-state broadcast, stops the script only if the call-close preference is on and
     * the runner in use (the lightweight one in VA mode, else MqRunner) reports a started script.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PreferenceHelp.isCallCloseScript(context)) {
                TelephonyManager telMgr = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (isVa() ? MqRunnerLite.getInstance().isScriptStarted()
                        : MqRunner.getInstance().isScriptStarted()) {
                    stopScript();
                }
            }
        }
    };

    @Override
    public void onPause() {
        //暂停  待实现
    }

    @Override
    public void onResume() {
        //继续运行  待实现
    }

    @Override
    public void onStopScript(int stopCode, String message) {
        // Acts only on the main thread while a session is active. Calls from any other thread
        // change nothing.
        if (isRun && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            //恢复一下，录制脚本，点击录制的悬浮拖动的脚本，开始后删除这个显示层
            EventBus.getDefault().post(new FloatPointItemDragEvent.CloseEvent());
            FloatViewManager.getInstance().addFloatControlSmallView(mFloatType);
            if (mFloatType == FloatType.CLICK || mFloatType == FloatType.CLICK_RUN) {
            } else if (mFloatType == FloatType.RECORD || mFloatType == FloatType.RECORD_RUN) {
            }
        }
    }

    @Override
    public void onScriptIsRunning() {

    }

    /**
     * 判断是否对接的是高级版
     */
    private boolean isVa() {
        // Both conditions are required: the VA entrance and a non-empty isContainPackage.
        return DeviceTypeUtils.isEntranceVa(mContext) && !TextUtils.isEmpty(FwScriptInfoManager.getInstance().isContainPackage);
    }

}
