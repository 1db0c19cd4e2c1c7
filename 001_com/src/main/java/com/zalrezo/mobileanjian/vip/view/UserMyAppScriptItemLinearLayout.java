/*
 * Shows one of the user's own scripts as a list row that can be run, shared or batch-selected.
 * bind copies name, game name, modification time, file size and check state from a MyAppScript
 * into the inherited views. EventBus handlers, delivered on the main thread, keep the row in step
 * with detail edits, entering and leaving select mode, and bulk check changes. Tapping the title
 * icon either toggles the check box in select mode or reads the script from disk, compiles it to
 * an lc file when none exists, and passes it to ScriptRunManager and MqRunner. The share button
 * requires login and then a real-name check before ShareScriptManager shares the script.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.UserAppScriptActivity;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;

import app.storage.StoragePaths;
import core.mq.sdk.runner.MqScriptRunner;
import app.util2.ToastUtils2;
import app.event.ActionEvents;
import app.cache.state.ScriptRunManager;
import app.cache.state.ShareScriptManager;
import app.ui.dialog2.RealNameVerifyDialog;
import app.util2.ActivityNavigator;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;

import de.greenrobot.event.EventBus;

import java.io.File;

public class UserMyAppScriptItemLinearLayout extends ItemLinearLayout implements View.OnClickListener {
    public static final String TAG = UserMyAppScriptItemLinearLayout.class.getSimpleName();
    /**
     * Bound model; the event handlers compare it with equals against the script carried by an
     * event to decide whether the event concerns this row.
     */
    public MyAppScript appScript;
    /**
     * True while batch selection is active; in that state a title icon tap toggles the check box
     * instead of running, and further ScriptItemEvents are ignored.
     */
    public boolean selectMode;
    /**
     * Context passed to the constructor; used for toasts, the app lookup and the run manager,
     * while the login and share paths use getContext() instead.
     */
    public Context context;
    public Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public UserMyAppScriptItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserMyAppScriptItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * bind must run before any event arrives, since every handler dereferences appScript. The
     * selectMode argument sets view visibility and the selectMode field, which the ScriptItemEvent
     * and FinishedEvent handlers also set.
     */
    public void bind(MyAppScript appScript, boolean selectMode) {
        this.appScript = appScript;
        this.selectMode = selectMode;
        timeView.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats a null and an empty game name alike, so either one hides the
        // view with GONE and takes no space.
        if (!TextUtils.isEmpty(this.appScript.script.getGameName())) {
            gameNameView.setVisibility(View.VISIBLE);
            gameNameView.setText(this.appScript.script.getGameName());
        } else {
            gameNameView.setVisibility(View.GONE);
        }
        // Select mode swaps the chevron, size label and share button for the check box; both
        // branches set the same four views, so a row bound again never keeps the other mode's
        // layout.
        if (selectMode) {
            nextIcon.setVisibility(GONE);
            fileLengthView.setVisibility(GONE);
            checkBox.setVisibility(VISIBLE);
            shareView.setVisibility(GONE);
        } else {
            nextIcon.setVisibility(VISIBLE);
            fileLengthView.setVisibility(VISIBLE);
            checkBox.setVisibility(GONE);
            shareView.setVisibility(VISIBLE);
        }
        // The check state is taken from the model on every bind, so it reflects
        // appScript.isChecked and not what the check box showed for a previously bound script.
        checkBox.setChecked(this.appScript.isChecked);
        if (this.appScript.isCurrentRuntime) {
            pointIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the indicator's space, so rows with and without the current-runtime
            // mark keep the same text alignment.
            pointIcon.setVisibility(View.INVISIBLE);
        }

        nameView.setText(this.appScript.script.getName());
        timeView.setText(DateFormat.format("yyyy-MM-dd kk:mm:ss", this.appScript.lastModifyTime));
        fileLengthView.setText(this.appScript.fileLength);
        // Both listeners point at this view; onClick tells them apart by view id.
        titleIcon.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits event delivery to attached rows
        // and keeps the bus from holding detached ones.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for every attached row; only the row whose appScript equals the event's script copies
     * the new data, then refreshes name and size while the time label keeps its old text.
     */
    public void onEventMainThread(ActionEvents.DetailEvent event) {
        if (appScript.equals(event.getScript())) {
            appScript.setData(event.getScript());
            nameView.setText(appScript.script.getName());
            fileLengthView.setText(appScript.fileLength);
        }
    }


    /**
     * A true flag enters select mode and shows the game image on the title icon; false clears
     * selectMode, strips the root click listener added by the ScriptItemEvent handler so a row tap
     * no longer toggles the check box, and restores the play icon.
     */
    public void onEventMainThread(ActionEvents.FinishedEvent event) {
        if (event.isFinished()) {
            enterSelectMode();
            titleIcon.setImageResource(R.drawable.img_mygame);
        } else {
            selectMode = false;
            rootLayout.setFocusable(false);
            rootLayout.setOnClickListener(null);
            rootLayout.setClickable(false);
            exitSelectMode();
            titleIcon.setImageResource(R.drawable.icon_play);
        }
    }


    /**
     * Every attached row receives this event. The first one after select mode was left turns the
     * whole row into a check toggle; only the row whose script matches the event also flips its
     * own check box, e.g. with five rows attached, all five become toggles and one of them changes
     * state.
     */
    public void onEventMainThread(ActionEvents.ScriptItemEvent event) {
        if (selectMode) {
            return;
        }
        selectMode = true;
        rootLayout.setClickable(true);
        rootLayout.setFocusable(true);
        rootLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
                appScript.isChecked = checkBox.isChecked();
                // Each toggle reports a signed delta to three counters: checking posts 1 to
                // BatchEvent, RetryCountEvent and PageEvent, unchecking posts -1 to each;
                // PageEvent's inverted test yields the same sign.
                EventBus.getDefault().post(new ActionEvents.BatchEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new ActionEvents.RetryCountEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new ActionEvents.PageEvent(!checkBox.isChecked() ? -1 : 1));
            }
        });

        if (!appScript.equals(event.getScript())) {
            return;
        }
        // The flip starts from the check box's current state, so a row already checked at bind
        // time becomes unchecked here and posts -1.
        checkBox.setChecked(!checkBox.isChecked());
        EventBus.getDefault().post(new ActionEvents.BatchEvent(checkBox.isChecked() ? 1 : -1));
        EventBus.getDefault().post(new ActionEvents.RetryCountEvent(checkBox.isChecked() ? 1 : -1));
        EventBus.getDefault().post(new ActionEvents.PageEvent(!checkBox.isChecked() ? -1 : 1));
        appScript.isChecked = checkBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The real-name check reports through a callback, so sharing happens only after it
            // returns true; an unverified user gets the verification dialog and nothing is shared.
            case R.id.tv_share_script:
                if (!UserInfoManager.getInstance().isLogin()) {
                    ActivityNavigator.startLoginActivityNewTask(getContext());
                } else {
                    UserInfoManager.getInstance().isRealNameVerified(new UserInfoManager.RealNameAuthCheckCallBack() {
                        @Override
                        public void isRealNameAuth(boolean isAuth) {
                            if (!isAuth) {
                                new RealNameVerifyDialog(getContext()).show();
                                return;
                            }
                            Script script = appScript.script;
                            ShareScriptManager.getInstance().share(getContext(), script);
                        }
                    });
                }
                break;
            case R.id.ibmg_title_icon:
                // Run paths and temp state are cleared before the login and select-mode checks, so
                // even a tap that only opens login or toggles the check box clears them.
                ScriptRunManager.getInstance().clearPaths();
                ScriptRunManager.getInstance().clearTemp();
                if (!UserInfoManager.getInstance().isLogin()) {
                    ActivityNavigator.startLoginActivityNewTask(getContext());
                } else {
                    if (selectMode) {
                        checkBox.setChecked(!checkBox.isChecked());
                        appScript.isChecked = checkBox.isChecked();
                        EventBus.getDefault().post(new ActionEvents.BatchEvent(checkBox.isChecked() ? 1 : -1));
                        EventBus.getDefault().post(new ActionEvents.RetryCountEvent(checkBox.isChecked() ? 1 : -1));
                        EventBus.getDefault().post(new ActionEvents.PageEvent(!checkBox.isChecked() ? -1 : 1));
                        return;
                    }
                    // The script is re-read from scriptPath on disk for each run instead of
                    // reusing appScript.script, so the run uses the file's current contents.
                    Script script = ScriptFileHelper.readScript(new File(appScript.scriptPath));
                    compileAndRun(script);
                }
                break;
        }
    }


    /**
     * Runs an existing lc file directly; otherwise compiles the MQ source with its uis file into
     * PathUtils.getCompileLcPath() and runs that output only when the callback reports an empty
     * error, showing the error text as a toast otherwise. Every compile writes to that same output
     * path.
     */
    private void compileAndRun(final Script script) {
        if (script.getLcFile().exists()) {
            runScript(script, script.getLcFile().getAbsolutePath());
        } else {
            String inputPath = script.getMQFile().getAbsolutePath();
            String uisPath = script.getUisFile().getAbsolutePath();
            String outputPath = PathUtils.getCompileLcPath();
            MQCompiler.compile(StoragePaths.getCompileDir(), inputPath, uisPath, outputPath, new OnCompiledCallback() {
                @Override
                public void onCompileFinished(String err) {
                    if (TextUtils.isEmpty(err)) {
                        runScript(script, PathUtils.getCompileLcPath());
                    } else {
                        ToastUtils2.show(context, err);
                    }
                }
            });
        }

    }

    /**
     * 改变选中后的UI
     *
     * @param event 事件
     */
    public void onEventMainThread(ActionEvents.EnabledStateEvent event) {
        // Applies to every attached row whatever its script, and changes the check state without
        // posting the counter events that the click paths send.
        appScript.isChecked = event.isEnabled();
        checkBox.setChecked(event.isEnabled());
    }

    /**
     * Feeds two consumers in order: ScriptRunManager gets the owning app, found from the script's
     * category directory and type, plus a ScriptTempInfo with script id, property path, category
     * path and type, and UserAppScriptActivity as the class to pass on; MqRunner then receives the
     * lc, atc and UI config paths and the repeat count.
     */
    private void runScript(Script script, String lcPath) {
        script.setIsFirst(false);
        MyApp app = ScriptFileHelper.findAppByDirPath(context, appScript.script.getCategory().getCategoryFile().getPath(), appScript.type);

        ScriptTempInfo info = new ScriptTempInfo();
        info.setId(script.getId());
        info.setPropPath(appScript.scriptPath);
        info.setCategoryPath(appScript.script.getCategory().getCategoryFile().getPath());
        info.setmScriptType(appScript.type);
        String message = "compileOwnScript --> onCompileFinished MyAppScript.type=" + appScript.type;
        ScriptRunManager.getInstance().runScriptOwnOption(app, info, script, context, UserAppScriptActivity.class);
        MqScriptRunner mqRunner = MqRunner.getInstance();
        Script4Run script4Run = new Script4Run();
        script4Run.lcPath = lcPath;
        script4Run.atcPath = script.getATCFile().getAbsolutePath();
        // The UI config file is named by the script id inside the UI config directory, e.g. id 42
        // maps to a file named 42 there.
        script4Run.uiCfgPath = new File(PathUtils.getUiConfigDir(), script.getId()).getAbsolutePath();
        // A RUN_NUM script passes its own repeat count, e.g. 5 for five runs; any other set status
        // passes 0.
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            // 按次数运行
            script4Run.setRepeat(script.getRepeat());
        } else {
            // 不限次循环运行
            script4Run.setRepeat(0);
        }
        // setScript comes last, after every Script4Run field has been filled.
        mqRunner.setScript(script4Run);
    }

    /**
     * 获取宿主的Context
     */
    public static Context getHostContext(UserMyAppScriptItemLinearLayout uMyAppScriptItemLinearLayout) {
        return uMyAppScriptItemLinearLayout.context;
    }

    /**
     * 获取脚本实例
     */
    public static MyAppScript getAppScript(UserMyAppScriptItemLinearLayout uMyAppScriptItemLinearLayout) {
        return uMyAppScriptItemLinearLayout.appScript;
    }

    /**
     * 调用runScript方法
     */
    public static void runScriptOf(UserMyAppScriptItemLinearLayout uMyAppScriptItemLinearLayout, Script script, String lcPath) {
        // Lets code outside the class reach the private runScript with an lc path it already has,
        // bypassing the compile step in compileAndRun.
        uMyAppScriptItemLinearLayout.runScript(script, lcPath);
    }
}
