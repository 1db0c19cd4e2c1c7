/*
 * Manages the floats of a running script: a small control icon, a small run view and a run control
 * view, with only one of them kept on screen. addRunView is the central path. It removes the small
 * views, then opens a click run view for click scripts. For other types it opens a dialog instead
 * of a float: the script's UI dialog when a UI file exists, otherwise a settings dialog.
 * floatType, stored through setFloatType, decides what onCreate and new small control views show.
 * Every method that shows a view returns early when floating windows are disabled in settings.
 */
package app.lorrivik;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.manager.BaseScriptManager;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.run.FloatControlRunClickView;

import app.ui.toast.BottomToast;
import app.script.helper.ScriptManager;
import app.script.helper.SettingsPrefs;
import app.ui.dialog4.LoadingDialog;
import app.ui.dialog4.ScriptSettingDialog2;
import app.ui.dialog4.ScriptUiDialog;

public class RunFloatManager extends BaseScriptManager {

    public static final String TAG = "j";

    public FloatControlSmallView smallControlView;
    public FloatControlRunView runControlView;
    public FloatControlSmallRunView smallRunView;

    /**
     * Normalized by setFloatType, which never stores CLICK or RECORD, only their _RUN forms.
     */
    public FloatType floatType;

    public Context context;

    public RunFloatManager(Context context) {
        super(context);
        this.context = context;
    }

    /****
     * hide small run View
     */
    private void hideSmallRunView() {
        if (smallRunView != null) {
            // Hidden before the reference is dropped, so the next request builds a fresh view.
            smallRunView.onHide();
            smallRunView = null;
        }
    }

    public void clearViews() {
        if (!SettingsPrefs.isFloatingWindowEnabled(context)) {
            return;
        }

        removeRunControlView();
        hideSmallRunView();
    }

    /****
     * get Or create small run View
     */
    public FloatControlSmallRunView getOrCreateSmallRunView() {
        if (!SettingsPrefs.isFloatingWindowEnabled(context)) {
            // With floating windows disabled nothing is created, and the current view, possibly
            // null, is returned.
            return smallRunView;
        }
        removeRunControlView();
        removeSmallControlView();
        if (smallRunView == null) {
            smallRunView = new FloatControlSmallRunView(context);
            // onShow runs only for a new view; an existing one is returned as it is.
            smallRunView.onShow();
        }
        return smallRunView;
    }

    public void showSmallControlView() {
        if (!SettingsPrefs.isFloatingWindowEnabled(context)) {
            return;
        }

        removeRunControlView();
        hideSmallRunView();

        // The float type is applied only when the view is created, so a later change to floatType
        // does not reach a small control view that already exists.
        if (smallControlView == null) {
            smallControlView = new FloatControlSmallView(context);
            smallControlView.setmFloatType(floatType);
            smallControlView.onShow();
        }
    }

    public FloatType getFloatType() {
        return floatType;
    }


    public void removeRunControlView() {

        if (runControlView != null) {
            runControlView.onHide();
            runControlView = null;
        }

    }


    public void removeSmallControlView() {
        if (smallControlView != null) {
            smallControlView.onHide();
            smallControlView = null;
        }
    }


    // 进行刷新 , 重建small view
    public void refreshSmallRunView() {
        smallRunView = getOrCreateSmallRunView();
        // The view is null when floating windows are disabled, so the snap is skipped then.
        if (smallRunView != null) {
            smallRunView.snapToEdge();
        }
    }

    @Override
    public void onCreate() {
        if (!SettingsPrefs.isFloatingWindowEnabled(context)) {
            // Only a hint; addRunView below returns at once when floating windows are off.
            if (SettingsPrefs.isHotkeyEnabled(context)) {
                BottomToast.showText(context, R.string.script_hot_key_run_start);
            }
        }

        addRunView(floatType);
        String txt = "FloatRunManager onCreate mFloatType=" + floatType;
    }


    @Override
    public void onDestory() {
        removeRunControlView();
        hideSmallRunView();
        removeSmallControlView();
    }

    public void addRunViewWithContext(Context context, FloatType floatType) {
        addRunView(floatType);
    }

    public void addRunView(FloatType floatType) {

        String logTxt = "addFloatControlRunView --> floatType=" + floatType;


        if (!SettingsPrefs.isFloatingWindowEnabled(context)) {
            return;
        }

        removeSmallControlView();
        hideSmallRunView();

        // The small views are already removed at this point, so EMPTY leaves no run floats on
        // screen.
        if (floatType == FloatType.EMPTY) {
            return;
        }

        // An existing run control view blocks any new view or dialog.
        if (runControlView == null) {
            switch (floatType) {
                case RECORD:
                case RECORD_RUN:
                    // If either UI file exists, the script's UI dialog opens, preceded by a
                    // loading dialog unless one is already up; returning while the UI dialog shows
                    // avoids a duplicate. Without UI files, the settings dialog opens with 0 here
                    // and with 1 in the default branch.
                    if (ScriptManager.getInstance().getScript().getUIPFile().exists() || ScriptManager.getInstance().getScript().getUIFile().exists()) {
                        if (ScriptUiDialog.isCurrentShowing()) {
                            return;
                        }

                        if (!LoadingDialog.isLoadingShowing()) {
                            LoadingDialog.showLoading(context, ScriptManager.getInstance().getScript().getName());
                        }

                        ScriptUiDialog.showDialog(context);
                    } else {
                        if (ScriptSettingDialog2.isDialogShowing()) {
                            return;
                        }
                        ScriptSettingDialog2.showDialog(context, 0);
                    }
                    break;

                case CLICK:
                case CLICK_RUN:
                    // Only this branch stores a run control view; the dialog branches leave it
                    // null, so a later call checks again.
                    runControlView = new FloatControlRunClickView(context);
                    runControlView.onShow();
                    break;
                default: {
                    if (ScriptManager.getInstance().getScript().getUIPFile().exists() || ScriptManager.getInstance().getScript().getUIFile().exists()) {
                        if (ScriptUiDialog.isCurrentShowing()) {
                            return;
                        }

                        if (!LoadingDialog.isLoadingShowing()) {
                            LoadingDialog.showLoading(context, ScriptManager.getInstance().getScript().getName());
                        }

                        ScriptUiDialog.showDialog(context);
                    } else {
                        if (ScriptSettingDialog2.isDialogShowing()) {
                            return;
                        }
                        ScriptSettingDialog2.showDialog(context, 1);
                    }

                }
                break;
            }


        }

    }


    public void setFloatType(FloatType floatType) {
        this.floatType = floatType;
        // For example, setFloatType(CLICK) stores CLICK_RUN; EMPTY and the other types are stored
        // as given.
        if (this.floatType == FloatType.CLICK) {
            this.floatType = FloatType.CLICK_RUN;
        }

        if (this.floatType == FloatType.RECORD) {
            this.floatType = FloatType.RECORD_RUN;
        }

    }


    public void applyConfiguration(Configuration newConfig) {
        if(runControlView != null){
            runControlView.restorePosition(newConfig);
        }
    }

    public void updateSmallRunPosition(float downX, int dy, int dragState) {
        if (!SettingsPrefs.isFloatingWindowEnabled(context)) {
            return;
        }

        if (smallRunView != null) {
            smallRunView.updatePosition(downX, dy, dragState);
        }

    }

    public void setSmallRunVisibility(int visibility) {
        if (smallRunView != null) {
            // 1 means VISIBLE; any other value means GONE, not INVISIBLE.
            smallRunView.setVisibility(visibility == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both lifecycle hooks do nothing for run floats.
     */
    @Override
    public void onSave() {
    }

    @Override
    public void restore() {
    }
}
