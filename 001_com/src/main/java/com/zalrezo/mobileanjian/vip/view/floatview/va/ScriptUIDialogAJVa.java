/*
 * Shows the current script's own UI layout inside a floating dialog, with a start button, a
 * settings entry and back handling. initAfterView takes the script from ScripDateManager, points
 * MQUipStub at local directories, starts the UisScriptRunner loop when both the script's uis file
 * and the default path exist, and loads the UI view into the container. A start, by click or by
 * autorun 1.5 s after listeners are set, a back press, settings, FQA and a screen change all end
 * in AJUIdialogDismiss, which closes the single static instance. dismiss saves the UI config
 * unless isSave is set, posts HideLoadingAJUI and clears mInstance, so the next showDialog builds
 * a fresh dialog and restamps the show time that backPress measures against.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.utils.SystemHelper;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.suplus.StartScriptManager;
import com.zalrezo.mqm.MQUipStub;
import com.zalrezo.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 借鉴insetDialog的脚本ui界面
 */
public class ScriptUIDialogAJVa extends BaseDialogVa {
    public static final String TAG = ScriptUIDialogAJVa.class.getSimpleName();
    //页面容器
    private FrameLayout mScriptUiLayout;
    //当前脚本
    private Script script;
    /**
     * Singleton helper that reads the UI file into a view and writes the UI config back for the
     * same script.
     */
    private ScriptHelpManager scriptHelpManager;

    //开始按钮
    private TextView mTvStart;

    /**
     * Created with the dialog; initAfterView sets its directories before the UI file is read.
     */
    private MQUipStub mqUipStub = new MQUipStub();

    public ScriptUIDialogAJVa(Context context) {
        super(context);
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_script_ui_anjian;
    }

    @Override
    protected void initAfterView() {
        // Cleared on every new dialog so that a later dismiss saves the config again; only
        // onScreenChange sets it.
        isSave = false;
        // start() switches on this copied value, so it must be set here before any click or
        // autorun.
        StartScriptManager.getInstance().mFloatType = ScriptRunHelp.getInstance().getmFloatType();
        FwScriptInfoManager.getInstance().setEnterCirculationByScriptUI(false);
        FwScriptInfoManager.getInstance().authBack = 0;
        scriptHelpManager = ScriptHelpManager.getInstance();
        //设置按钮
        mTvBottomSetting.setVisibility(View.VISIBLE);
        //右上角的图标
        mLLTopRightImg.setVisibility(View.VISIBLE);
        //界面容器
        mScriptUiLayout = view.findViewById(R.id.layout_script_ui);
        //开始按钮
        mTvStart = view.findViewById(R.id.tv_script_ui_start);

        script = ScripDateManager.getInstance().getScript();
        mTvTitle.setText(script.getName());

        // Passes the external storage root, the app data directory (parent of files), its lib
        // subfolder and an empty last argument.
        mqUipStub.SetLocalDir(Environment.getExternalStorageDirectory().getAbsolutePath(),
                getContext().getFilesDir().getParent(), new File(getContext().getFilesDir().getParent(), "lib").getAbsolutePath(), "");
        if (script.getUisFile().exists() && new File(PathUtil.getDefaultLcPath()).exists()) {
            UisScriptRunner.getInstance().startLoop(PathUtil.getDefaultLcPath());
        }

        //加载界面，放入界面容器
        scriptHelpManager.readUIFile(getContext(), script, new Callback<View>() {
            @Override
            public void onFinish(View o) {
                // Clears the container first so that only the newly loaded view is shown.
                mScriptUiLayout.removeAllViews();
                mScriptUiLayout.addView(o);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 记录显示界面时的时间戳
     */
    private static Long mCurrentTimeMillis;

    /**
     * 点击返回按钮
     */
    @Override
    protected void backPress() {
        SlLog.i(TAG, "backPress --> ");
        // With a run-back place of 1 the package's script list is reopened (if not already
        // showing) instead of returning to the app.
        if (FwScriptInfoManager.getInstance().getRunBackPlace() == 1) {//如果在具体包名下返回，返回外层分组
            if (!ScriptDetailListDialog.isShowingDialog()) {
                ScriptDetailListDialog.showDialog(getContext(), FwScriptInfoManager.getInstance().getMyApp());
            }
        } else {
            // Milliseconds since the last showDialog, narrowed to int.
            int interval = (int) (System.currentTimeMillis() - mCurrentTimeMillis);
            SlLog.i(TAG, "backPress -->　interval＝" + interval);
            // Shown for at least 5 s: close the dialog and return at once.
            if (interval >= 5 * 1000) {
                dismiss();
                Util.scriptDialogBack(getContext());
            } else {
                Util.scriptDialogBack(getContext());
                if (SystemHelper.isRunningForeground(getContext())) {
                    //如果在前台则消失脚本界面
                    dismiss();
                } else {
                //显示满5秒后再回到APP界面
                int interval2 = 5 * 1000 - interval;
                // Whole seconds left for the toast; e.g. a back press 1200 ms after showing gives
                // interval2 = 3800 and the text "3秒…", while the return is posted 3800 ms later.
                int i = interval2 / 1000;
                ToastUtil.showToast(getContext(), i + "秒后回到APP界面……");
                dismiss();
                // The delayed return still calls getContext on this dialog after it has been
                // dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Util.scriptDialogBack(getContext());
                    }
                }, interval2);
                }
            }
        }
        // This cleanup runs on every branch.
        if (!FwScriptInfoManager.getInstance().isCleanPkg) {
            FwScriptInfoManager.getInstance().isContainPackage = "";
        }
        // Runs after either branch, then AJUIdialogDismiss closes whichever instance is current.
        FwScriptInfoManager.getInstance().cleanPkgByBack();
        AJUIdialogDismiss();
    }

    //返回键调起FQA
    @Override
    protected void toCallFQADialog() {
        // Opens the FAQ dialog only once, and closes this dialog only when it actually opened it.
        if (!FQADialog.isShowingFQA()) {
            FQADialog.showFQA(getContext(), 2);
            AJUIdialogDismiss();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        //开始按钮
        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        // After 1.5 s the handler below checks for autorun; a manual start in that window still
        // lets it fire.
        mhandler.sendMessageDelayed(new Message(), 1500);
    }

    /**
     * Created with the dialog, so it posts to the looper of the thread that built it.
     */
    private Handler mhandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SlLog.i(TAG, "启动isautorun" + AutorunScriptManager.getInstance().isAutoRun());
            //如果是自动运行的，则清除标记并启动
            if (AutorunScriptManager.getInstance().isAutoRun()) {
                SlLog.i(TAG, "启动isautorun开始启动");
                // The flag is cleared before start() so a later message cannot start the script a
                // second time.
                AutorunScriptManager.getInstance().setAutoRun(false);
                start();
            }
        }
    };

    /**
     * Only OWN_RUN records the event, sets authBack to 12 and runs the script; every type then
     * closes the dialog.
     */
    private void start() {
        SlLog.i(TAG, "setOnClickListener FloatType=" + StartScriptManager.getInstance().mFloatType);
        switch (StartScriptManager.getInstance().mFloatType) {
            case OWN_RUN:
                MobclickAgent.onEvent(BaseApplication.getInstance(), "My_run");
                FwScriptInfoManager.getInstance().authBack = 12;
                ScriptRunHelp.getInstance().runScript();
                break;
            default:
                break;
        }
        AJUIdialogDismiss();

    }

    /**
     * Dismisses the static instance, which may differ from this one; does nothing when none is
     * held.
     */
    public void AJUIdialogDismiss(){
        if (ScriptUIDialogAJVa.mInstance != null) {
            ScriptUIDialogAJVa.mInstance.dismiss();
        }
    }

    /**
     * The one dialog showDialog allows at a time; null whenever no dialog is open.
     */
    private static ScriptUIDialogAJVa mInstance;


    /**
     * Saving runs before super.dismiss, while the script and context are still at hand.
     */
    @Override
    public void dismiss() {
        if (!isSave) {
            saveUiConfig();
        }
        EventBus.getDefault().post(new Event.HideLoadingAJUI());
        super.dismiss();
        // Cleared last so isShowingDialog reports false and showDialog can build a new one.
        mInstance = null;
    }

    /**
     * A second call while an instance is held shows nothing new but still resets the show time
     * below.
     */
    public static void showDialog(Context context) {
        if (mInstance == null) {
            mInstance = new ScriptUIDialogAJVa(context);
            mInstance.show();
        }
        // backPress measures its 5 s window from this value.
        mCurrentTimeMillis = System.currentTimeMillis();
        SlLog.i(TAG, "showDialog -->　mCurrentTimeMillis＝" + mCurrentTimeMillis);

    }

    /**
     * False when no instance is held, otherwise the dialog's own showing state.
     */
    public static boolean isShowingDialog() {
        boolean result = false;
        if (mInstance != null) {
            result = mInstance.isShowing();
        }
        return result;
    }

    /**
     * 进入设置
     */
    @Override
    protected void clickSetting() {
        // Marks the settings entry as coming from the script UI, opens settings with mode 1, then
        // closes this dialog.
        if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
            FwScriptInfoManager.getInstance().setEnterCirculationByScriptUI(true);
            ScriptSettingDialogVa.showSettingDialogVa(getContext(), 1);
            AJUIdialogDismiss();
        }
    }

    //是否保存过
    private boolean isSave = false;

    /**
     * Rebuilds the dialog on a screen change; isSave skips the config save during this dismiss,
     * and the new instance resets it.
     */
    @Override
    protected void onScreenChange() {
        isSave = true;
        AJUIdialogDismiss();
        if (!isShowingDialog()) {
            showDialog(getContext());
        }
    }

    /**
     * 保存js接口的配置文件
     */
    private void saveUiConfig() {
        // Both callbacks are empty, so the dialog closes whether or not the write succeeds.
        scriptHelpManager.writeUIConfigFile(getContext(), script, new Callback<Script>() {
            @Override
            public void onFinish(Script script) {

            }

            @Override
            public void onError() {

            }
        });
    }
}
