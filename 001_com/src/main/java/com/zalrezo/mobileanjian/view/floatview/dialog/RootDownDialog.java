/*
 * Dialog that inflates a layout holding a RootDwonloadView, passes itself and a fixed download URL
 * to that view, and posts a FwScriptDialogDismiss event once its content is set. While attached to
 * a window it is registered on EventBus. On configuration or screen change events it closes itself
 * and shows a fresh instance built from the same context. Its dismiss override reads
 * FwScriptInfoManager's authBack and reopens the matching script dialog, sometimes after a loading
 * dialog and a short delay on the shared handler.
 */
package com.zalrezo.mobileanjian.view.floatview.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.view.floatview.fw.FwUILoading;
import com.zalrezo.mobileanjian.vip.view.floatview.download.RootDwonloadView;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AJUILoadingDialog;
import com.zalrezo.mobileanjian.view.floatview.va.FwScriptUISettingDialogVa;
import com.zalrezo.mobileanjian.view.floatview.va.ScriptSettingDialogVa;
import com.zalrezo.mobileanjian.view.floatview.va.ScriptUIDialogAJVa;

import de.greenrobot.event.EventBus;

public class RootDownDialog extends BaseDialog {
    /**
     * Kept so the event handlers can build a replacement dialog with the same context.
     */
    private Context mContext;
    // 进入ui脚本页面
    public static final int SCRIPT_CIRCULATION_SETTING_VA = 11;// 循环脚本
    public static final int SCRIPT_UI_AJ_VA = 12;// AJUi脚本
    public static final int SCRIPT_UI_FW_VA = 13;// FWUi脚本

    public RootDownDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_float_accredit, null);
        RootDwonloadView rootDwonloadView = (RootDwonloadView) view.findViewById(R.id.root_down_pb);
        rootDwonloadView.setRootDownDialog(this);
        rootDwonloadView.setInfo("http://files.example/root.apk");
        setContentView(view);
        EventBus.getDefault().post(new Event.FwScriptDialogDismiss(21, true));
    }

    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        // Calls super.dismiss() rather than dismiss(), so the override below does not reopen a
        // script dialog while this dialog is only being replaced.
        super.dismiss();
        new RootDownDialog(mContext).show();
    }

    public void onEventMainThread(Event.ScreenChangeEvent screenChangeEvent) {
        super.dismiss();
        new RootDownDialog(mContext).show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here pairs with the unregister on detach, so only a dialog that is in a
        // window receives the change events.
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

        // authBack selects which script dialog comes back when this dialog closes; a value
        // matching none of the three constants only closes the dialog.
        if (FwScriptInfoManager.getInstance().authBack == SCRIPT_UI_AJ_VA) {
            if (ScriptUIDialogAJVa.isShowingDialog() || ScriptUIDialogAJVa.isShowingDialog()) {
                return;
            }
            if (!AJUILoadingDialog.isShowAJUiLoading()) {
                // The loading dialog takes its label from the current script name and is skipped
                // if one is already showing.
                AJUILoadingDialog.showAJUiLoading(getContext(), ScripDateManager.getInstance().getScript().getName());
            }
            ScriptUIDialogAJVa.showDialog(getContext());
        } else if (FwScriptInfoManager.getInstance().authBack == SCRIPT_CIRCULATION_SETTING_VA) {
            if (ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                return;
            }
            // Skipped when the setting dialog is already up, so a second one is never stacked.
            ScriptSettingDialogVa.showSettingDialogVa(getContext(), 1);

        } else if (FwScriptInfoManager.getInstance().authBack == SCRIPT_UI_FW_VA) {
            if (FwScriptInfoManager.getInstance().isHide && null != FwScriptUISettingDialogVa.mInstance) {
                FwScriptUISettingDialogVa.showAfterHide();
                // Clears any show that an earlier dismiss posted and that has not run yet, so the
                // hidden dialog is not opened twice.
                mHandler.removeCallbacksAndMessages(null);
            } else {
                if (!FwUILoading.isShowingDialog()) {
                    FwUILoading.showDialog(getContext(), FwScriptInfoManager.getInstance().getFwScript().getMyFavoriteInfo().ScriptName, true, 0);
                }

                // The FW UI dialog is shown 100 ms later, after the loading dialog. The
                // isShowingDialog check inside the runnable stops a duplicate if another path
                // opened it first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!FwScriptUISettingDialogVa.isShowingDialog()) {
                            FwScriptUISettingDialogVa.showDialog(getContext(), FwScriptInfoManager.getInstance().getFwScript(), FwScriptInfoManager.getInstance().flag, FwScriptInfoManager.getInstance().getFwScriptUIType());
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    }

                }, 100);

            }
        }
    }

    /**
     * One Handler is shared by every branch, so removeCallbacksAndMessages(null) cancels all
     * pending delayed shows together. The no-argument constructor binds it to the looper of the
     * thread that builds the dialog.
     */
    private Handler mHandler = new Handler() {
    };
}
