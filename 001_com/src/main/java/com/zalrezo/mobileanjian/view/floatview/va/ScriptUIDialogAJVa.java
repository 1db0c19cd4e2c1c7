/*
 * Shows a floating dialog with a script's UI, loaded from the script's UI file, and a start button
 * that runs the script. Only one instance exists at a time: it is kept in the static mInstance,
 * created by showDialog only when none is set, and cleared in dismiss. showDialog also stamps
 * mCurrentTimeMillis on every call, and backPress uses that stamp to choose how to leave. dismiss
 * writes the edited UI config unless isSave is set, which only onScreenChange does before it
 * rebuilds the dialog.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.utils.SystemHelper;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;
import com.zalrezo.mqm.MQUipStub;
import com.zalrezo.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ScriptUIDialogAJVa extends BaseDialogVa {

    /**
     * The single live dialog, set by showDialog and set back to null at the end of dismiss;
     * AJUIdialogDismiss acts through it rather than through this.
     */
    private static ScriptUIDialogAJVa mInstance;
    public static final String TAG = ScriptUIDialogAJVa.class.getSimpleName();

    /**
     * UI布局
     */
    private FrameLayout mScriptUiLayout;
    private TextView mTvStart;
    private Script script;
    private ScriptHelpManager scriptHelpManager;
    private MQUipStub mqUipStub = new MQUipStub();
    /**
     * When true, dismiss skips saveUiConfig; initAfterView resets it so every new instance saves
     * by default.
     */
    private boolean isSave = false;
    /**
     * Time of the latest showDialog call, refreshed even when the dialog already exists; backPress
     * measures the elapsed interval from it.
     */
    private static Long mCurrentTimeMillis;

    public ScriptUIDialogAJVa(Context context) {
        super(context);
    }

    @Override
    protected void initAfterView() {
        isSave = false;
        // Copied here so the start button's switch in initListener sees the float type that was
        // current when the dialog was built.
        StartScriptManager.getInstance().mFloatType = ScriptRunHelp.getInstance().getmFloatType();//记录运行的脚本填充类型
        FwScriptInfoManager.getInstance().setEnterCirculationByScriptUI(false);

        FwScriptInfoManager.getInstance().authBack = 0;//初始化赋值
        scriptHelpManager = ScriptHelpManager.getInstance();
        mTvBottomSetting.setVisibility(View.VISIBLE);//这个控件显示
        mLLTopRightImg.setVisibility(View.VISIBLE);
        mScriptUiLayout = (FrameLayout) view.findViewById(R.id.layout_script_ui);
        mTvStart = (TextView) view.findViewById(R.id.tv_script_ui_start);
        script = ScripDateManager.getInstance().getScript();
        // The script comes from ScripDateManager, so it must be set there before showDialog is
        // called.
        mTvTitle.setText(script.getName());

        // Passes the external storage root, the app data directory (parent of the files dir), its
        // lib subfolder and an empty string.
        mqUipStub.SetLocalDir(Environment.getExternalStorageDirectory().getAbsolutePath(), getContext().getFilesDir().getParent(), new File(getContext().getFilesDir().getParent(), "lib").getAbsolutePath(), "");
        // The runner loop starts only when both the script's UIS file and the default path exist
        // on disk.
        if (script.getUisFile().exists() && new File(PathUtil.getDefaultLcPath()).exists()) {
            UisScriptRunner.getInstance().startLoop(PathUtil.getDefaultLcPath());
        }
        //读取Uis文件并显示
        scriptHelpManager.readUIFile(getContext(), script, new Callback<View>() {
            @Override
            public void onFinish(View view) {
                // Clearing first keeps a second successful read from stacking a duplicate view; a
                // failed read leaves the layout unchanged.
                mScriptUiLayout.removeAllViews();
                mScriptUiLayout.addView(view);
            }

            @Override
            public void onError() {

            }
        });
    }


    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_script_ui_anjian;
    }

    @Override
    protected void backPress() {
        SlLog.i(TAG, "backPress --> ");
        // A value of 1 reopens the script detail list instead of returning to the desktop; the
        // dialog itself still closes through AJUIdialogDismiss at the end.
        if (FwScriptInfoManager.getInstance().getRunBackPlace() == 1) {
            if (!ScriptDetailListDialog.isShowingDialog()) {
                //如果返回键是来自于运行的脚本
                ScriptDetailListDialog.showDialog(getContext(), FwScriptInfoManager.getInstance().getMyApp());
            }
        } else {
            // Milliseconds since the last showDialog, truncated to int.
            int interval = (int) (System.currentTimeMillis() - mCurrentTimeMillis);
            SlLog.i(TAG, "backPress -->　interval＝" + interval);
            // For example, an interval of 6000 dismisses the dialog and calls scriptDialogBack
            // only once.
            if (interval >= 5000) {
                //超过5秒，直接关闭并返回
                dismiss();
                Util.scriptDialogBack(getContext());
            } else {
                //1.返回到桌面上上次界面
                Util.scriptDialogBack(getContext());
                // The first scriptDialogBack has already run; if the app is now in the foreground,
                // nothing more is scheduled.
                boolean runningForeground = SystemHelper.isRunningForeground(getContext());
                if (runningForeground) {
                    dismiss();
                } else {
                //2.根据几秒后返回，更改返回的逻辑
                int delayTime = (5 * 1000) - interval;//几秒后返回
                // Integer division rounds down: an interval of 1800 gives delayTime 3200, so the
                // toast says 3 seconds while the second back call fires after 3200 ms.
                int delayTime2 = delayTime / 1000;//几秒后返回  取小数后自动向下取整
                ToastUtil.showToast(getContext(), delayTime2 + "秒后回到APP界面……");
                dismiss();
                //3.根据延迟设置，延迟返回操作，返回到APP界面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Util.scriptDialogBack(getContext());
                    }
                }, delayTime);
                }
            }
        }


        //只有isCleanPkg为false时才清空包名
        if (!FwScriptInfoManager.getInstance().isCleanPkg) {
            // isContainPackage is cleared only when isCleanPkg is false, and cleanPkgByBack then
            // runs on every back press regardless.
            FwScriptInfoManager.getInstance().isContainPackage = "";
        }

        FwScriptInfoManager.getInstance().cleanPkgByBack();//每按一次返回键，请除一次

        // In branches that already called dismiss, mInstance is null by now, so this does nothing.
        AJUIdialogDismiss();
    }

    @Override
    protected void toCallFQADialog() {
        if (!FQADialog.isShowingFQA()) {
            FQADialog.showFQA(getContext(), 2);
            AJUIdialogDismiss();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OWN_RUN starts anything; for any other type the click just closes the
                // dialog.
                switch (StartScriptManager.getInstance().mFloatType) {
                    case OWN_RUN:
                        //友盟统计自己的脚本的启动次数
                        MobclickAgent.onEvent(BaseApplication.getInstance(), "My_run");
                        // authBack is set to 12 before runScript so the run is tagged with this
                        // return type.
                        FwScriptInfoManager.getInstance().authBack = 12;//设置返回类型
                        ScriptRunHelp.getInstance().runScript();
                        break;
                }
                AJUIdialogDismiss();
            }
        });


    }

    /**
     * Dismisses the static instance, not necessarily this object, and does nothing when none is
     * set.
     */
    public void AJUIdialogDismiss() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }


    /**
     * 关闭悬浮窗
     */
    @Override
    public void dismiss() {
        // The order is: save config, post HideLoadingAJUI, close the window, then clear mInstance
        // so the next showDialog builds a fresh dialog.
        if (!isSave) {
            saveUiConfig();//保存配置文件
        }
        EventBus.getDefault().post(new Event.HideLoadingAJUI());
        super.dismiss();
        mInstance = null;
    }

    public static void showDialog(Context context) {
        // If a dialog is already set, it stays as it is and only the timestamp below changes.
        if (mInstance == null) {
            mInstance = new ScriptUIDialogAJVa(context);
            mInstance.show();
        }

        mCurrentTimeMillis = System.currentTimeMillis();
        SlLog.i(TAG, "showDialog -->　mCurrentTimeMillis＝" + mCurrentTimeMillis);
    }

    public static boolean isShowingDialog() {
        return mInstance != null && mInstance.isShowing();
    }

    @Override
    protected void clickSetting() {
        if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
            FwScriptInfoManager.getInstance().setEnterCirculationByScriptUI(true);//标记从脚本UI进入设置
            ScriptSettingDialogVa.showSettingDialogVa(getContext(), 1);
            AJUIdialogDismiss();
        }
    }

    @Override
    protected void onScreenChange() {
        // Set first so this instance closes without writing its config; the new instance shown
        // below starts with isSave false again.
        isSave = true;
        AJUIdialogDismiss();
        // AJUIdialogDismiss has just cleared mInstance, so this check passes and a new dialog is
        // inflated for the new orientation.
        if (!ScriptUIDialogAJVa.isShowingDialog()) {
            ScriptUIDialogAJVa.showDialog(getContext());//显示脚本UI界面悬浮框
        }
    }


    //保存UI操作后的配置文件
    private void saveUiConfig() {
        // Both callbacks are empty, so the result and any failure of the write are ignored.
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
