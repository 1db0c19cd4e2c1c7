/*
 * Shows a root download dialog and, when it is closed, opens the script dialog that asked for
 * root. setView inflates the download view, hands it this dialog and its source, and posts
 * FwScriptDialogDismiss. The dismiss override reads authBack from FwScriptInfoManager to choose
 * which dialog comes next. While attached, the dialog listens on EventBus for configuration and
 * screen changes and replaces itself with a new instance.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.download.RootDwonloadView;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwUILoading;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AJUILoadingDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.va.FwScriptUISettingDialogVa;
import com.zalrezo.mobileanjian.vip.view.floatview.va.ScriptSettingDialogVa;
import com.zalrezo.mobileanjian.vip.view.floatview.va.ScriptUIDialogAJVa;

import de.greenrobot.event.EventBus;

public class RootDownDialog extends BaseDialog {

    private Context mContext;

    /**
     * Created on the thread that constructs the dialog, so the delayed task in dismiss runs on
     * that thread's looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Value of authBack that makes dismiss open the script circulation settings dialog.
     */
    public static final int SCRIPT_CIRCULATION_SETTING_VA = 11;

    /**
     * 脚本UI(按键精灵)
     */
    public static final int SCRIPT_UI_AJ_VA = 12;
    /**
     * 脚本UI(FW)
     */
    public static final int SCRIPT_UI_FW_VA = 13;
    public RootDownDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_float_accredit, null);
        RootDwonloadView downProgress = (RootDwonloadView) view.findViewById(R.id.root_down_pb);
        downProgress.setRootDownDialog(this);
        downProgress.setInfo("https://downloads.example/root.apk");
        setContentView(view);
        // Posted every time the content is built, including for the replacement shown after a
        // screen change.
        EventBus.getDefault().post(new Event.FwScriptDialogDismiss(21, true));
    }

    /**
     * A rebuild closes through super.dismiss(), so the follow-up dialog is not opened while the
     * new root dialog is shown.
     */
    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        super.dismiss();
        new RootDownDialog(mContext).show();
    }

    /**
     * Takes the same replacement path as a configuration change: super.dismiss skips the follow-up
     * dialogs.
     */
    public void onEventMainThread(Event.ScreenChangeEvent screenChangeEvent) {
        super.dismiss();
        new RootDownDialog(mContext).show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Any authBack other than the three constants opens nothing after closing.
        if (FwScriptInfoManager.getInstance().authBack == SCRIPT_UI_AJ_VA) {
            if (!ScriptUIDialogAJVa.isShowingDialog()) {
                if (!ScriptUIDialogAJVa.isShowingDialog()) {
                    // The AJ loading dialog is shown before the AJ script UI and is named after
                    // the current script from ScripDateManager.
                    if (!AJUILoadingDialog.isShowAJUiLoading()) {
                        AJUILoadingDialog.showAJUiLoading(getContext(), ScripDateManager.getInstance().getScript().getName());
                    }
                    ScriptUIDialogAJVa.showDialog(getContext());
                }
            }
        } else if (FwScriptInfoManager.getInstance().authBack == SCRIPT_CIRCULATION_SETTING_VA) {
            if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                ScriptSettingDialogVa.showSettingDialogVa(getContext(), 1);
            }
        } else if (FwScriptInfoManager.getInstance().authBack == SCRIPT_UI_FW_VA) {
            // If the FW settings dialog was hidden and still exists, it is brought back instead of
            // a new one being built, and pending handler tasks are dropped.
            if (FwScriptInfoManager.getInstance().isHide && FwScriptUISettingDialogVa.mInstance != null) {
                FwScriptUISettingDialogVa.showAfterHide();
                mHandler.removeCallbacksAndMessages(null);
            } else {
                if (!FwUILoading.isShowingDialog()) {
                    FwUILoading.showDialog(getContext(), FwScriptInfoManager.getInstance().getFwScript().getMyFavoriteInfo().ScriptName, true, 0);
                }
                // The settings dialog opens 100 ms after the loading dialog. The task skips
                // showing it if one is already up, and clears the handler once it has shown it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!FwScriptUISettingDialogVa.isShowingDialog()) {
                            FwScriptUISettingDialogVa.showDialog(getContext(), FwScriptInfoManager.getInstance().getFwScript(), FwScriptInfoManager.getInstance().flag, FwScriptInfoManager.getInstance().getFwScriptUIType());
                            RootDownDialog.this.mHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }, 100);
            }
        }
    }
}
