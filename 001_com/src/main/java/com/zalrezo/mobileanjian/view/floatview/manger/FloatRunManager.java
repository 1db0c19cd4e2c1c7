/*
 * Shows and hides three floating control views for script runs: a full run view, a small view and
 * a small run view. Each view is held in its own field and is created only while that field is
 * null. An add method first removes the other views, so at most one of the three is shown. Add
 * methods and position updates do nothing while the float preference is off, but removal ignores
 * the preference. setmFloatType turns CLICK into CLICK_RUN and RECORD into RECORD_RUN, and
 * onCreate uses that type to show a click run view or a setting or UI dialog.
 */
package com.zalrezo.mobileanjian.view.floatview.manger;

import android.content.Context;
import android.content.res.Configuration;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.manager.BaseScriptManager;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRunView;
import com.zalrezo.mobileanjian.view.floatview.FloatControlSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.run.FloatControlRunClickView;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AJUILoadingDialog;
import com.zalrezo.mobileanjian.view.floatview.va.ScriptSettingDialogVa;
import com.zalrezo.mobileanjian.view.floatview.va.ScriptUIDialogAJVa;
import com.zalrezo.mobileanjian.vip.view.floatview.view.MyToast2;

/**
 * 用户脚本管理类
 */
public class FloatRunManager extends BaseScriptManager {
    /**
     * Shown while a script runs and null while hidden; rightNew and the position and visibility
     * setters act on it.
     */
    private FloatControlSmallRunView mSmallRunView;

    /**
     * Only set through setmFloatType, so it never holds plain CLICK or RECORD.
     */
    private FloatType mFloatType;
    private Context mContext;

    private FloatControlRunView mRunView;
    private FloatControlSmallView mSmallView;


    public FloatRunManager(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Removes the run and small run views but leaves the small view shown; with the float
     * preference off it does nothing.
     */
    public void addEmptyControlView() {
        if (PreferenceHelp.isOpenFloat(mContext)) {
            removeFloatControlRunView();
            removeFloatControlSmallRunView();
        }
    }

    /**
     * 显示小图标 红色
     */
    public void addFloatControlSmallView() {
        // An existing small view is reused, so its float type is the one set at creation and later
        // type changes do not reach it.
        if (PreferenceHelp.isOpenFloat(mContext)) {
            removeFloatControlRunView();
            removeFloatControlSmallRunView();
            if (mSmallView == null) {
                mSmallView = new FloatControlSmallView(mContext);
                mSmallView.setmFloatType(mFloatType);

                mSmallView.onShow();
            }
        }
    }

    /**
     * 显示停止图标 跟悬浮菜单类似
     */
    public void addFloatControlRunView(Context mContext, FloatType mFloatType) {
        // The context argument is ignored; the manager's own context is used.
        addFloatControlRunView(mFloatType);
    }


    public void addFloatControlRunView(FloatType mFloatType) {
        if (PreferenceHelp.isOpenFloat(mContext)) {

            removeFloatControlSmallView();
            removeFloatControlSmallRunView();

            // EMPTY still removes the other two views first, so it leaves no control view shown;
            // an existing run view is kept as is.
            if (mFloatType == FloatType.EMPTY || mRunView != null) {
                return;
            }
            // Only click types create mRunView; record and other types show dialogs and leave
            // mRunView null, so later calls reach the dialogs again.
            switch (mFloatType) {
                case CLICK_RUN:
                case CLICK:
                    mRunView = new FloatControlRunClickView(mContext);
                    mRunView.onShow();
                    break;
                case RECORD_RUN:
                case RECORD:
                    // No UIP file and no UI file opens the setting dialog with mode 0; otherwise
                    // the loading dialog and then the UI dialog open, each only if not already
                    // showing; getScript must not be null.
                    if (!ScripDateManager.getInstance().getScript().getUIPFile().exists()
                            && !ScripDateManager.getInstance().getScript().getUIFile().exists()) {//未创建UI数据
                        if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                            ScriptSettingDialogVa.showSettingDialogVa(mContext, 0);
                        }
                    } else {
                        if (!ScriptUIDialogAJVa.isShowingDialog()) {
                            if (!AJUILoadingDialog.isShowAJUiLoading()) {
                                AJUILoadingDialog.showAJUiLoading(mContext, ScripDateManager.getInstance().getScript().getName());
                            }
                            ScriptUIDialogAJVa.showDialog(mContext);
                        }
                    }
                    break;
                default:
                    // Same steps as the record case, but the setting dialog opens with mode 1.
                    if (!ScripDateManager.getInstance().getScript().getUIPFile().exists()
                            && !ScripDateManager.getInstance().getScript().getUIFile().exists()) {//未创建UI数据
                        if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                            ScriptSettingDialogVa.showSettingDialogVa(mContext, 1);
                        }
                    } else {
                        if (!ScriptUIDialogAJVa.isShowingDialog()) {
                            if (!AJUILoadingDialog.isShowAJUiLoading()) {
                                AJUILoadingDialog.showAJUiLoading(mContext, ScripDateManager.getInstance().getScript().getName());
                            }
                            ScriptUIDialogAJVa.showDialog(mContext);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * 显示红色方块 小图标
     */
    public FloatControlSmallRunView addFloatControlSmallRunView() {
        if (PreferenceHelp.isOpenFloat(mContext)) {

            removeFloatControlRunView();
            removeFloatControlSmallView();
            if (mSmallRunView == null) {
                mSmallRunView = new FloatControlSmallRunView(mContext);
                mSmallRunView.onShow();
            }
        }
        // Returned even when the preference is off, which gives the existing view or null.
        return mSmallRunView;
    }

    /**
     * 删除当前的float view
     */
    private void removeFloatControlSmallRunView() {
        // Removal does not depend on the float preference, so views are removed even when it is
        // off.
        if (mSmallRunView != null) {
            mSmallRunView.onHide();
            mSmallRunView = null;
        }
    }

    public void removeFloatControlSmallView() {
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

    /**
     * 添加一个新的开始run view
     */
    public void rightNew() {
        // The result is stored back, and snapping is skipped when it is null, which happens only
        // with the float preference off and no existing view.
        mSmallRunView = addFloatControlSmallRunView();
        if (mSmallRunView != null) {
            mSmallRunView.snapToEdge();
        }
    }

    @Override
    public void onDestory() {
        // Removes all three views, whatever the float preference.
        removeFloatControlRunView();
        removeFloatControlSmallRunView();
        removeFloatControlSmallView();
    }

    @Override
    public void onCreate() {
        // The hot-key toast appears only when floats are off; addFloatControlRunView then shows
        // nothing in that case.
        if (!PreferenceHelp.isOpenFloat(mContext)) {
            if (PreferenceHelp.isHotKey(mContext)) {
                MyToast2.showToast(mContext,
                        R.string.script_hot_key_run_start);
            }
        }
        addFloatControlRunView(mFloatType);
    }

    @Override
    public void onSave() {

    }

    @Override
    public void restore() {

    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Only the full run view gets configuration changes.
        if (mRunView != null) {
            mRunView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * if need up Location, up;
     */
    public void setRunViewPosition(float x, int y,
                                   int dock) {
        // The update is dropped when the preference is off or no small run view exists.
        if (PreferenceHelp.isOpenFloat(mContext)) {
            if (mSmallRunView != null) {
                mSmallRunView.updatePosition(x, y, dock);
            }
        }
    }

    /** 1 shows the small run view; any other value hides it. */
    public void setControlbarVisiable(int visiable) {
        if (mSmallRunView != null) {
            mSmallRunView.setVisibility(visiable == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public void setmFloatType(FloatType mFloatType) {
        // For example, CLICK is stored as CLICK_RUN and RECORD as RECORD_RUN; any other value,
        // EMPTY included, is stored unchanged.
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
