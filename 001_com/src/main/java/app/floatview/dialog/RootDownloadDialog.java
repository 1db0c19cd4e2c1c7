/*
 * Shows a root download progress view. Once dismissed, it opens the next dialog chosen by
 * ScriptRunManager's statusCode, whose values the three STATE constants name. EventBus is
 * registered while the dialog is attached. Reload and event-id events replace this dialog with a
 * new one built from the same context, and because that goes through dismiss, the follow-up dialog
 * for the current status opens too.
 */
package app.floatview.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.view.floatview.download.RootDwonloadView;

import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;
import app.script.helper.ScriptManager;
import app.ui.dialog4.FwScriptSettingDialog;
import app.ui.dialog4.LoadingDialog;
import app.ui.dialog4.ScriptSettingDialog2;
import app.ui.dialog4.ScriptUiDialog;

import de.greenrobot.event.EventBus;

public class RootDownloadDialog extends BaseFloatDialog {

    public Context context;

    public static final int STATE_SU_INSTALL = 11;
    public static final int STATE_ROOT_TOOLS = 12;
    public static final int STATE_LIBRARY = 13;

    public RootDownloadDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initViews() {
        // The download view receives a reference to this dialog before its source is set, and the
        // OptionEvent is posted once the content view is in place.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_float_accredit, null);
        RootDwonloadView downloadView = (RootDwonloadView) view.findViewById(R.id.root_down_pb);
        downloadView.setRootDownDialog(this);
        downloadView.setInfo("https://help.example/root.apk");
        setContentView(view);
        EventBus.getDefault().post(new ActionEvents.OptionEvent(21, true));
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

    public void onEventMainThread(ActionEvents.ReloadEvent event) {
        dismiss();
        new RootDownloadDialog(context).show();
    }

    public void onEventMainThread(ActionEvents.EventIdEvent event) {
        dismiss();
        new RootDownloadDialog(context).show();
    }

    /**
     * Used only to post the delayed library-state check and to clear it again.
     */
    public Handler handler = new Handler() {};

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss. Root tools opens the script UI dialog, first showing the
        // dialog4 loading dialog with the script's name if none is showing. Su install opens the
        // settings dialog with argument 1. Library reshows a hidden settings dialog at once, or
        // otherwise checks again after 100 ms and shows it only if it is still absent. Any other
        // status opens nothing.
        if (ScriptRunManager.getInstance().statusCode == STATE_ROOT_TOOLS) {
            if (!ScriptUiDialog.isCurrentShowing() && !ScriptUiDialog.isCurrentShowing()) {
                if (!LoadingDialog.isLoadingShowing()) {
                    LoadingDialog.showLoading(getContext(), ScriptManager.getInstance().getScript().getName());
                }
                ScriptUiDialog.showDialog(getContext());
            }
        } else if (ScriptRunManager.getInstance().statusCode == STATE_SU_INSTALL) {
            if (!ScriptSettingDialog2.isDialogShowing()) {
                ScriptSettingDialog2.showDialog(getContext(), 1);
            }
        } else if (ScriptRunManager.getInstance().statusCode == STATE_LIBRARY) {
            if (ScriptRunManager.getInstance().hideFloat && FwScriptSettingDialog.instance != null) {
                FwScriptSettingDialog.reshowDialog();
                handler.removeCallbacksAndMessages(null);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!FwScriptSettingDialog.isDialogShowing()) {
                            FwScriptSettingDialog.showDialog(getContext(), ScriptRunManager.getInstance().getScript(), ScriptRunManager.getInstance().toggle, ScriptRunManager.getInstance().getLoadType());
                            handler.removeCallbacksAndMessages(null);
                        }
                    }
                }, 100);
            }
        }
    }
}
