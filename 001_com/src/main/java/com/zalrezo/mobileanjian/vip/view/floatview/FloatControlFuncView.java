/*
 * Drives the circular control menu used while click points are placed for a script, with button
 * behaviour keyed by the shared static topStatue. The top button checks the run environment and
 * then saves the current script's points. On the first save it opens run settings; on later saves
 * it starts the small run float's delayed run. The bottom button adds a draggable point. Left and
 * right either leave or save, depending on whether points exist and whether they have unsaved
 * changes. resetState and updateTopStatue return the menu to NONE, clearing the points and the
 * click view held by clickManager. That manager must be set through setmClickManager before any
 * reset path runs.
 */
package com.zalrezo.mobileanjian.vip.view.floatview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlFuncView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.TopStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.util2.AndroidUtils2;
import app.util2.PrefsUtil;
import app.floatview.dialog.RootDownloadDialog;
import app.floatview.dialog.RunSetDialog;
import app.floatview.dialog.SaveConfirmDialog;
import app.script.helper.ScriptManager;
import app.script.helper.ScriptHelpManager;
import app.script.listener.ActionCallback;
import app.callback.ResultCallback;
import app.lorrivik.FloatViewManager;
import app.lorrivik.FloatPointManager;
import app.lorrivik.ScriptCheckHelper;
import app.lorrivik.FloatWindowManager;
import app.event.ActionEvents;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class FloatControlFuncView extends BaseFloatControlFuncView {

    /*
     * 当前顶部按钮状态
     */
    public static TopStatue topStatue = TopStatue.NONE;

    /**
     * resetState calls releaseOneClickView on this without a null check, so it must be set before
     * any reset happens.
     */
    public FloatViewManager clickManager;

    public FloatControlFuncView(Context context) {
        super(context);
    }

    public FloatControlFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadTopData() {
        topTv.setBackgroundResource(R.drawable.icon_circle_playing);
        topTv.setText(R.string.float_control_child_text_run);
    }

    /**
     * These three setters change only the top button. updateTopStatue picks one per state: NONE
     * gives the location icon, OPEN gives hide and CLOSE gives show.
     */
    public void setShowIcon() {

        topTv.setBackgroundResource(R.drawable.icon_circle_show);
        topTv.setText(R.string.float_control_child_text_show);
    }

    public void setLocationIcon() {
        topTv.setBackgroundResource(R.drawable.icon_circle_position);
        topTv.setText(R.string.float_control_child_text_location);
    }

    public void setHideIcon() {

        topTv.setBackgroundResource(R.drawable.icon_circle_hide);
        topTv.setText(R.string.float_control_child_text_hide);
    }

    @Override
    public void loadBottomData() {
        // Unlike the run and record menus, this one fills its bottom slot and gives itemLayout its
        // own background.
        itemLayout.setBackgroundResource(R.drawable.bg_cricle_bottom);
        bottomTv.setBackgroundResource(R.drawable.icon_circle_position);
        bottomTv.setText(R.string.float_control_child_text_location);
    }

    @Override
    public void loadLeftData() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_back);
        leftTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        leftTv.setText(R.string.float_control_child_back);
    }

    @Override
    public void loadRightData() {
        // The initial right icon and label are replaced by a home or save pair once
        // updateTopStatue applies a state.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_repeat);
        rightTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        rightTv.setText(R.string.float_control_child_save);
    }

    @Override
    public void onTopClick() {
        new ObtainRequestInfoUtils().startPostRequest(context, 1);
        // If the run environment is not ready, nothing is saved and a RootDownloadDialog is shown
        // instead.
        if (PackageUtils.isRunEnvironmentReady()) {
            // The check is scheduled even when no points exist. With no points, the click does
            // nothing beyond this check and the request above.
            ScriptCheckHelper.getInstance().scheduleCheck();
            if (!FloatPointManager.getInstance().isEmpty()) {
                // The hint flag is cleared as soon as a save is attempted, before its outcome is
                // known, so a failed save still suppresses the hint.
                PrefsUtil.putBoolean(context, "share_file_float_name", "share_file_float_gui_4_node", false);
                ScriptHelpManager.getInstance().saveScript(
                        context,
                        ScriptManager.getInstance().getScript(),
                        new ResultCallback() {
                            @Override
                            public void onFinish(Object o) {
                                ScriptManager.getInstance().saveAndRefresh();
                                // The saved script comes back as the callback's Object and must be
                                // a Script, or the cast throws. It becomes the current script only
                                // after saveAndRefresh has been called.
                                Script script = (Script) o;
                                ScriptManager.getInstance().setScript(script);
                                // On a first save, the flag is cleared and written to the prop
                                // file before the settings dialog opens, so the next save of this
                                // script takes the else branch. That branch starts the small run
                                // float's run 3000 ms later.
                                if (script.isFirst()) {
                                    //第一次保存操做提示设置参数
                                    script.setIsFirst(false);
                                    ScriptHelpManager.getInstance().writePropFile(script);
                                    RunSetDialog.showDialog(context, script);
                                } else {
                                    FloatWindowManager.getInstance().getSmallRunView().applyDragPosition();
                                }

                            }

                            @Override
                            public void onError() {
                                ToastUtil.showToast(context, "保存失败");
                            }
                        });
            }
        } else {
            new RootDownloadDialog(context).show();
        }

    }

    @Override
    public void onBottomClick() {
        EventBus.getDefault().post(new ActionEvents.NoopEvent());
        // Each tap adds another draggable point; no limit is checked here.
        FloatPointManager.getInstance().addPointDrag(context);
    }

    @Override
    public void onLeftClick() {
        // In the NONE state nothing is being edited, so back simply restarts the app.
        if (topStatue == TopStatue.NONE) {
            AndroidUtils2.restartApp(context);
        } else {
            // Captured before the dialog opens, so a later save in onCancel writes this script
            // even if ScriptManager's current script changes in the meantime.
            final Script script = ScriptManager.getInstance().getScript();
            // With no points the menu resets at once. With unsaved changes it asks first. With
            // points already saved it resets without asking.
            if (FloatPointManager.getInstance().isEmpty()) {
                resetState();
            } else if (FloatPointManager.getInstance().isDirty()) {
                final Context btnContext = context;
                // In this dialog, confirm discards the changes and resets. Cancel saves first and
                // resets only after the save succeeds; if the save fails, the menu stays in its
                // editing state.
                SaveConfirmDialog.open(context, new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        resetState();
                    }

                    @Override
                    public void onCancel() {
                        ScriptHelpManager.getInstance().saveScript(
                                btnContext,
                                script,
                                new ResultCallback() {
                                    @Override
                                    public void onFinish(Object o) {
                                        ScriptManager.getInstance().saveAndRefresh();
                                        resetState();
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtil.showToast(context, "保存失败");
                                    }
                                });
                    }
                });
            } else {
                resetState();
            }
        }
    }

    @Override
    public void onRightClick() {
        if (topStatue == TopStatue.NONE) {
            AndroidUtils2.restartApp(context);
        } else if (!FloatPointManager.getInstance().isEmpty()) {

            // Uses the same hint flag and save path as onTopClick. On success, though, it switches
            // to the run float instead of showing settings or starting a delayed run.
            PrefsUtil.putBoolean(context, "share_file_float_name", "share_file_float_gui_4_node", false);
            ScriptHelpManager.getInstance().saveScript(
                    context,
                    ScriptManager.getInstance().getScript(),
                    new ResultCallback() {
                        @Override
                        public void onFinish(Object o) {
                            ScriptManager.getInstance().saveAndRefresh();
                            ScriptManager.getInstance().setScript((Script) o);
                            // The saved points become the run float's script.
                            FloatWindowManager.getInstance().switchToRunFloat();
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast(context, "保存失败");
                        }
                    });
        }
    }

    /**
     * While ScriptManager is editing, leaving restarts the app and does not clear anything.
     * Otherwise topStatue is set to NONE first, so the final updateTopStatue call draws the NONE
     * icons after the points and the click view are cleared.
     */
    private void resetState() {
        if (ScriptManager.getInstance().isEditing()) {
            AndroidUtils2.restartApp(context);
        } else {
            topStatue = TopStatue.NONE;
            FloatPointManager.getInstance().clearPoints();
            clickManager.releaseOneClickView();
            updateTopStatue(topStatue);
        }
    }

    /**
     * Redraws the top, right and left buttons from the given state without storing it, so callers
     * set topStatue themselves. For example, OPEN shows the hide icon on top and the save pair on
     * the right, while NONE shows location on top and home on the right. A state other than NONE,
     * OPEN or CLOSE leaves the top icon unchanged but still gets the save pair.
     */
    public void updateTopStatue(TopStatue statue) {
        if (statue == TopStatue.NONE) {
            setLocationIcon();
        } else if (statue == TopStatue.OPEN) {
            setHideIcon();
        } else if (statue == TopStatue.CLOSE) {
            setShowIcon();
        }
        if (statue == TopStatue.NONE) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_home);
            rightTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            rightTv.setText(R.string.float_control_child_text_home);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_save);
            rightTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            rightTv.setText(R.string.float_control_child_save);
        }
        // Reloads the left button as the back icon in every state.
        loadLeftData();
    }

    public void setmClickManager(FloatViewManager manager) {
        clickManager = manager;
    }
}
