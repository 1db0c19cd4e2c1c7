/*
 * Shows the float control for the current script according to a FloatType held in this manager.
 * setmFloatType stores that type, mapping CLICK and RECORD to their _RUN forms, and onCreate then
 * passes it to addFloatControlRunView, so the type should be set before onCreate. Only the CLICK
 * types create a run view. The other types open the script UI dialog or the settings dialog
 * instead, and leave mRunView null. The small and small-run views are created lazily, and each one
 * is reused while it is held in its field.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.BaseScriptManager;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.run.FloatControlRunClickView;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AJUILoadingDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.va.ScriptSettingDialogVa;
import com.zalrezo.mobileanjian.vip.view.floatview.va.ScriptUIDialogAJVa;
import com.zalrezo.mobileanjian.vip.view.floatview.view.MyToast2;

/**
 * Keeps at most one of three float views on screen: the run view, the small view and the small run
 * view. Each add method removes the other two first. Every add does nothing while the float
 * preference is off; removal works whatever the preference.
 */
public class FloatRunManager extends BaseScriptManager {
    private static final String TAG = FloatRunManager.class.getSimpleName();
    private Context mContext;
    private FloatControlRunView mRunView;
    private FloatControlSmallView mSmallView;
    /**
     * Assigned only through setmFloatType, so once set it never holds CLICK or RECORD; it is also
     * handed to each newly created small view.
     */
    private FloatType mFloatType;
    /**
     * Returned by addFloatControlSmallRunView and assigned again in rightNew.
     */
    private FloatControlSmallRunView mSmallRunView;

    /**
     * The stored context is used for every preference check and for building every view and
     * dialog.
     */
    public FloatRunManager(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Nothing is saved or restored by this manager; view state lives only in the fields.
     */
    @Override
    public void restore() {
    }

    @Override
    public void onSave() {
    }

    /**
     * Unlike the other add methods, this one leaves any small view in place.
     */
    public void addEmptyControlView() {
        if (!PreferenceHelp.isOpenFloat(mContext)) {// -->移除大按钮执行的hover
            return;
        }
        removeFloatControlRunView();
        removeFloatControlSmallRunView();
    }

    public void addFloatControlSmallView() {
        if (!PreferenceHelp.isOpenFloat(mContext)) {
            return;
        }
        removeFloatControlRunView();
        removeFloatControlSmallRunView();
        // An existing small view is kept as it is, so a type set after its creation does not reach
        // it.
        if (mSmallView == null) {
            mSmallView = new FloatControlSmallView(mContext);
            mSmallView.setmFloatType(mFloatType);
            mSmallView.onShow();
        }
    }

    /**
     * The context argument is ignored; views and dialogs are built from the constructor's context.
     */
    public void addFloatControlRunView(Context context, FloatType floatType) {
        addFloatControlRunView(floatType);

    }

    public void addFloatControlRunView(FloatType floatType) {
        SlLog.i(TAG, "addFloatControlRunView --> floatType=" + floatType);
        if (!PreferenceHelp.isOpenFloat(mContext)) {// -->添加大按钮执行的hover
            return;
        }
        removeFloatControlSmallView();
        removeFloatControlSmallRunView();
        // For EMPTY, the other two views are already gone at this point, and any existing run view
        // stays.
        if (floatType == FloatType.EMPTY) {
            return;
        }
        // While a run view exists, a repeat call does nothing, and no dialog is opened.
        if (mRunView == null) {
            switch (floatType) {
                case CLICK:
                case CLICK_RUN:
                    mRunView = new FloatControlRunClickView(mContext);
                    mRunView.onShow();
                    break;
                // These cases never assign mRunView, so each call runs the dialog checks again;
                // the isShowing guards keep a dialog from being opened twice.
                case RECORD:
                case RECORD_RUN:
                    SlLog.i(TAG, "addFloatControlRunView --> RECORD ");
                    // If either UI file exists, the loading dialog is shown (when not already up)
                    // before the script UI dialog; otherwise the settings dialog opens with
                    // argument 0.
                    if (ScripDateManager.getInstance().getScript().getUIPFile().exists() || ScripDateManager.getInstance().getScript().getUIFile().exists()) {
                        if (!ScriptUIDialogAJVa.isShowingDialog()) {
                            if (!AJUILoadingDialog.isShowAJUiLoading()) {
                                AJUILoadingDialog.showAJUiLoading(mContext, ScripDateManager.getInstance().getScript().getName());
                            }
                            ScriptUIDialogAJVa.showDialog(mContext);
                            SlLog.i(TAG, "addFloatControlRunView --> ScriptUIDialogAJVa showDialog");
                        }
                    } else {
                        if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                            ScriptSettingDialogVa.showSettingDialogVa(mContext, 0);
                            SlLog.i(TAG, "addFloatControlRunView --> ScriptSettingDialogVa showSettingDialogVa");
                        }
                    }
                    break;
                default:
                    // Same checks as the RECORD case, except that the settings dialog gets
                    // argument 1 instead of 0.
                    if (ScripDateManager.getInstance().getScript().getUIPFile().exists() || ScripDateManager.getInstance().getScript().getUIFile().exists()) {
                        if (!ScriptUIDialogAJVa.isShowingDialog()) {
                            if (!AJUILoadingDialog.isShowAJUiLoading()) {
                                AJUILoadingDialog.showAJUiLoading(mContext, ScripDateManager.getInstance().getScript().getName());
                            }
                            SlLog.i(TAG, "addFloatControlRunView -->　default　ScriptUIDialogAJVa.showDialog");
                            ScriptUIDialogAJVa.showDialog(mContext);
                        }
                    } else {
                        if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                            SlLog.i(TAG, "addFloatControlRunView -->　default　ScriptSettingDialogVa.showSettingDialogVa");
                            ScriptSettingDialogVa.showSettingDialogVa(mContext, 1);
                        }
                    }
                    break;
            }
        }
    }

    public FloatControlSmallRunView addFloatControlSmallRunView() {
        SlLog.i(TAG, "addFloatControlSmallRunView --> ");
        if (!PreferenceHelp.isOpenFloat(mContext)) {// -->添加小按钮的执行hover
            // With the preference off, the current field is returned unchanged; it is null unless
            // a view was created earlier.
            return mSmallRunView;
        }
        removeFloatControlRunView();
        removeFloatControlSmallView();
        // A second call while the view exists returns the same object without calling onShow
        // again.
        if (mSmallRunView == null) {
            mSmallRunView = new FloatControlSmallRunView(mContext);
            mSmallRunView.onShow();
        }
        return mSmallRunView;
    }

    /**
     * Removal does not depend on the float preference, so views are removed even when it is off.
     */
    private void removeFloatControlSmallRunView() {
        if (mSmallRunView != null) {
            mSmallRunView.onHide();
            mSmallRunView = null;
        }
    }

    public void removeFloatControlSmallView() {
        SlLog.i(TAG, "removeFloatControlSmallView --> ");
        if (mSmallView != null) {
            mSmallView.onHide();
            mSmallView = null;
        }
    }

    public void removeFloatControlRunView() {
        if (mRunView != null) {
            mRunView.onHide();
            mRunView = null;
        }
    }

    public void rightNew() {
        SlLog.i(TAG, "rightNew --> ");
        // The add method returns the field itself, so this assignment does not change it;
        // snapToEdge runs only when a view exists, e.g. not when the preference is off and none
        // was created before.
        mSmallRunView = addFloatControlSmallRunView();
        if (mSmallRunView != null) {
            mSmallRunView.snapToEdge();
        }
    }

    @Override
    public void onDestory() {
        // All three views are removed whatever the preference, leaving every view field null.
        removeFloatControlRunView();
        removeFloatControlSmallRunView();
        removeFloatControlSmallView();
    }

    @Override
    public void onCreate() {
        // With the float off and the hot key on, the user gets a toast; the addFloatControlRunView
        // call below then returns at once because the preference is off.
        if (!PreferenceHelp.isOpenFloat(mContext)) {
            if (PreferenceHelp.isHotKey(mContext))
                MyToast2.showToast(mContext, R.string.script_hot_key_run_start);
        }

        addFloatControlRunView(mFloatType);
        SlLog.i(TAG, "FloatRunManager onCreate mFloatType=" + mFloatType);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Only the run view receives configuration changes; the small views are not notified.
        if (mRunView != null)
            mRunView.onConfigurationChanged(newConfig);
    }

    public void setRunViewPosition(float progress, int isLock, int location) {
        // Ignored while the preference is off or no small run view exists.
        if (PreferenceHelp.isOpenFloat(mContext)) {
            if (mSmallRunView != null) {
                mSmallRunView.updatePosition(progress, isLock, location);
            }
        }
    }

    /**
     * 控制小按钮的显示
     */
    public void setControlbarVisiable(int controlbar_isvisb) {
        if (mSmallRunView != null) {
            // 1 shows the view; any other value, e.g. 0 or 2, hides it with GONE. The preference
            // is not checked here.
            mSmallRunView.setVisibility(controlbar_isvisb == 1 ? View.VISIBLE
                    : View.GONE);
        }
    }

    /**
     * Example: setmFloatType(RECORD) stores RECORD_RUN, and getmFloatType then returns RECORD_RUN.
     */
    public void setmFloatType(FloatType mFloatType) {
        this.mFloatType = mFloatType;
        if (this.mFloatType == FloatType.CLICK) {
            this.mFloatType = FloatType.CLICK_RUN;
        }
        if (this.mFloatType == FloatType.RECORD) {
            this.mFloatType = FloatType.RECORD_RUN;
        }
    }

    public FloatType getmFloatType() {
        return mFloatType;
    }

}
