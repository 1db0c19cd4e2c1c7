/*
 * Shows a downloaded shared script as a list row that can be opened, updated or batch-selected.
 * bind fills the same views as the own-script row and also loads a ShareScriptDetail record from
 * ShareScriptDao by script id, showing the recorded name and version when one exists. The share
 * button is relabelled as an update button; tapping it asks a lazily created
 * ShareScriptUpdatePresenter for the remote detail by the record's key, compares file MD5 values
 * and starts a download when they differ. Tapping the title icon toggles the check box in select
 * mode or opens the script's detail screen. Main-thread EventBus handlers, registered while
 * attached, mirror those of the own-script row, and detaching also releases the presenter.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.UserAppScriptActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;

import app.storage.StoragePaths;
import core.mq.sdk.runner.MqScriptRunner;
import app.util2.ToastUtils2;
import app.callback.ScriptShareListener;
import app.event.ActionEvents;
import app.cache.state.ScriptRunManager;
import app.braravik.ShareScriptUpdatePresenter;
import app.download.script.ShareScriptDownloadView;
import app.util2.ActivityNavigator;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;

import de.greenrobot.event.EventBus;

import java.io.File;

public class UserShareScriptItemLinearLayout extends ItemLinearLayout implements View.OnClickListener {
    public static final String TAG = UserShareScriptItemLinearLayout.class.getSimpleName();
    public MyAppScript appScript;
    public boolean selectMode;
    public Context context;
    /**
     * Created on the first update check and reused for later ones; released on detach.
     */
    public ShareScriptUpdatePresenter updateTask;
    /**
     * Local share record for the bound script, or null when the DAO has none; null disables update
     * checks and makes the name fall back to the script's own name.
     */
    public ShareScriptDetail shareDetail;

    public UserShareScriptItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public UserShareScriptItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The DAO is queried on the calling thread on every bind. shareDetail is null when no record is
     * found.
     */
    public void bind(MyAppScript appScript, boolean selectMode) {
        this.appScript = appScript;
        this.selectMode = selectMode;
        // The record lookup is keyed by the script id.
        String id = this.appScript.script.getId();
        ShareScriptDetail detail = ShareScriptDao.getInstance().query(id);
        shareDetail = detail;
        timeView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(this.appScript.script.getGameName())) {
            gameNameView.setVisibility(View.VISIBLE);
            gameNameView.setText(this.appScript.script.getGameName());
        } else {
            gameNameView.setVisibility(View.GONE);
        }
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
        checkBox.setChecked(this.appScript.isChecked);
        if (this.appScript.isCurrentRuntime) {
            pointIcon.setVisibility(View.VISIBLE);
        } else {
            pointIcon.setVisibility(View.INVISIBLE);
        }
        if (shareDetail != null) {
            // A record name "Farm" with version "2.1" shows as "Farm 2.1".
            nameView.setText(shareDetail.getScriptName() + " " + shareDetail.getVersion());
        } else {
            nameView.setText(this.appScript.script.getName());
        }
        timeView.setText(DateFormat.format("yyyy-MM-dd kk:mm:ss", this.appScript.lastModifyTime));
        fileLengthView.setText(this.appScript.fileLength);
        titleIcon.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    /**
     * Builds the presenter only once. Its listener reads the shareDetail field when the reply
     * arrives, not when the request went out, so a row rebound meanwhile compares against the new
     * script's record.
     */
    private void initUpdateTask() {
        if (updateTask == null) {
            updateTask = new ShareScriptUpdatePresenter(new ScriptShareListener() {

                @Override
                public void onShareDetail(ShareScriptDetail detail) {
                    // A row rebound to a script without a record ignores the reply.
                    if (shareDetail == null) {
                        return;
                    }
                    String md5 = shareDetail.getScriptFileMD5();
                    // Four outcomes: an empty local MD5 shows a toast asking for a fresh download,
                    // an empty remote MD5 shows a toast that updating is impossible, differing
                    // values start the download, and equal values show an already-latest toast.
                    if (TextUtils.isEmpty(md5)) {
                        ToastUtils2.show(BaseApplication.getInstance(), "版本信息异常,无法匹配脚本，请删除脚本重新下载");
                    } else {
                        if (TextUtils.isEmpty(detail.getScriptFileMD5())) {
                            ToastUtils2.show(BaseApplication.getInstance(), "版本信息异常,无法更新脚本");
                            return;
                        }
                        if (!md5.equals(detail.getScriptFileMD5())) {
                            //MD5不一致，说明有更新
                            downloadUpdate(detail);
                        } else {
                            ToastUtils2.show(BaseApplication.getInstance(), "已是最新脚本");
                        }
                    }
                }

                // Tool details, errors and cancellation leave the row unchanged.
                @Override
                public void onToolDetail(ScriptToolDetail detail) {

                }

                @Override
                public void onShareError(String message) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }


    /**
     * Rows with no local record never contact the presenter, so the update button does nothing for
     * them.
     */
    private void checkForUpdate() {
        if (shareDetail != null) {
            initUpdateTask();
            // The request uses the record's key, not the script id used for the DAO lookup.
            updateTask.requestDetail(shareDetail.getKey());
        }
    }


    @Override
    public void onViewsInitialized() {
        super.onViewsInitialized();
        // The share button's label is replaced once the inherited views exist; onClick routes its
        // id to checkForUpdate rather than sharing.
        shareView.setText("更新版本");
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
        // Release is skipped for rows that were never checked for updates, since the presenter is
        // only built then.
        if (updateTask != null) {
            updateTask.release();
        }
    }

    /**
     * shareDetail is not re-queried here, so a row with a record keeps showing the recorded name
     * and version even when the event renames the script; only the size label then visibly
     * changes.
     */
    public void onEventMainThread(ActionEvents.DetailEvent event) {
        if (appScript.equals(event.getScript())) {
            appScript.setData(event.getScript());
            if (shareDetail != null) {
                nameView.setText(shareDetail.getScriptName() + " " + shareDetail.getVersion());
            } else {
                nameView.setText(appScript.script.getName());
            }
            fileLengthView.setText(appScript.fileLength);
        }
    }


    /**
     * Same switch as the own-script row: false also clears selectMode and removes the root toggle
     * installed by the ScriptItemEvent handler.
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
     * Every attached row turns itself into a check toggle on the first event after leaving select
     * mode; only the matching row also flips its check box and posts the +1 or -1 counter deltas.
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
                EventBus.getDefault().post(new ActionEvents.BatchEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new ActionEvents.RetryCountEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new ActionEvents.PageEvent(!checkBox.isChecked() ? -1 : 1));
            }
        });

        if (!appScript.equals(event.getScript())) {
            return;
        }
        checkBox.setChecked(!checkBox.isChecked());
        EventBus.getDefault().post(new ActionEvents.BatchEvent(checkBox.isChecked() ? 1 : -1));
        EventBus.getDefault().post(new ActionEvents.RetryCountEvent(checkBox.isChecked() ? 1 : -1));
        EventBus.getDefault().post(new ActionEvents.PageEvent(!checkBox.isChecked() ? -1 : 1));
        appScript.isChecked = checkBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike the title icon path, the update path has no login check.
            case R.id.tv_share_script:
                checkForUpdate();
                break;
            case R.id.ibmg_title_icon:
                // Cleared before the login and select-mode checks, as in the own-script row, even
                // though this branch opens a screen rather than running a script.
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
                    // Outside select mode the tap opens the detail screen for appScript instead of
                    // compiling and running it here.
                    ActivityNavigator.startMyShareScriptDetailInfoActivity(getContext(), appScript);
                }
                break;
        }
    }

    /**
     * Each update builds its own ShareScriptDownloadView and registers its receiver before
     * starting the download; the row keeps no reference to it.
     */
    private void downloadUpdate(ShareScriptDetail detail) {
        ShareScriptDownloadView downloadView = new ShareScriptDownloadView();
        downloadView.registerReceiver();
        downloadView.startDownload(detail);
    }


    /**
     * 改变选中后的UI
     *
     * @param event 事件
     */
    public void onEventMainThread(ActionEvents.EnabledStateEvent event) {
        // Sets the check state on every attached row regardless of script, posting no counter
        // events.
        appScript.isChecked = event.isEnabled();
        checkBox.setChecked(event.isEnabled());
    }

    /**
     * Runs an existing lc file directly; otherwise compiles the MQ and uis sources into the shared
     * compile output path, runs that output on an empty error string and shows the error as a
     * toast otherwise.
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
     * Hands the owning app and a ScriptTempInfo to ScriptRunManager, then configures MqRunner with
     * the lc, atc and per-id UI config paths and the repeat count.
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
        script4Run.uiCfgPath = new File(PathUtils.getUiConfigDir(), script.getId()).getAbsolutePath();
        // RUN_NUM passes the script's own repeat count, e.g. 3 for three runs; every other status
        // passes 0.
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            // 按次数运行
            script4Run.setRepeat(script.getRepeat());
        } else {
            // 不限次循环运行
            script4Run.setRepeat(0);
        }
        mqRunner.setScript(script4Run);
    }

    /**
     * 获取宿主的Context
     */
    public static Context getHostContext(UserShareScriptItemLinearLayout uMyAppScriptItemLinearLayout) {
        return uMyAppScriptItemLinearLayout.context;
    }

    /**
     * 获取脚本实例
     */
    public static MyAppScript getAppScript(UserShareScriptItemLinearLayout uMyAppScriptItemLinearLayout) {
        return uMyAppScriptItemLinearLayout.appScript;
    }

    /**
     * 获取详情
     */
    public static ShareScriptDetail getShareDetail(UserShareScriptItemLinearLayout uMyAppScriptItemLinearLayout) {
        return uMyAppScriptItemLinearLayout.shareDetail;
    }

    /**
     * 调用runScript方法
     */
    public static void runScriptOf(UserShareScriptItemLinearLayout uMyAppScriptItemLinearLayout, Script script, String lcPath) {
        // Exposes the private runScript to callers that already hold a compiled lc path.
        uMyAppScriptItemLinearLayout.runScript(script, lcPath);
    }

    /**
     * 下载脚本
     */
    public static void downloadUpdateOf(UserShareScriptItemLinearLayout uMyAppScriptItemLinearLayout, ShareScriptDetail detail) {
        // Exposes the private downloadUpdate, so callers outside the row can start a download for
        // any ShareScriptDetail without the MD5 comparison.
        uMyAppScriptItemLinearLayout.downloadUpdate(detail);
    }
}
