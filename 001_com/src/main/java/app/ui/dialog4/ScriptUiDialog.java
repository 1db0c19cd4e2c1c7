/*
 * Shows one script's settings screen as a dialog and starts that script, either from the start
 * button or once, automatically, 1.5 s after the clicks are bound if the autorun flag is set.
 * bindContent resets the run state, loads the current script, starts the UI runner loop when its
 * files exist and inflates the script's UI view into the container. bindClicks then wires the
 * start button and arms the autorun timer. A start passes the OCR-library check for scripts that
 * need it, then the registration pre-start step. One dialog is tracked statically; dismissing it
 * saves the UI config, posts an abort event and clears that field.
 */
package app.ui.dialog4;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.connection.helper.OcrExLibraryZipHelper;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.model.bean.ToolInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mqm.MQUipStub;
import com.umeng.analytics.MobclickAgent;

import app.util2.JsonUtil;
import app.cache.state.ScriptRunManager;
import app.callback.ResultCallback;
import app.event.ActionEvents;
import app.util2.AppTaskUtils;
import app.util2.AndroidUtils2;
import app.util2.PathUtils;
import app.util2.HexSubstitutionCodec;
import app.ui.dialog2.OcrExDownloadDialog;
import app.script.helper.ScriptHelpManager;
import app.script.helper.ScriptManager;
import app.script.helper.ScriptRunHelper;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.util.FileUtils2;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ScriptUiDialog extends BaseDialog {
    public static final String TAG = ScriptUiDialog.class.getSimpleName();
    /**
     * The one dialog opened through showDialog; dismiss sets it back to null, so the next
     * showDialog builds a fresh instance.
     */
    public static ScriptUiDialog currentDialog;
    /**
     * Time of the latest showDialog call in milliseconds, refreshed even when a dialog was already
     * open; onBackClicked measures its 5000 ms window from it.
     */
    public static Long lastShowTime;
    public Script script;
    public ScriptHelpManager viewLoader;
    public TextView startButton;
    public OcrExDownloadDialog regCheckDialog;
    public FrameLayout scriptContainer;
    public final MQUipStub uipStub = new MQUipStub();

    /**
     * Set by refresh so that the dismiss before rebuilding skips saving the UI config; bindContent
     * clears it again.
     */
    public boolean disableAutorun = false;

    public ScriptUiDialog(Context context) {
        super(context);
    }

    /**
     * Runs the script for the current float mode, then dismisses; both the start path and the
     * autorun handler end here.
     */
    public static void runAndDismiss(ScriptUiDialog dialog) {
        dialog.runScriptByMode();
    }

    private void runScriptByMode() {
        // Only OWN_RUN logs an analytics event, sets status code 12 and runs the script; any other
        // mode just dismisses.
        switch (TemporaryRootManager.getInstance().floatType) {
            case OWN_RUN:
                MobclickAgent.onEvent(BaseApplication.getInstance(), "My_run");
                ScriptRunManager.getInstance().statusCode = 12;
                ScriptRunHelper.getInstance().runScript();
                break;
        }
        dismissCurrent();
    }

    public static void dismissCurrent() {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    public static boolean isCurrentShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_script_ui_anjian;
    }

    @Override
    public void dismiss() {
        // Drops the pending autorun message and any scheduled exitRunnable, so neither fires after
        // the dialog has closed.
        autoRunHandler.removeCallbacksAndMessages(null);
        if (!disableAutorun) {
            preloadScript();
        }
        EventBus.getDefault().post(new ActionEvents.AbortEvent());
        super.dismiss();
        // Cleared after super.dismiss so isCurrentShowing and showDialog see no open dialog.
        currentDialog = null;
    }

    private void preloadScript() {
        viewLoader.saveUiConfig(getContext(), script, new ResultCallback<Script>() {
            @Override
            public void onFinish(Script result) {
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void bindContent() {
        // Each opening starts clean: config saving re-enabled, float mode re-read, in-progress
        // flag off and status code zero.
        disableAutorun = false;
        TemporaryRootManager.getInstance().floatType = ScriptRunHelper.getInstance().getFloatType();
        ScriptRunManager.getInstance().setInProgress(false);
        ScriptRunManager.getInstance().statusCode = 0;

        viewLoader = ScriptHelpManager.getInstance();
        settingView.setVisibility(View.VISIBLE);
        faqLayout.setVisibility(View.VISIBLE);
        scriptContainer = contentView.findViewById(R.id.layout_script_ui);
        startButton = contentView.findViewById(R.id.tv_script_ui_start);

        script = ScriptManager.getInstance().getScript();
        titleView.setText(script.getName());

        // Hands the stub the external storage root, the app data directory, the native library
        // directory with a trailing slash and the data directory's lib folder.
        uipStub.SetLocalDir(Environment.getExternalStorageDirectory().getAbsolutePath(), getContext().getFilesDir().getParent(),
            getContext().getApplicationInfo().nativeLibraryDir + "/", new File(getContext().getFilesDir().getParent(), "lib").getAbsolutePath());
        // The runner loop starts only when both the script's uis file and the compiled file exist,
        // using the share-script key and the script's uicfg path.
        if (script.getUisFile().exists() && new File(PathUtils.getCompileLcPath()).exists()) {
            UisScriptRunner.getInstance()
                .startLoop(PathUtils.getCompileLcPath(),
                    ShareScriptRegCodeManager.getInstance().getScriptEncryptKey(),
                    script.getUicfgFile().getPath());
        }
        // The loaded view replaces whatever the container held; on error the container is left
        // unchanged.
        viewLoader.loadUiView(getContext(), script, new ResultCallback<View>() {
            @Override
            public void onFinish(View view) {
                scriptContainer.removeAllViews();
                scriptContainer.addView(view);
            }

            @Override
            public void onError() {
            }
        });
        // Shown by the start button when the OCR library is missing; a successful download then
        // starts the script.
        regCheckDialog = new OcrExDownloadDialog(getContext());
        regCheckDialog.setListener(new OcrExDownloadDialog.OcrDownloadListener() {
            @Override
            public void onSuccess() {
                startScript();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void bindClicks() {
        super.bindClicks();
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scripts without an info file skip the OCR check and start at once.
                File infoFile = script.getInfoFile();
                if (infoFile.exists()) {
                    String infoStr = HexSubstitutionCodec.decode(FileUtils2.readFile(infoFile.getPath()));
                    String infoLog = "====infoStr:" + infoStr;
                    ToolInfo toolInfo = JsonUtil.fromJson(infoStr, ToolInfo.class);
                    // Only flags containing OcrEx require the OCR library; a null ToolInfo or null
                    // flags fall through to startScript, and a missing library opens the download
                    // dialog and returns.
                    if (toolInfo != null && toolInfo.getFlags() != null && toolInfo.getFlags().contains("OcrEx")) {
                        if (!OcrExLibraryZipHelper.get().isOcrLibraryAvailable()) {
                            regCheckDialog.show();
                            regCheckDialog.setMessage("检测到脚本使用了OcrEx功能，请先下载OCR组件库后再运行脚本!");
                            return;
                        }
                    }
                }
                startScript();

            }
        });
        // Triggers the autorun handler once, 1500 ms after binding; dismiss cancels it if the
        // dialog closes first.
        autoRunHandler.sendMessageDelayed(new Message(), 1500);
    }

    @Override
    public void refresh() {
        // Since dismiss clears currentDialog, showDialog then creates a new instance; the flag
        // stops this dismiss from saving the config.
        disableAutorun = true;
        dismissCurrent();
        if (!isCurrentShowing()) {
            showDialog(getContext());
        }
    }

    @Override
    public void onFaqClicked() {
        // Opens the help page unless one is already up, then closes this dialog.
        if (!FaqDialog.isInstanceShowing()) {
            FaqDialog.showFaq(getContext(), 2);
            dismissCurrent();
        }
    }

    public void startScript() {
        // The run starts only when the registration manager invokes this runnable.
        ShareScriptRegCodeManager.getInstance().preStartShareScript(new Runnable() {
            @Override
            public void run() {
                runAndDismiss(ScriptUiDialog.this);
            }
        });
    }

    @Override
    public void onBackClicked() {
        // With result index 1, back reopens the script detail dialog instead of leaving; this
        // dialog is not dismissed in that branch.
        if (ScriptRunManager.getInstance().getResultIndex() == 1) {
            // 后退，再显示回去脚本详情界面
            if (!ScriptDetailDialog.isInstanceShowing()) {
                ScriptDetailDialog.showDetail(getContext(), ScriptRunManager.getInstance().getApp());
            }
        } else {
            // Milliseconds since the last showDialog; a press 5000 ms or more after showing goes
            // straight to the home activity.
            int time = (int) ((System.currentTimeMillis() - lastShowTime));
            String tip = "backPress --> 　interval ＝" + time;
            if (time >= 5000) {
                AndroidUtils2.openHomeActivity(getContext());
                dismiss();
            } else {
                // If the app is in the foreground it goes home at once and returns early, skipping
                // the error and path cleanup below.
                if (AppTaskUtils.isAppForeground(getContext())) {
                    AndroidUtils2.openHomeActivity(getContext());
                    dismiss();
                    return;
                } else {
                    // Otherwise it waits out the rest of the 5 s: at time 1200, waitTime is 3800
                    // and the toast says 3 seconds, as the division truncates; any earlier
                    // exitRunnable is replaced.
                    int waitTime = 5000 - time;
                    ToastUtils2.show(getContext(), waitTime / 1000 + "秒后回到APP界面……");
                    autoRunHandler.removeCallbacks(exitRunnable);
                    autoRunHandler.postDelayed(exitRunnable, waitTime);
                }
            }
        }
        // The last error is kept for a cross-process run; the stored paths are cleared on every
        // path that reaches here.
        if (!ScriptRunManager.getInstance().crossProcess) {
            ScriptRunManager.getInstance().lastError = "";
        }
        ScriptRunManager.getInstance().clearPaths();
    }

    @Override
    public void onSettingClicked() {
        if (!ScriptSettingDialog2.isDialogShowing()) {
            // Marks a run in progress before the settings dialog opens; bindContent resets it on
            // the next opening.
            ScriptRunManager.getInstance().setInProgress(true);
            ScriptSettingDialog2.showDialog(getContext(), 1);
            // 隐藏掉脚本执行窗口
            dismissCurrent();
        }
    }

    public static void showDialog(Context context) {
        // Creates and shows a dialog only when none is tracked; a repeat call just updates
        // lastShowTime.
        if (currentDialog == null) {
            currentDialog = new ScriptUiDialog(context);
            currentDialog.show();
        }
        lastShowTime = System.currentTimeMillis();
        String showLog = "showDialog -->　mCurrentTimeMillis1＝" + lastShowTime;
    }

    /**
     * Bound to the main looper so the delayed autorun message is handled on the UI thread.
     */
    public final Handler autoRunHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String autorunLog = "启动isautorun:" + AutorunScriptManager.getInstance().isAutoRun();
            if (AutorunScriptManager.getInstance().isAutoRun()) {
                // The flag is cleared before running, so a later opening does not start the script
                // again.
                AutorunScriptManager.getInstance().setAutoRun(false);
                runAndDismiss(ScriptUiDialog.this);
            }
        }
    };

    /**
     * Scheduled by onBackClicked to go to the home activity and close the dialog once the 5 s
     * window has passed.
     */
    public final Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            AndroidUtils2.openHomeActivity(getContext());
            dismiss();
        }
    };
}
