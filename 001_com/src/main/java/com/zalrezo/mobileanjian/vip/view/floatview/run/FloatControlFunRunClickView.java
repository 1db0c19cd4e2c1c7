/*
 * Runs the floating panel for a saved click script, working on the current Script in ScriptManager
 * and the points in FloatPointManager. The bottom button adds a draggable point and saves the
 * points. The left saves and then leaves to the script detail or the home screen, and the right
 * saves and opens the run settings dialog. The top writes a run record to the local database and
 * starts the run, showing a first-use countdown guide first when needed. Static helpers that take
 * the view give anonymous callbacks access to private methods and the context, and EventBus
 * delivers TimeoutEvent and Codes.Status only while the view is attached.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.run;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.vip.model.bean.ClickAndRecordRunRecordInfo;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlFuncRunView;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickGuiView2;
import com.umeng.analytics.MobclickAgent;

import app.cache.state.PathState;
import app.cache.state.ScriptRunManager;
import app.callback.ResultCallback;
import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.floatview.dialog.RemindDialog;
import app.floatview.dialog.RunSetDialog;
import app.ui.model.Codes;
import app.ui.model.Tags;
import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatViewManager;
import app.lorrivik.FloatWindowManager;
import app.ui.dialog4.ScriptDetailDialog;
import app.ui.dialog4.ScriptSettingDialog2;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.script.helper.ScriptHelpManager;
import app.script.helper.ScriptManager;
import app.util2.ActivityNavigator;
import app.util2.AndroidUtils2;
import app.util2.PrefsUtil;
import app.util2.RemindSettings;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

public class FloatControlFunRunClickView extends FloatControlFuncRunView {

    public static final String TAG = FloatControlFunRunClickView.class.getSimpleName();

    public FloatControlFunRunClickView(Context context) {
        super(context);
    }

    public FloatControlFunRunClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadBottomData() {
        bottomTv.setBackgroundResource(R.drawable.bg_cricle_bottom);
        itemLayout.setBackgroundResource(R.drawable.icon_circle_position);
        itemLayout.setText(R.string.float_control_child_text_location);
    }

    /**
     * Same flow as the develop panel, except that it uses addPointDrag and clears the flag through
     * the static setAdding helper.
     */
    @Override
    public void onBottomClick() {
        MobclickAgent.onEvent(getContext(), "Touch_add");
        if (!isAdding) {
            isAdding = true;
            EventBus.getDefault().post(new ActionEvents.NoopEvent());
            FloatPointManager.getInstance().addPointDrag(context);
            // Runs after the point is added, so the new point is part of the saved list.
            ScriptHelpManager.getInstance().saveClickPoints(ScriptManager.getInstance().getScript(), FloatPointManager.getInstance().getPoints(), new ResultCallback() {
                @Override
                public void onError() {
                    setAdding(FloatControlFunRunClickView.this, false);
                }

                @Override
                public void onFinish(Object data) {
                    setAdding(FloatControlFunRunClickView.this, false);
                }
            });
        }
    }

    @Override
    public void onLeftClick() {
        int size = FloatPointManager.getInstance().getPoints().size();
        String name = ScriptManager.getInstance().getScript().getName();
        AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(),
                1026, name, String.valueOf(size));

        MobclickAgent.onEvent(getContext(), "Touch_retrun");
        ScriptRunManager.getInstance().lastError = "";
        // Home is requested from both callbacks, so leaving goes ahead whether or not the save
        // succeeds.
        ScriptHelpManager.getInstance().saveScript(context, ScriptManager.getInstance().getScript(), new ResultCallback() {
            @Override
            public void onError() {
                requestHome(FloatControlFunRunClickView.this);
            }

            @Override
            public void onFinish(Object data) {
                requestHome(FloatControlFunRunClickView.this);
            }
        });
    }

    /**
     * A result index of 1 stops the float service, clears the PathState flag and shows the script
     * detail, unless that dialog is already open. Any other index restarts the app into
     * homeResultClass, falling back to MainActivity when that is null.
     */
    private void onHomeRequested() {
        if (ScriptRunManager.getInstance().getResultIndex() == 1) {
            if (!ScriptDetailDialog.isInstanceShowing()) {
                ActivityNavigator.stopFloatService(BaseApplication.getInstance());
                PathState.getInstance().setFlag(false);
                ScriptDetailDialog.showDetail(context, ScriptRunManager.getInstance().getApp());
            }
        } else {
            if (BaseApplication.homeResultClass != null) {
                AndroidUtils2.restartAppToActivity(context, BaseApplication.homeResultClass);
            } else {
                AndroidUtils2.restartAppToActivity(context, MainActivity.class);
            }
        }
    }

    /**
     * Gives the anonymous save callback the view's context for the failure toast.
     */
    public static Context getErrorContext(FloatControlFunRunClickView view) {
        return view.context;
    }

    @Override
    public void loadLeftData() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_back);
        leftTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        leftTv.setText(R.string.float_control_child_back);
    }

    @Override
    public void loadRightData() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_repeat);
        rightTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        rightTv.setText(R.string.float_loop_script);
    }

    /**
     * Set on a right tap. A successful save does not clear it, so the right button stays inert
     * until a Codes.Status event arrives.
     */
    public boolean isSavingScript;

    @Override
    public void onRightClick() {
        MobclickAgent.onEvent(getContext(), "Touch_for");
        // Cleared by a Codes.Status event or a failed save.
        if (!isSavingScript) {
            isSavingScript = true;
            ScriptHelpManager.getInstance().saveScript(context, ScriptManager.getInstance().getScript(), new ResultCallback() {
                @Override
                public void onError() {
                    isSavingScript = false;
                    ToastUtils2.show(getErrorContext(FloatControlFunRunClickView.this), "保存失败");
                }

                @Override
                public void onFinish(Object data) {
                    // Relies on saveScript passing the saved Script as data; any other type would
                    // fail this cast.
                    Script script = (Script) data;
                    // 更新脚本
                    ScriptManager.getInstance().setScript(script);
                    script.setIsFirst(false);
                    ScriptHelpManager.getInstance().writePropFile(script);
                    RunSetDialog.showDialog(getActivityContext(FloatControlFunRunClickView.this), script);
                }
            });
        }
    }

    public static Context getActivityContext(FloatControlFunRunClickView view) {
        return view.context;
    }

    public FloatViewManager clickManager;

    @Override
    public void onTopClick() {
        MobclickAgent.onEvent(getContext(), "Touch_run");
        int size = FloatPointManager.getInstance().getPoints().size();
        Script current = ScriptManager.getInstance().getScript();
        // Null-safe here because the analytics event is sent before the script null check further
        // down.
        String name = current != null ? current.getName() : null;
        AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(),
                1027, name, String.valueOf(size));

        if (RemindSettings.shouldRemindPhone()) {
            RemindDialog.showOnce(getContext());
            return;
        }

        // With no current script, nothing is recorded and nothing runs.
        Script script = ScriptManager.getInstance().getScript();
        if (script == null) {
            return;
        }
        // The record is inserted before startRunFlow, so a run record is written even when there
        // are no points and the flow does nothing.
        ClickAndRecordRunRecordInfo info = new ClickAndRecordRunRecordInfo();
        info.addTime = System.currentTimeMillis();
        info.name = script.getName();
        info.recordType = "CLICK";
        // Assumes getPROPFile() returns a file for every current script.
        info.propPath = script.getPROPFile().getAbsolutePath();
        info.scriptId = script.getId();
        info.gameName = script.getGameName();
        info.packageName = script.getGamePkg();
        new ClickAndRecordRunDao(getContext()).insertInfo(info);
        startRunFlow();
    }

    /**
     * Does nothing when no points exist. While not editing and the int preference is below 2 (an
     * unset value reads 0), the countdown guide shows and the run starts only from its onFinish.
     * That early return skips the op-type settings below.
     */
    private void startRunFlow() {
        if (!FloatPointManager.getInstance().isEmpty()) {
            if (!ScriptManager.getInstance().isEditing() && PrefsUtil.getInt(context, "share_file_name", "eky_float_click_gui_int", 0) < 2) {
                FloatWindowManager.getInstance().showClickGuideCountdown(new FloatOneClickGuiView2.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // Writes a boolean key; the int counter read above is not changed in this
                        // class.
                        PrefsUtil.putBoolean(getHostContext(FloatControlFunRunClickView.this), "share_file_name", "key_share_main_guide_click", true);
                        requestRunInfo(FloatControlFunRunClickView.this);
                    }
                });
                return;
            }
            // Direct path: the run request is posted first and the op types are set afterwards.
            postRunRequest();
            TemporaryRootManager.getInstance().setAddOpType("2");
            TemporaryRootManager.getInstance().setOpType("22");
        }
    }

    private void showSettingDialog() {
        if (!ScriptSettingDialog2.isDialogShowing()) {
            FloatWindowManager.getInstance().hideRunFloat();
            EventBus.getDefault().post(new Tags.Event());
            FloatWindowManager.getInstance().runManager.removeRunControlView();
            ScriptSettingDialog2.showDialog(getContext(), 0);
        }
    }

    /**
     * Gives the guide's finish listener the view's context for the preference write.
     */
    public static Context getHostContext(FloatControlFunRunClickView view) {
        return view.context;
    }

    /**
     * Lets the anonymous guide listener reach the private postRunRequest.
     */
    public static void requestRunInfo(FloatControlFunRunClickView view) {
        view.postRunRequest();
    }

    @Override
    public void loadTopData() {
        // Each load of the top item switches auto-run off.
        ScriptRunManager.getInstance().setAutoRun(false);
        topTv.setBackgroundResource(R.drawable.icon_circle_playing);
        topTv.setText(R.string.float_control_child_text_run);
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

    public boolean isAdding = false;

    /**
     * A timeout re-enters the run flow without analytics, the phone reminder or a run record.
     */
    public void onEventMainThread(ActionEvents.TimeoutEvent notice) {
        startRunFlow();
    }

    /**
     * Lets the save callbacks reach the private onHomeRequested.
     */
    public static void requestHome(FloatControlFunRunClickView view) {
        view.onHomeRequested();
    }

    public static boolean setAdding(FloatControlFunRunClickView view, boolean adding) {
        view.isAdding = adding;
        return adding;
    }

    /**
     * Sends the post request with argument 1, then saves and runs the script through
     * TemporaryRootManager.
     */
    private void postRunRequest() {
        new ObtainRequestInfoUtils().startPostRequest(context, 1);
        TemporaryRootManager.getInstance().saveAndRunScript(context);
    }

    /**
     * The only way the right button is re-enabled after a successful save.
     */
    public void onEventMainThread(Codes.Status notice) {
        isSavingScript = false;
    }

    public void setmClickManager(FloatViewManager floatViewManager) {
        this.clickManager = floatViewManager;

    }
}
