package com.zalrezo.mobileanjian.vip.activity.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.BasicActivity;
import com.zalrezo.mobileanjian.vip.adapter.ViewPagerAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.fragment.scriptset.ScriptCirculationFragment;
import com.zalrezo.mobileanjian.vip.fragment.scriptset.ScriptFunctionFragemnt;
import com.zalrezo.mobileanjian.vip.fragment.scriptset.ScriptUseExplainFragment;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.view.DrawableCenterTextView;
import com.zalrezo.mobileanjian.vip.view.dialog.ConfirmAndCancleDialogFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.umeng.analytics.MobclickAgent;

import app.base.android.util.FileHelper;
import core.mq.sdk.runner.MqScriptRunner;

import app.braravik.ShareScriptUpdatePresenter;
import app.callback.ActionBarListener;
import app.callback.ActionBarOpsListener;
import app.callback.ResultCallback;
import app.callback.ShareScriptCallbackAdapter;
import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;
import app.loader.task.ScriptDeleteTask;
import app.loader.task.ScriptLoadTask;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.scan.task.PackageCheckTask;
import app.script.helper.ScriptHelpManager;
import app.toolbar.ToolbarLayouts;
import app.ui.dialog2.WaitDialog;
import app.util2.ActivityNavigator;
import app.util2.AlertWindowUtil;
import app.util2.PathUtils;
import app.util2.AppUtils;
import app.util2.ScriptFileHelper;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的游戏脚本详情页
 */
public class MyShareScriptDetailInfoActivity extends BasicActivity implements ActionBarListener, ActionBarOpsListener, View.OnClickListener {
    public static final int REQUEST_CODE_RUN_SCRIPT = 101;
    public static final String TAG = MyShareScriptDetailInfoActivity.class.getSimpleName();
    public MyAppScript myAppScript;
    //滑动标签和页面
    public LinearLayout tabContainer;
    public ViewPager viewPager;
    public ViewPagerAdapter pagerAdapter;
    public final List<Fragment> fragments = new ArrayList<>();
    public RenameFloatEditFragment renameFragment;
    public RadioButton radioFunctionSet;
    public RadioButton radioCirculation;
    public RadioButton radioUseExplain;
    public final List<RadioButton> tabButtons = new ArrayList<>();
    public boolean isRestored;
    public TextView titleView;
    public Script script;
    public DrawableCenterTextView runScriptView;

    public DrawableCenterTextView scanRegCodeView;
    public TextView bindRegCodeView;

    public PackageCheckTask loadTask;
    //分享详情加载
    public ShareScriptUpdatePresenter shareDetailLoader;
    //当前的脚本uuid
    public String scriptUuid = "";

    public interface PreRunListener {
        void onPreRun();
    }

    public void setPreRunListener(PreRunListener preRunListener) {
        this.preRunListener = preRunListener;
    }

    public PreRunListener preRunListener;


    /**
     * Created on the thread that builds the activity, so messages from the background rename and
     * delete tasks are handled on the UI thread and may touch dialogs and views.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 273:
                    // Both events expect msg.obj to be a MyAppScript; renameFragment must already
                    // exist, so this reply only comes after showRenameDialog.
                    EventBus.getDefault().post(new ActionEvents.DetailEvent((MyAppScript) msg.obj));
                    EventBus.getDefault().post(new ActionEvents.ScriptSelectEvent((MyAppScript) msg.obj));
                    renameFragment.dismiss();
                    break;
                case 274:
                    // The script is gone or expired, so after notifying listeners this screen
                    // closes.
                    EventBus.getDefault().post(new ActionEvents.ExpiredEvent());
                    WaitDialog.dismissCurrent();
                    finish();
                    break;
            }
            // Every message, known or not, ends by closing the wait dialog shown before the task
            // was queued.
            WaitDialog.dismissCurrent();

        }

    };

    public void onCancel() {
    }


    private void showRenameDialog() {
        renameFragment = RenameFloatEditFragment.newInstance(FloatEditBean.getEditFlloatBean(getApplicationContext(), myAppScript.script.getName()));
        renameFragment.setCallback(this);
        renameFragment.show(getSupportFragmentManager(), RenameFloatEditFragment.class.getName());
    }

    @Override
    public void onAction(ActionBarOperaEnum actionOpera, Object value) {
        switch (actionOpera) {
            case RENAME:
                // An empty name returns before any dialog or task starts.
                String scriptName = String.valueOf(value);
                //判断重命名后的名字不能为空
                if (scriptName.length() <= 0) {
                    return;
                }
                WaitDialog.showLoading(this, null);
                // The title changes at once, before the background rename reports back.
                titleView.setText(String.valueOf(value));
                ThreadPoolManager.execute(new ScriptLoadTask(myAppScript, scriptName, handler));
                break;
            case DELETE:
                WaitDialog.showLoading(this, null);
                ThreadPoolManager.execute(new ScriptDeleteTask(myAppScript, getApplicationContext(), myAppScript.type, handler));
                break;

        }
    }

    private void showDeleteDialog() {
        // The count is always one because this screen acts on a single script.
        ConfirmAndCancleDialogFragment confirmAndCancleDialogFragment = ConfirmAndCancleDialogFragment.newInstance(FloatEditBean.getDeleteFloatBean(getApplicationContext(), "确定要删除这"+1+"个脚本吗？"));
        confirmAndCancleDialogFragment.setCallback(this);
        confirmAndCancleDialogFragment.show(getSupportFragmentManager(), ConfirmAndCancleDialogFragment.class.getName());
    }

    /**
     * 点击actionbar 操作的 脚本 回调
     **/
    @Override
    public void onOperate(ActionBarOperaEnum action) {
        switch (action) {
            case RENAME:
                showRenameDialog();
                break;
            case DELETE:
                showDeleteDialog();
                break;
            case EDIT_SCRIPT:
                // CLICK scripts are edited inside the float service with the edit flag set; every
                // other type opens the script edit screen.
                if (myAppScript.type == ScriptType.CLICK) {
                    MyApp myApp = ScriptFileHelper.findAppByDirPath(this, myAppScript.script.getCategory().getCategoryFile().getPath(), myAppScript.type);
                    ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
                    scriptTempInfo.setId(script.getId());
                    scriptTempInfo.setPropPath(myAppScript.scriptPath);
                    scriptTempInfo.setCategoryPath(myAppScript.script.getCategory().getCategoryFile().getPath());
                    scriptTempInfo.setmScriptType(myAppScript.type);
                    scriptTempInfo.setIsEdit(true);
                    ActivityNavigator.runScriptInFloatService(MyShareScriptDetailInfoActivity.this, scriptTempInfo, myApp, MyShareScriptDetailInfoActivity.class);
                } else {
                    ActivityNavigator.startScriptEditActivity(this, myAppScript);
                }
                break;
            case CANCLE:
                handleBack();
                break;
        }
    }

    private void handleBack() {
        // A screen restored from saved state first starts the main screen as a new task, so
        // leaving it does not end on an empty task; otherwise normal back handling.
        if (isRestored) {
            ActivityNavigator.startMainActivityNewTask(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onViewChanged(Object view, ActionBarViewEnum actionView) {
        switch (actionView) {
            case AC_TITILE:
                titleView = (TextView) view;
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // Tab to page mapping: function set is always page 0, the flow tab is the second-to-last
        // page, use-explain is the last. With three pages flow is 3-2=1 and explain is 2; with two
        // pages flow is 0; with one page 1-2 is below zero, so flow falls back to 0.
        if (view == radioFunctionSet) {
            viewPager.setCurrentItem(0);
        } else if (view == radioCirculation) {
            if (fragments.size() - 2 >= 0) {
                viewPager.setCurrentItem(fragments.size() - 2);
            } else {
                viewPager.setCurrentItem(0);
            }
        } else if (view == radioUseExplain) {
            viewPager.setCurrentItem(fragments.size() - 1);
        } else if (view == runScriptView) {
            // The pre-run hook fires before the login check, so it runs even when no script is
            // started.
            if (preRunListener != null) {
                preRunListener.onPreRun();
            }
            // Old temp app, info and paths are cleared on every attempt so checkAndRun stores
            // fresh values.
            ScriptRunManager.getInstance().clearTemp();
            ScriptRunManager.getInstance().clearPaths();
            // Without a login the click is reported and the login screen opens; nothing runs.
            if (!UserInfoManager.getInstance().isLogin()) {
                AppBuriedClickAgent.get().onEvent(this, 1039, "加载脚本", "");
                ActivityNavigator.startLoginActivityNewTask(MyShareScriptDetailInfoActivity.this);
                return;
            }
            runScript();
        } else if (view == scanRegCodeView) {
            ActivityNavigator.startShareScriptRegCodeActivity(this);
        }
    }

    /**
     * Does nothing when initViewData found no local script. Order: the prop file is written,
     * checkAndRun may launch the float service, then the compiled lc copy and runner script are
     * set up.
     */
    private void runScript() {
        if (script == null) {
            return;
        }
        script.setIsFirst(false);
        MyApp myApp = ScriptFileHelper.findAppByDirPath(this, myAppScript.script.getCategory().getCategoryFile().getPath(), myAppScript.type);
        ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
        scriptTempInfo.setId(script.getId());
        scriptTempInfo.setPropPath(myAppScript.scriptPath);
        scriptTempInfo.setCategoryPath(myAppScript.script.getCategory().getCategoryFile().getPath());
        scriptTempInfo.setmScriptType(myAppScript.type);
        ScriptHelpManager.getInstance().writePropFile(LocalScriptManager.getInstance().getScript(myAppScript.scriptPath));
        checkAndRun(myApp, scriptTempInfo);
        //执行脚本
        MqScriptRunner runner = MqRunner.getInstance();
        Script4Run script4Run = new Script4Run();
        String lcLog = "script.getLcFile().getAbsolutePath(): " + script.getLcFile().getAbsolutePath();
        String defaultLcLog = "PathUtil.getDefaultLcPath(): " + PathUtils.getCompileLcPath();
        // An existing file at the compile lc path is deleted before the script's lc file is copied
        // there.
        File file = new File(PathUtils.getCompileLcPath());
        if (file.exists())
            file.delete();
        FileHelper.copyFile(script.getLcFile().getAbsolutePath(), PathUtils.getCompileLcPath());
        script4Run.lcPath = script.getLcFile().getAbsolutePath();
        script4Run.atcPath = script.getATCFile().getAbsolutePath();
        // The UI config file is named after the script id inside the UI config directory.
        script4Run.uiCfgPath = new File(PathUtils.getUiConfigDir(), script.getId()).getAbsolutePath();
        // A repeat count is passed only in RUN_NUM mode; every other mode passes 0.
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            script4Run.setRepeat(script.getRepeat());
        } else {
            script4Run.setRepeat(0);
        }
        runner.setScript(script4Run);
    }

    /**
     * RECORD, ONOE and SHARE scripts store the app and run info in ScriptRunManager so
     * onActivityResult can relaunch after a package check. Other types launch directly and store
     * nothing.
     */
    private void checkAndRun(final MyApp myApp, final ScriptTempInfo scriptTempInfo) {
        //1.脚本类型是 RECORD、ONOE 或 SHARE
        final ScriptType scriptType = myAppScript.type;
        if ((scriptType == ScriptType.RECORD) || (scriptType == ScriptType.ONOE) || (scriptType == ScriptType.SHARE)) {
            ScriptRunManager.getInstance().tempApp = myApp;
            ScriptRunManager.getInstance().tempInfo = scriptTempInfo;
            //2.脚本指定了pkg ->已安装
            if (!TextUtils.isEmpty(script.getGamePkg()) && AppUtils.isPackageInstalled(this, script.getGamePkg())) {
                String str = "clickHandler --> gamePkg=" + script.getGamePkg() + ",is App Install =" + AppUtils.isPackageInstalled(this, script.getGamePkg());
                //如果选择了不用root
                if (AlertWindowUtil.saveNoRootFlag(this)) {
                    ToastUtils2.show(BaseApplication.getInstance(), "脚本需要root环境下运行，请先将运行环境改为Root后重试");
                    return;
                }
                AppUtils.launchApp(BaseApplication.getInstance(), script.getGamePkg());
                launchScript(scriptTempInfo, myApp);
                return;
            }
            //3.脚本未指定pkg或未安装
            if (AlertWindowUtil.saveNoRootFlag(this)) {
                String str = "clickHandler --> va环境  myAppScript.type = " + myAppScript.type;
                ToastUtils2.show(BaseApplication.getInstance(), getString(R.string.script_run_model_tips));
                return;
            }
            launchScript(scriptTempInfo, myApp);
            return;
        }
        //4.其他类型的脚本直接运行
        launchScript(scriptTempInfo, myApp);
    }

    public void launchScript(ScriptTempInfo scriptTempInfo, MyApp myApp) {
        ActivityNavigator.runScriptInFloatService(MyShareScriptDetailInfoActivity.this, scriptTempInfo, myApp, MyShareScriptDetailInfoActivity.class);
    }

    @Override
    public void initView() {
        // Only looks up views; click listeners are attached in setupListeners.
        tabContainer = (LinearLayout) super.findViewById(R.id.amgs_ab);
        viewPager = (ViewPager) super.findViewById(R.id.amgs_vp);
        radioFunctionSet = (RadioButton) super.findViewById(R.id.amgs_function_set_rb);
        radioCirculation = (RadioButton) super.findViewById(R.id.amgs_script_circulation_rb);
        radioUseExplain = (RadioButton) super.findViewById(R.id.amgs_use_explain_rb);
        runScriptView = (DrawableCenterTextView) findViewById(R.id.run_script_tv);
        scanRegCodeView = (DrawableCenterTextView) findViewById(R.id.tv_scan_regcode);
        bindRegCodeView = (TextView) findViewById(R.id.tv_bind_reg_code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String str = "onActivityResult --> requestCode=" + requestCode + ",requestCode=" + resultCode;
        // Only a successful REQUEST_CODE_RUN_SCRIPT result reruns the check; any earlier package
        // check is cancelled first so one runs at a time.
        if (requestCode == REQUEST_CODE_RUN_SCRIPT && resultCode == RESULT_OK) {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loadTask = new PackageCheckTask(script.getGamePkg(), this);
            loadTask.setListener(new PackageCheckTask.CheckCallback() {
                @Override
                public void onSuccess() {
                    String tag = TAG;
                    // Relaunch only if checkAndRun stored both values during this attempt. For
                    // ONOE the game package is kept as lastError before relaunching.
                    if (ScriptRunManager.getInstance().tempInfo != null && ScriptRunManager.getInstance().tempApp != null) {
                        if (myAppScript.type == ScriptType.ONOE) {
                            ScriptRunManager.getInstance().lastError = script.getGamePkg();
                        }
                        launchScript(ScriptRunManager.getInstance().tempInfo, ScriptRunManager.getInstance().tempApp);
                    }
                }
            });
            loadTask.execute();
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // A restored instance marks isRestored, which changes back handling, and reads the script
        // from the bundle key written in onSaveInstanceState.
        if (state != null) {
            isRestored = true;
            myAppScript = state.getParcelable(MyAppScript.class.getName());
        } else {
            myAppScript = getIntent().getParcelableExtra(MyAppScript.class.getName());
        }

        setContentView(R.layout.activity_my_game_script);
        // Runs before initViewData replaces myAppScript.script, so it uses the script from the parcel.
        loadScriptDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the script that initViewData stored in LocalScriptManager and cancels a pending
        // package check.
        LocalScriptManager.getInstance().clearData();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through handleBack and reported as not consumed; other keys keep default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;

    }

    @Override
    public void setupListeners() {
        runScriptView.setOnClickListener(this);
        radioFunctionSet.setOnClickListener(this);
        radioCirculation.setOnClickListener(this);
        radioUseExplain.setOnClickListener(this);
        scanRegCodeView.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Relies on tabButtons holding one entry per fragment in the same order.
                tabButtons.get(position).setChecked(true);
                updateTabIndicator(position);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MyAppScript.class.getName(), myAppScript);
    }

    @Override
    public void initViewData() {
        //初始化
        ScriptRunManager.getInstance().lastError = null;
        if (myAppScript != null) {
            // 先把是哪个tab 判断出来
            if (myAppScript.scriptSetEnum == null) {
                if (myAppScript.script.getUIPFile().exists()) {
                    myAppScript.scriptSetEnum = ScriptSetEnum.THIRD_PAGE;
                } else {
                    myAppScript.scriptSetEnum = ScriptSetEnum.SECOND_PAGE;
                }
            }
            // Fragments are rebuilt on every start.
            fragments.clear();
            //添加操作栏
            new ToolbarLayouts().addMyGameScriptLayoutBar(this, myAppScript.script.getName(), tabContainer, this);
            //查看加载是不是空脚本
            script = LocalScriptManager.getInstance().getScript(myAppScript.scriptPath);
            myAppScript.script = script;
            if (null != myAppScript.script) {
                //确定脚本名称
                String scriptName = myAppScript.script.getName();
                String str = "initDataAfterView --> scriptName=" + scriptName;
                //判断脚本是否含有UI界面
                String value = ((myAppScript.script.getUIFile().exists()
                        || myAppScript.script.getUIPFile().exists()
                        || myAppScript.script.getUisFile().exists())
                        ? "有界面UI" : "无界面UI");
                AppBuriedClickAgent.get().onEvent(this, 1021, scriptName, value);
            }
            LocalScriptManager.getInstance().setScript(script);

            // Each case adds fragments and tab buttons in matching order; hidden buttons get no
            // page.
            switch (myAppScript.scriptSetEnum) {
                case FIRST_PAGE:
                    //"执行流"
                    fragments.add(ScriptCirculationFragment.newInstance(myAppScript));
                    radioCirculation.setChecked(true);
                    tabButtons.add(radioCirculation);
                    radioFunctionSet.setVisibility(View.GONE);
                    radioUseExplain.setVisibility(View.GONE);
                    break;

                case SECOND_PAGE:
                    //"执行流、使用说明"
                    fragments.add(ScriptCirculationFragment.newInstance(myAppScript));
                    fragments.add(ScriptUseExplainFragment.newInstance(myAppScript));
                    radioCirculation.setChecked(true);
                    tabButtons.add(radioCirculation);
                    tabButtons.add(radioUseExplain);
                    radioFunctionSet.setVisibility(View.GONE);
                    break;

                case THIRD_PAGE:
                    //"功能设置、执行流、使用说明"
                    fragments.add(ScriptFunctionFragemnt.newInstance(myAppScript));
                    fragments.add(ScriptCirculationFragment.newInstance(myAppScript));
                    fragments.add(ScriptUseExplainFragment.newInstance(myAppScript));
                    radioFunctionSet.setChecked(true);
                    tabButtons.add(radioFunctionSet);
                    tabButtons.add(radioCirculation);
                    tabButtons.add(radioUseExplain);
                    break;
                default:
                    break;
            }
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // The indicator starts on page 0, matching the tab checked above.
            updateTabIndicator(0);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void preInitView() {

    }

    //分享脚本详情加载
    private void loadScriptDetail() {
        // Needs a script and a stored share detail for its id; otherwise nothing is requested and
        // the reg-code views keep their layout state.
        if (null != myAppScript && null != myAppScript.script) {
            String sid = myAppScript.script.getId();
            ShareScriptDetail scriptDetail = ShareScriptDao.getInstance().query(sid);
            if (null != scriptDetail) {
                scriptUuid = scriptDetail.getScriptUUId();
                //分享脚本加载回调
                initShareCallbacks();

                String str = "scriptDetail:" + scriptDetail.toString();
                //拉取分享脚本详情
                shareDetailLoader.requestDetail(scriptDetail.getKey());

            }
        }
    }

    private void initShareCallbacks() {
        // The presenter is built once; the reg-code callback below is added on every call under
        // this class's simple name.
        if (null == shareDetailLoader) {
            shareDetailLoader = new ShareScriptUpdatePresenter(new ShareScriptCallbackAdapter() {

                @Override
                public void onToolDetail(ScriptToolDetail entity) {
                    if (null != entity) {
                        //设置scriptUuid
                        if (!TextUtils.isEmpty(scriptUuid)) {
                            entity.setScriptUUId(scriptUuid);
                        }
                        //设置当前的分享脚本对象
                        ShareScriptRegCodeManager.getInstance().setCurrentShareScript(entity);
                        // 执行脚本的预处理
                        ShareScriptRegCodeManager.getInstance().preStartShareScript(new Runnable() {
                            @Override
                            public void run() {
                                // IdleEvent is posted only when pre-start produced a non-empty
                                // encryption key.
                                if (!TextUtils.isEmpty(ShareScriptRegCodeManager.getInstance().getScriptEncryptKey())) {
                                    EventBus.getDefault().post(new ActionEvents.IdleEvent());
                                }
                            }
                        });
                        // The scan view shows only for charged scripts.
                        if (entity.getIsCharge()) {
                            scanRegCodeView.setVisibility(View.VISIBLE);

                        } else {
                            scanRegCodeView.setVisibility(View.GONE);

                        }
                    }

                }

                @Override
                public void onShareError(String error) {

                }
            });
        }

        //添加脚本卡密状态回调
        ShareScriptRegCodeManager.getInstance().addCallback(MyShareScriptDetailInfoActivity.class.getSimpleName(), new ResultCallback() {
            @Override
            public void onFinish(Object response) {
                // Null hides the bound code; a non-empty code is shown; an empty string leaves the
                // view as it was.
                if (null == response) {
                    bindRegCodeView.setVisibility(View.GONE);
                } else {
                    String regCode = (String) response;
                    if (!TextUtils.isEmpty(regCode)) {
                        bindRegCodeView.setText(regCode);
                        bindRegCodeView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * The selected button gets the tab drawable with bounds set to its minimum size, because
     * setCompoundDrawables draws nothing without bounds; all other buttons are cleared.
     */
    private void updateTabIndicator(int index) {
        Drawable selectedDrawable = getResources().getDrawable(R.drawable.bt_tab_on);
        for (int i = 0; i < this.tabButtons.size(); ++i) {
            if (i == index) {
                selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
                tabButtons.get(i).setCompoundDrawables(null, null, null, selectedDrawable);
            } else {
                tabButtons.get(i).setCompoundDrawables(null, null, null, null);
            }
        }
    }

}
