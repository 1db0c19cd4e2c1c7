/*
 * Runs the app's main screen: a bottom tab bar that swaps content fragments, a red dot on the find
 * tab, a recurring auto-run script check, remote-debugging IM setup with retries, update prompts
 * and a two-press back exit. Tab clicks are posted through messageHandler to onTabSelected, which
 * replaces the fragment, saves the tab index to preferences and fires per-tab events. currentTab
 * is also an index into tabViews, so the order of the adds in initView must match the tab
 * constants. Much of the behaviour is driven by EventBus events, and the activity must stay
 * registered from onCreate until onDestroy.
 */
package com.zalrezo.mobileanjian.vip.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalrezo.mobileanjian.connection.constants.Constants;
import com.zalrezo.mobileanjian.connection.helper.OcrExLibraryZipHelper;
import com.zalrezo.mobileanjian.ipc.interfaces.OnSpecialMqCmdCallback;
import com.zalrezo.mobileanjian.ipc.uip.UipHelper;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindFragment;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FwooVipFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AutoScript;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.UMBean;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.app.SchoolFragment;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragment;
import com.zalrezo.mobileanjian.vip.fragment.user.UserCenterFragment;
import com.zalrezo.mobileanjian.vip.manager.EvroTiaManager;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.manager.UpdateManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.IMResultInfo;
import com.zalrezo.mobileanjian.vip.service.DecompressionZipService;
import com.zalrezo.mobileanjian.vip.service.DownloadApkService;
import com.zalrezo.mobileanjian.vip.view.dialog.DialogInstanceBaseFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.UpdateVersionDialogFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.va.CreateAddClickOrRecordDialog;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.MqRunnerLite;
import com.zalrezo.remotedebugging.bean.ServiceParam;
import com.zalrezo.remotedebugging.event.SocketMessageEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import app.debug.remote.PcStatusReporter;
import app.util2.ActivityNavigator;
import com.zalrezo.remotedebugging.config.IMConfig;
import app.core.remote.ClientDataUtil;
import com.zalrezo.util.FileUtils;
import app.util2.NetworkUtils2;
import app.util2.ToastUtils2;
import app.callback.RefreshCallback;
import app.event.ActionEvents;
import app.event.StubEvents;
import app.find.callback.UpdateListener;
import app.ui.callback.ToolListener;
import app.main.vip.core.module.home.event.FindEvents;
import app.cache.state.ScriptRunManager;
import app.cache.state.SwitchCache;
import app.find.ad.presenter.AbnormalGameSwitchView;
import app.find.ad.presenter.UpdateCheckPresenter;
import app.find.presenter.LoginPresenter;
import statistics.FindPageDisplayStatistics;
import statistics.FloatingWindowStatistics;
import statistics.HoneycombStatistics;
import statistics.PopularizeClickStatistics;
import statistics.VipBoutiqueStatistics;
import app.scan.task.InstalledAppLoader;
import app.script.run.ScriptPauseToast;
import app.remotedebug.callback.IMResultCallback;
import app.remotedebug.upload.RemoteDebuggingManager;
import remote.debugging.callback.CloudImInitRequest;
import app.braravik.ViewSelector;
import app.util2.AndroidUtils2;
import app.util2.AppLauncher;
import app.util2.FeatureGate;
import app.util2.FragmentNavigator;
import app.util2.PrefsUtil;
import app.util2.ScreenUtils;
import app.ui.dialog2.OcrExDownloadDialog;
import app.floatview.dialog.AppOpsDialog;
import app.ui.dialog4.PrivacyPolicyDialog;
import app.ui.dialog4.PrivacyExitDialog;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.script.helper.SettingsPrefs;
import com.cnsdijppp.cn.com.MatrixClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BasicActivity implements View.OnClickListener, RefreshCallback, ToolListener, UpdateListener {
    /**
     * Tab indices match positions in tabViews: 0 is a placeholder view, 1 guide, 2 find, 3 VIP and
     * 4 game. TAB_ME has no button in that list, and selectCurrentTab leaves the guide button
     * selected for it.
     */
    public static final int DEFAULT_TAB_INDEX = 1;
    public static final int TAB_FIND = 2;
    public static final int TAB_VIP = 3;
    public static final int TAB_GAME = 4;
    public static final int TAB_ME = 5;
    /**
     * Request code for ForScreenShotActivity, checked in onActivityResult.
     */
    public static final int REQUEST_SCREENSHOT = 101;
    /**
     * MSG_AUTO_RUN goes to autoRunHandler; MSG_TAB_CLICK and MSG_LAUNCH_APP go to messageHandler.
     */
    public static final int MSG_AUTO_RUN = 1;
    public static final int MSG_TAB_CLICK = 222;
    public static final int MSG_LAUNCH_APP = 333;
    /**
     * Codes carried by ActionEvents.ResultEvent. All five open the screenshot activity.
     */
    public static final int MSG_CHANGE_TEMP_ROOT_STATUS = 98;
    public static final int MSG_SET_TEMP_ROOT_CUSTOM_CODE = 99;
    public static final int MSG_CHANG_TEMP_ROOT_RESULT_CODES = 100;
    public static final int MSG_EXCEPTION_TEMP_ROOT = 101;
    public static final int MSG_TEMP_ROOT_SCREENSHOT = 102;
    /**
     * Posted on messageHandler to re-run checkNetworkThenInitIM after IM_RETRY_DELAY milliseconds.
     */
    public static final int MSG_INIT_IM_RETRY = 1009;
    public static final int IM_RETRY_DELAY = 3000;
    public static final String TAG = MainActivity.class.getSimpleName();

    public TextView guideButton;
    public TextView findButton;
    public ImageView redDotView;
    public TextView vipButton;
    public ImageView addButton;
    public TextView gameButton;
    public ImageView abnormalGameImage;
    public RelativeLayout findContainer;

    /**
     * Filled in initView in the order placeholder, guide, find, VIP, game, so that
     * tabManager.selectItem(tabViews, currentTab) can index by the tab constant.
     */
    public final List<View> tabViews = new ArrayList<>();

    public ViewSelector tabManager;

    /**
     * Chosen in onCreate from the intent or saved preferences, then rewritten by every tab
     * selection.
     */
    public int currentTab = DEFAULT_TAB_INDEX;
    public ConnectionChangeReceiver connectionReceiver;
    /**
     * Fragment tag saved in onSaveInstanceState and read back in onCreate to show only that
     * fragment after a restart.
     */
    public String currentFragmentTag;
    public UpdateManager mUpdateManager;
    public LoginPresenter mLoginPresenter;
    /**
     * Last tab view handled by onTabSelected. A second tap on the same non-guide view returns
     * early without replacing the fragment.
     */
    public View mSelectedView;
    public UMBean mUMBean;
    /**
     * Loaded from key_find_first_commein, which stays false until the find tab has been opened
     * once; while false the red dot is forced on at startup.
     */
    public boolean mIsFirstCommein;
    public List<FwGameListInfo> fwGameList = new ArrayList<>();
    /**
     * True once fwGameList holds the loaded game list.
     */
    public boolean isFwGameListLoaded;
    /**
     * selectCurrentTab sets this flag, and onTabSelected clears it after skipping the ad load and
     * find-tab statistics for that one selection. The restore branch of onCreate clears it by
     * hand.
     */
    public boolean isSkipTabDeliver = false; //选中tab时，是否忽略通知tab变化事件标识。
    public UpdateCheckPresenter mUpdateCheckPresenter;
    public AbnormalGameSwitchView mAbnormalGameSwitchView;
    public InstalledAppLoader mOcrExTask;
    /**
     * Set on the first onResume only, so that later resumes resend the tab event.
     */
    public boolean invokingOnCreate;
    /**
     * -1 means no tab has been selected yet, which stops sendTabBuriedEvent on the first
     * selection.
     */
    public int lastSelectedTab = -1;
    /**
     * Armed by the first back press and cleared by any touch, so the app exits only on two back
     * presses with no touch between them.
     */
    public boolean mExit = false;
    public boolean isExit = false;

    @Override
    public void initView() {
        guideButton = (TextView) findViewById(R.id.quick_guide_btn);
        findButton = super.findViewById(R.id.am_find_btn);
        redDotView = super.findViewById(R.id.am_find_new_red_iv);
        vipButton = super.findViewById(R.id.am_vip_btn);
        addButton = findViewById(R.id.main_add_iv);
        gameButton = findViewById(R.id.am_game_btn);
        abnormalGameImage = findViewById(R.id.iv_main_abnormal_game);
        findContainer = findViewById(R.id.rl_find_container);
        // Placeholder that fills index 0, so the guide button lands at index 1
        // (DEFAULT_TAB_INDEX).
        tabViews.add(new View(this));
        //小尺寸手机|游戏控制 隐藏游戏tab
        if (ScreenUtils.isSmallScreen() || SwitchCache.getInstance().isOff("game_switch")) {
            gameButton.setVisibility(View.GONE);
        }

        if (SwitchCache.getInstance().isOff("find_switch")) {
            findContainer.setVisibility(View.GONE);
        }

        // Runs before the VIP button is added, and again on every connectivity broadcast.
        updateAssistVisibility();
        tabViews.add(guideButton);
        tabViews.add(findButton);
        tabViews.add(vipButton);
        tabViews.add(gameButton);
    }

    @Override
    public void initViewData() {
        tabManager = new ViewSelector(this);
    }

    @Override
    public void setupListeners() {
        guideButton.setOnClickListener(this);
        findButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        gameButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered before anything in onCreate can post events, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        BaseApplication.getInstance().initParams();
        // The float service's engine init (flag 3) gives the script runner its context before any run.
        ActivityNavigator.startFloatService(this);
        // Runs on the shared thread pool. onDestroy cancels it only if it is still running.
        mOcrExTask = new InstalledAppLoader();
        mOcrExTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        BaseApplication.getInstance().mUipHelper = new UipHelper(this);
        // A non-null UMBean forces the guide tab and is later passed to FindFragment.
        mUMBean = this.getIntent().getParcelableExtra(UMBean.class.getName());

        if (mUMBean != null) {
            currentTab = DEFAULT_TAB_INDEX;
        } else {
            // Tab order: the UMBean forces tab 1; otherwise an int extra keyed by
            // FwooVipFragment's canonical name, where 0 means absent (for example, 3 opens VIP);
            // otherwise the tab saved last time, defaulting to 1.
            int tab = getIntent().getIntExtra(FwooVipFragment.class.getCanonicalName(), 0);
            if (tab != 0) {
                currentTab = tab;
            } else {
                currentTab = PrefsUtil.getInt(this, "share_file_name", "key_maim_label;", DEFAULT_TAB_INDEX);
            }
        }

        mAbnormalGameSwitchView = new AbnormalGameSwitchView(abnormalGameImage, this);

        // On a fresh start selectCurrentTab sets isSkipTabDeliver, so the ad it has just loaded is
        // not loaded a second time by onTabSelected.
        if (savedInstanceState == null) {
            this.onTabSelected(selectCurrentTab());
        } else {
            //重启时，state不为空，清空回退栈，只显示上一次显示的Fragment
            getSupportFragmentManager().popBackStack();
            // Only the fragment tag comes from the bundle. currentTab still comes from the intent
            // or preferences above.
            setCurrentPage(savedInstanceState.getString("currentFragmentTag"));
            currentFragmentTag = savedInstanceState.getString("currentFragmentTag");
            if (!TextUtils.isEmpty(getCurrentPage())) {
                FragmentNavigator.showOnlyFragment(getSupportFragmentManager(), getCurrentPage());
                // selectCurrentTab is used here only for its returned view and its ad load.
                // onTabSelected is not called on this path, so the flag it sets is cleared on the
                // next line.
                mSelectedView = selectCurrentTab();
                isSkipTabDeliver = false;
                tabManager.selectItem(tabViews, currentTab);
            }
        }
        //检查更新
        mUpdateManager = new UpdateManager(MainActivity.class.getCanonicalName());
        // The result arrives through onUpdateResult or an UpdateResultEvent whose source matches
        // the name given above.
        mUpdateManager.checkUpdate(this);

        // Red dot at startup: before the first visit to find it is shown and find_ked_point is set
        // to true. After that it follows find_ked_point, except that starting on the guide tab
        // clears the flag and hides the dot.
        mIsFirstCommein = PrefsUtil.getBoolean(BaseApplication.getInstance(), "share_file_name", "key_find_first_commein", false);
        if (!mIsFirstCommein) {
            redDotView.setVisibility(View.VISIBLE);
            PrefsUtil.putBoolean(this, "share_file_name", "find_ked_point", true);
        } else {
            if (PrefsUtil.getBoolean(this, "share_file_name", "find_ked_point", false)) {

                if (currentTab == DEFAULT_TAB_INDEX) {
                    PrefsUtil.putBoolean(this, "share_file_name", "find_ked_point", false);
                    redDotView.setVisibility(View.GONE);
                } else {
                    redDotView.setVisibility(View.VISIBLE);
                }
            } else {
                redDotView.setVisibility(View.GONE);
            }
        }

        // Listens for connectivity changes and the RED_POSITION broadcast. Unregistered in
        // onDestroy.
        registerReceiver(); //红点逻辑,处理网络变化广播

        // Passes the push registration id to FeatureGate.
        FeatureGate.onTaskStart("device_token:" + PushAgent.getInstance(this).getRegistrationId());//友盟推送

        // Plugins are not loaded on emulators. onDestroy applies the same check before
        // MatrixClient.destory.
        if (!BaseApplication.getInstance().isEmulator) {
            MatrixClient.init(this, "anjianjingling");
        }
        // Only launchApp does any work. It posts the package name to messageHandler so the launch
        // runs on the main thread. The other callbacks are empty and the two getters return null.
        MqRunnerLite.getInstance().setOnSpecialMqCmdCallback(new OnSpecialMqCmdCallback() {
            @Override
            public void doSpecialFuction(int value, String text) {
            }

            @Override
            public void inputText(String text) {
            }

            @Override
            public void killApp(String packageName) {
            }

            @Override
            public void launchApp(String packageName) {
                Message msg = messageHandler.obtainMessage();
                msg.what = MSG_LAUNCH_APP;
                msg.obj = packageName;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void keyPress(int vkCode) {
            }

            @Override
            public String getForegroundPackage() {
                return null;
            }

            @Override
            public String getRunningPackages() {
                return null;
            }
        });

        // IM setup starts here only when remote debugging is enabled in settings. Later calls come
        // from socket and stub events.
        if (SettingsPrefs.isRemoteDebuggingEnabled(this)) {
            checkNetworkThenInitIM();
        }

        initAfterPrivacy();

        // init must run before updateDate and before the polling loop below queries
        // AddCorksRunNow.
        AutorunScriptManager.getInstance().init(this);
        AutorunScriptManager.getInstance().updateDate();

        handleAppOpenIntent();

        // The first check runs at once, then every 20 seconds.
        startAutoRunPolling(); //自动运行脚本...

        // 检查OCR组件库更新
        checkOcrLibUpdate();

        BaseApplication.getInstance().startConnectionStub();

    }

    /**
     * 每20秒检查一次是否有需要自动运行的脚本
     */
    private void startAutoRunPolling() {
        // The runnable reposts itself on autoRunHandler after each check, so the
        // removeCallbacksAndMessages(null) in onDestroy ends both the loop and any pending
        // MSG_AUTO_RUN.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 返回0时通知处理自动运行脚本
                if (AutorunScriptManager.getInstance().AddCorksRunNow() == 0) {
                    // autoRunHandler does not look at what, so any message sent to it starts the
                    // auto-run check.
                    Message message = new Message();
                    message.what = MSG_AUTO_RUN;
                    autoRunHandler.sendMessage(message);
                }
                autoRunHandler.postDelayed(this, 1000 * 20);
            }
        };
        autoRunHandler.postDelayed(runnable, 0);
    }

    /**
     * 根据当前tab选中对应按钮，返回选中的按钮
     */
    private View selectCurrentTab() {
        // Callers must consume this flag: onTabSelected clears it, and the restore path in
        // onCreate clears it by hand.
        isSkipTabDeliver = true;
        // Defaults used by the guide tab and any unknown index. TAB_ME keeps the guide button but
        // loads its own ad channel.
        TextView selectedView = guideButton;
        String channel = "AnJianSuspendedAdvertising";

        switch (currentTab) {
            case DEFAULT_TAB_INDEX:
                break;

            case TAB_FIND:
                selectedView = findButton;
                FindPageDisplayStatistics.getInstance().recordModuleDisplay(this, FindPageDisplayStatistics.MODULE_0);
                break;

            case TAB_VIP:
                selectedView = vipButton;
                channel = "AnJianVIP";
                break;

            case TAB_GAME:
                selectedView = gameButton;
                break;

            case TAB_ME:
                channel = "AnJianME";
                break;

            default:
                break;
        }

        updateAbnormalGameMargin(selectedView);
        //加载异常广告
        mAbnormalGameSwitchView.loadPopularize(channel);

        return selectedView;
    }

    /**
     * Maps the current tab to one ActionEvent. TAB_ME and unknown tabs post nothing. Called on a
     * real tab change and on every resume after the first.
     */
    private void sendTabBuriedEvent() {
        switch (currentTab) {
            case DEFAULT_TAB_INDEX:
                //快速引导
                EventBus.getDefault().post(new ActionEvents.CancelEvent());
                break;

            case TAB_FIND:
                //找游戏
                EventBus.getDefault().post(new ActionEvents.StopEvent());
                break;

            case TAB_VIP:
                //精灵VIP
                EventBus.getDefault().post(new ActionEvents.ResumeEvent());
                break;

            case TAB_GAME:
                //游戏
                EventBus.getDefault().post(new ActionEvents.PauseEvent());
                break;

            default:
                break;
        }
    }

    /**
     * The guide button is checked before the same-view test, so tapping guide again always
     * replaces its fragment. A repeated tap on find, VIP or game only posts EmptyMarker, and only
     * when the UMBean type is 2.
     */
    private void onTabSelected(View view) {
        String pageNameLabel = "AnJianSuspendedAdvertising";

        if (view == guideButton) {
            MobclickAgent.onEvent(this, "Guide_One");
            currentTab = DEFAULT_TAB_INDEX;

            replaceFragment(QuickGuideFragment.class.getName(), R.id.am_content_layout, false, null);

            currentFragmentTag = getCurrentPage();

        } else if (view == mSelectedView) {
            // 再次点击当前tab
            if (mUMBean != null && mUMBean.getType() == 2) {
                EventBus.getDefault().post(new FindEvents.EmptyMarker());
            }
            return;
        } else if (view == findButton) {
            MobclickAgent.onEvent(this, "Find_three");
            currentTab = TAB_FIND;

            // Opening find ends the first-visit state and clears the stored red-dot flag, so the
            // dot stays hidden on later starts.
            if (!mIsFirstCommein) {
                PrefsUtil.putBoolean(BaseApplication.getInstance(), "share_file_name", "key_find_first_commein", true);
            }
            redDotView.setVisibility(View.GONE);
            PrefsUtil.putBoolean(this, "share_file_name", "find_ked_point", false);

            replaceFragment(FindFragment.class.getName(), R.id.am_content_layout, false, mUMBean);
            currentFragmentTag = getCurrentPage();
        } else if (view == vipButton) {
            MobclickAgent.onEvent(this, "BeeScript");
            currentTab = TAB_VIP;

            replaceFragment(FwooVipFragment.class.getName(), R.id.am_content_layout, false, null);
            currentFragmentTag = getCurrentPage();
            pageNameLabel = "AnJianVIP";
        } else if (view == gameButton) {
            MobclickAgent.onEvent(this, "Game");
            currentTab = TAB_GAME;

            replaceFragment(SchoolFragment.class.getName(), R.id.am_content_layout, false,
                    null);
            currentFragmentTag = getCurrentPage();
        }

        // Saved on every selection, so the next cold start without intent extras reopens this tab.
        PrefsUtil.putInt(this, "share_file_name", "key_maim_label;", currentTab);

        // currentTab is used as the index into tabViews. For example, selecting find passes 2,
        // which is findButton.
        tabManager.selectItem(tabViews, currentTab);
        mSelectedView = view;

        // Ads and find statistics are skipped for a selection made through selectCurrentTab, which
        // has already loaded its own ad.
        if (!isSkipTabDeliver) {
            //加载广告
            mAbnormalGameSwitchView.loadPopularize(pageNameLabel);

            if (view == findButton)//找游戏曝光统计
            {
                FindPageDisplayStatistics.getInstance().recordModuleDisplay(this, FindPageDisplayStatistics.MODULE_0);

                EventBus.getDefault().post(new ActionEvents.FocusEvent(true));
            }
        } else {
            isSkipTabDeliver = false;
        }

        updateAbnormalGameMargin(view);

        // Sets the operation types on TemporaryRootManager for the selected tab. Nothing is
        // changed for a view that matches none of the four buttons.
        if (view == guideButton) {
            TemporaryRootManager.getInstance().setAddOpType("11");
            TemporaryRootManager.getInstance().setOpType("31");
        } else if (view == findButton) {
            TemporaryRootManager.getInstance().setAddOpType("6");
            TemporaryRootManager.getInstance().setOpType("26");
        } else if (view == vipButton) {
            TemporaryRootManager.getInstance().setAddOpType("9");
            TemporaryRootManager.getInstance().setOpType("29");
        } else if (view == gameButton) {
            TemporaryRootManager.getInstance().setAddOpType("8");
            TemporaryRootManager.getInstance().setOpType("28");
        }

        // Example: the first selection has lastSelectedTab -1 and posts nothing. Going from guide
        // (1) to find (2) then posts StopEvent, and re-selecting guide while on guide posts
        // nothing.
        if (lastSelectedTab != -1 && lastSelectedTab != currentTab)
            sendTabBuriedEvent();

        lastSelectedTab = currentTab;
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            MobclickAgent.onEvent(this, "Add");

            // Skips the add dialog while any DialogInstanceBaseFragment is already showing.
            if (!DialogInstanceBaseFragment.isShowing()) {
                CreateAddClickOrRecordDialog.showIfAbsent(getSupportFragmentManager());
            }

        } else {
            // Tab clicks are queued on messageHandler, so onTabSelected runs after this click
            // callback has returned.
            Message msg = messageHandler.obtainMessage();
            msg.obj = v;
            msg.what = MSG_TAB_CLICK;
            messageHandler.sendMessage(msg);
        }

    }

    /**
     * Built with the no-argument constructor in a field initializer, so it uses the looper of the
     * thread that creates the activity.
     */
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TAB_CLICK:
                    MainActivity.this.onTabSelected((View) msg.obj);
                    break;

                case MSG_INIT_IM_RETRY:
                    checkNetworkThenInitIM();
                    break;

                case MSG_LAUNCH_APP:
                    String pkgName = (String) msg.obj;
                    // Launches the package and passes the pending count from ScriptPauseToast.
                    AppLauncher.launchApp(pkgName, ScriptPauseToast.getInstance().getPendingCount());
                    break;

                default:
                    break;
            }
        }
    };

    public final Handler autoRunHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips auto-run when the run-environment setting is the no-root value. A missing
            // setting defaults to that same value, so it also skips.
            if (PrefsUtil.getString(MainActivity.this, "share_file_name", "script_run_environment", getString(R.string.user_center_script_run_no_root))
                    .equals(getString(R.string.user_center_script_run_no_root))) {
                return;
            }
            /**
             * 传入需要运行的脚本信息。判重，存队列，更新UI。
             */
            if (AutorunScriptManager.getInstance().getAutoScript() != null) {
                if (AutorunScriptManager.getInstance().getRunScript() != null) {
                    if (AutorunScriptManager.getInstance().getRunScript().getScriptid()
                            .equals(AutorunScriptManager.getInstance().getAutoScript().getScriptid())
                            && AutorunScriptManager.getInstance().getRunScript().getRunTimeHour()
                            .equals(AutorunScriptManager.getInstance().getAutoScript().getRunTimeHour())
                            && AutorunScriptManager.getInstance().getRunScript().getRunTimeMiuet()
                            .equals(AutorunScriptManager.getInstance().getAutoScript().getRunTimeMiuet())) {//如果和当前已经处于运行状态的脚本相同直接PASS
                        return;
                    }
                }
                AutoScript remoteAutoScript = AutorunScriptManager.getInstance().getAutoScript();
                // A script with no work days is marked not to repeat ("0") before it goes to the
                // UI and the run queue.
                if (TextUtils.isEmpty(remoteAutoScript.getWookDay())) {
                    remoteAutoScript.setIsrun("0");
                    AutorunScriptManager.getInstance().getAutoScript().setIsrun("0");
                }
                // The UI update happens before queueing, so the list shows the script before it
                // runs.
                AutorunScriptManager.getInstance().updata(remoteAutoScript);//更新UI
                AutorunScriptManager.getInstance().putQueue(remoteAutoScript);//添加运行
            }
        }

    };


    /**
     * 底部布局是否显示对外接口
     */
    public void onEventMainThread(ActionEvents.PreviewEvent event) {
        // Shows the bottom tab bar when preview is true and hides it otherwise.
        findViewById(R.id.am_bottom_layout).setVisibility(event.preview ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch disarms the pending exit, so a second back press after touching only shows
        // the toast again.
        mExit = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // While the user fragment is in edit mode, back posts HideEvent instead of starting the
        // exit.
        if (PrefsUtil.getBoolean(this, "share_file_name", "key_userfragment_edit", false)) {
            EventBus.getDefault().post(new ActionEvents.HideEvent());
        } else {
            this.exitApp();
        }

    }

    private void exitApp() {
        // The first call only arms mExit and shows the exit toast. The second saves the tab, stops
        // the download and unzip services, and kills the process.
        if (!mExit) {
            mExit = true;
            ToastUtils2.show(this, this.getResources().getString(R.string.common_message_exit_app));
        } else {
            PrefsUtil.putInt(this, "share_file_name", "key_maim_label;", currentTab);   // 记住最后推出的位置
            this.stopService(new Intent(this, DownloadApkService.class));
            this.stopService(new Intent(this, DecompressionZipService.class));
            BaseApplication.getInstance().onKillProcess();
        }
    }

    /**
     * 注册广播 监听网络变化
     */
    private void registerReceiver() {
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new ConnectionChangeReceiver();
        // RED_POSITION is the app's own broadcast, sent from the EmptyDeltaEvent handler.
        mFilter.addAction("RED_POSITION");
        this.registerReceiver(connectionReceiver, mFilter);

        new IntentFilter("try_active_runner_use_other_way");
    }

    /**
     * 注销广播
     */
    private void unregisterReceiver() {
        unregisterReceiver(connectionReceiver);
    }

    /**
     * 网络状态变化
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After the RED_POSITION check, every broadcast of either action goes on to the
            // network check below.
            if (intent.getAction().equals("RED_POSITION") && currentTab == DEFAULT_TAB_INDEX) {// 点击红点 改变红点
                redDotView.setVisibility(View.GONE);
                PrefsUtil.putBoolean(MainActivity.this, "share_file_name", "find_ked_point", false);
            }

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Offline: the dot's visibility is saved to find_ked_point and the dot is hidden.
            // Online: the dot follows the flag. For example, a visible dot during a drop saves
            // true and hides; on reconnect it shows again.
            if ((gprs == null || !gprs.isConnected()) && (wifi == null || !wifi.isConnected())) {

                // 存储当前红点状态
                if (redDotView.getVisibility() == View.GONE) {
                    PrefsUtil.putBoolean(MainActivity.this, "share_file_name", "find_ked_point", false);
                }

                if (redDotView.getVisibility() == View.VISIBLE) {
                    PrefsUtil.putBoolean(MainActivity.this, "share_file_name", "find_ked_point", true);
                }
                redDotView.setVisibility(View.GONE);
            } else {
                if (PrefsUtil.getBoolean(MainActivity.this, "share_file_name", "find_ked_point", false)) {
                    redDotView.setVisibility(View.VISIBLE);
                } else {
                    redDotView.setVisibility(View.GONE);
                }
            }

            /**
             * 当链接网络改变时
             * */
            updateAssistVisibility();
        }

    }

    // 远程调试连接状态
    public void onEventMainThread(SocketMessageEvent event) {
        // Codes -1 and 10007 set PC type 2 and progress 2, and only -1 also restarts IM setup.
        // Codes 10001 and 10005 set type 1, and only 10005 also hands the event to
        // RemoteDebuggingManager.
        switch (event.getType()) {
            case -1:
                RemoteDebuggingManager.getInstance().setPcType(2);
                EventBus.getDefault().post(new ActionEvents.ProgressEvent(2));

                checkNetworkThenInitIM();
                break;

            case 10001:
                RemoteDebuggingManager.getInstance().setPcType(1);
                EventBus.getDefault().post(new ActionEvents.ProgressEvent(1));
                break;

            case 10002:
                // A heartbeat is reported only for code 0.
                if (event.getCode() == 0) {
                    PcStatusReporter.getInstance().reportHeart();
                }
                break;

            case 10004:
                if (event.isDisabled()) {
                    PcStatusReporter.getInstance().reportStopService();
                }

                break;

            case 10005:
                RemoteDebuggingManager.getInstance().setPcType(1);
                EventBus.getDefault().post(new ActionEvents.ProgressEvent(1));
                RemoteDebuggingManager.getInstance().handleMessageAction(this, event);
                break;

            case 10007:
                RemoteDebuggingManager.getInstance().setPcType(2);
                EventBus.getDefault().post(new ActionEvents.ProgressEvent(2));
                break;

            case 10008:
                RemoteDebuggingManager.getInstance().runQueuedScript();
                break;

            default:
                break;

        }
    }

    /**
     * count为3时切换到VIP界面
     */
    public void onEventMainThread(ActionEvents.CountEvent event) {
        // Only a count of exactly 3 switches to the VIP tab.
        if (event.count == 3) {
            onTabSelected(vipButton);
        }

    }

    public void onEventMainThread(ActionEvents.ErrorEvent event) {
        // Any ErrorEvent switches to the VIP tab.
        onTabSelected(vipButton);
    }

    public interface TabRefreshListener {
        void onTabRefresh(int currentTab);
    }

    public interface TabSwitchListener {
        void onTabSwitch(int index);
    }

    public TabRefreshListener tabRefreshListener;
    public TabSwitchListener tabSwitchListener;

    public void setTabRefreshListener(TabRefreshListener listener) {
        this.tabRefreshListener = listener;
    }

    public void setTabSwitchListener(TabSwitchListener listener) {
        this.tabSwitchListener = listener;
    }

    public void onEventMainThread(ActionEvents.TagEvent event) {
        // Reacts only to tags equal to this class's canonical name. The presenter is created once
        // and cancelled in onDestroy.
        if (MainActivity.class.getCanonicalName().equals(event.tag)) {
            if (mUpdateCheckPresenter == null) {
                mUpdateCheckPresenter = new UpdateCheckPresenter(this);
            }
            mUpdateCheckPresenter.checkUpdate(this, ClientDataUtil.getClientData(this), UserCenterFragment.appCode);
        }
    }

    public void onEventMainThread(ActionEvents.LoadEvent event) {
        // Needs mLoginPresenter, which is first created in onResume. Long.parseLong throws if the
        // stored UserID is not numeric.
        if (UserInfoManager.getInstance().isLogin()) {
            mLoginPresenter.login(Long.parseLong(UserInfoManager.getInstance().getUserInfo().UserID), UserInfoManager.getInstance().getUserInfo().UserName);
        }
    }

    public void onEventMainThread(ActionEvents.DelayEvent event) {
        // Only a delay of 2 posts ReadyEvent and HiddenEvent.
        if (event.delay == 2) {
            EventBus.getDefault().post(new ActionEvents.ReadyEvent(true));
            EventBus.getDefault().post(new ActionEvents.HiddenEvent(true));
        }
    }

    public void onEventMainThread(ActionEvents.ResultEvent event) {
        // All five temporary-root codes open the same screenshot activity. Any other code is
        // ignored.
        switch (event.code) {
            case MSG_CHANGE_TEMP_ROOT_STATUS:
            case MSG_SET_TEMP_ROOT_CUSTOM_CODE:
            case MSG_CHANG_TEMP_ROOT_RESULT_CODES:
            case MSG_EXCEPTION_TEMP_ROOT:
            case MSG_TEMP_ROOT_SCREENSHOT:
                startActivityForResult(new Intent(this, ForScreenShotActivity.class), REQUEST_SCREENSHOT);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Game info is fetched only when the screenshot activity returns RESULT_OK for this
        // request.
        if (requestCode == REQUEST_SCREENSHOT && resultCode == Activity.RESULT_OK) {
            ScriptRunManager.getInstance().getGameInfo();
        }
    }

    public void onEventMainThread(StubEvents.EmptyBetaEvent event) {
        refresh();
    }

    /**
     * 进程重启时，确保Fragment正确显示
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putString("currentFragmentTag", currentFragmentTag);
    }

    public void onEventMainThread(ActionEvents.SkipEvent event) {

    }


    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets the UMBean read below and handleAppOpenIntent see the new extras, not the
        // ones from launch.
        setIntent(intent);
        mUMBean = getIntent().getParcelableExtra(UMBean.class.getName());
        // A new UMBean always forces the guide tab. The guide branch of onTabSelected replaces its
        // fragment even if it is already shown.
        if (mUMBean != null) {
            currentTab = DEFAULT_TAB_INDEX;
            onTabSelected(selectCurrentTab());
        }
        handleAppOpenIntent();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenter(this);
        }

        // Re-login runs on every resume while a user is logged in.
        if (UserInfoManager.getInstance().isLogin()) {
            mLoginPresenter.login(Long.parseLong(UserInfoManager.getInstance().getUserInfo().UserID), UserInfoManager.getInstance().getUserInfo().UserName);
        } else if (UserInfoManager.getInstance().isLogin()) {//登录用户
            mLoginPresenter.loginWithCurrentUser();
            if (PrefsUtil.getBoolean(this, "share_file_name", "old_version_update_login_first", true)) {// 第一次使用新版
                PrefsUtil.putBoolean(this, "share_file_name", "is_old_version_update", true);
            }
        }

        // 首次onResume不发送埋点事件
        if (!invokingOnCreate) {
            invokingOnCreate = true;
        } else {
            sendTabBuriedEvent();
        }
    }

    public void notifyReady() {
        EventBus.getDefault().post(new ActionEvents.ReadyEvent(true));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinds the download service on every stop, not only when the activity is destroyed.
        BaseApplication.getInstance().unBindDownloadService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops any later event from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver();
        // Clears the polling runnable and queued auto-run messages. Only pending IM retries are
        // removed from messageHandler.
        autoRunHandler.removeCallbacksAndMessages(null);
        messageHandler.removeMessages(MSG_INIT_IM_RETRY);
        HoneycombStatistics.clearInstance();
        FloatingWindowStatistics.clearInstance();
        FindPageDisplayStatistics.getInstance().cancelRequests();
        FindPageDisplayStatistics.clearInstance();
        VipBoutiqueStatistics.clearInstance();
        if (mUpdateCheckPresenter != null) {
            mUpdateCheckPresenter.cancel();
        }
        mAbnormalGameSwitchView.release();

        // A task that has already finished is left in place. Only a running one is cancelled and
        // set to null.
        if (mOcrExTask != null && mOcrExTask.getStatus() == AsyncTask.Status.RUNNING) {
            mOcrExTask.cancel(true);
            mOcrExTask = null;
        }
        PopularizeClickStatistics.getInstance().cancelRequests();
        PopularizeClickStatistics.clearInstance();

        // Mirrors the emulator check before MatrixClient.init in onCreate.
        if (!BaseApplication.getInstance().isEmulator) {
            MatrixClient.destory(this);
        }
        EvroTiaManager.getInstance().exit();
    }

    /**
     * Moves the floating game image: 20dp from the right on the VIP tab, 5dp on the others, and
     * always 200dp from the bottom.
     */
    private void updateAbnormalGameMargin(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) abnormalGameImage.getLayoutParams();
        if (view == vipButton) {
            params.setMargins(0, 0, AndroidUtils2.dpToPx(MainActivity.this, 20f), AndroidUtils2.dpToPx(MainActivity.this, 200f));
        } else {
            params.setMargins(0, 0, AndroidUtils2.dpToPx(MainActivity.this, 5f), AndroidUtils2.dpToPx(MainActivity.this, 200f));
        }
        abnormalGameImage.setLayoutParams(params);
    }

    private void connectIM(IMResultInfo data) {
        // Any exception, including a non-numeric value passed to Long.parseLong, is printed and
        // the connection step is skipped.
        try {
            ServiceParam param = new ServiceParam();
            param.setUCID(Long.parseLong(RemoteDebuggingManager.getInstance().getTimeout()));
            param.setDebugIDCode(RemoteDebuggingManager.getInstance().getDebugCode(this));// 设备标识
            param.setDebugIDPassword(RemoteDebuggingManager.getInstance().getDebugPassword(this));// 设备密码
            param.setIMToken(data.IMToken);
            RemoteDebuggingManager.getInstance().setScriptPath(data.IMToken);// token
            param.setScriptRunning(MqRunner.getInstance().isScriptStarted());
            // Passes the filled ServiceParam on with the "shut_down_connection_operate" action.
            ActivityNavigator.navigateWithParam(this, "shut_down_connection_operate", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {

    }

    public void onEventMainThread(StubEvents.EmptyAlphaEvent event) {
        checkNetworkThenInitIM();
    }

    public void onEventMainThread(StubEvents.EmptyGammaEvent event) {
        mExit = false;
    }

    /**
     * 显示找游戏红点
     */
    public void onEventMainThread(StubEvents.EmptyDeltaEvent event) {
        // On the guide tab the dot stays hidden. The RED_POSITION broadcast below then reaches the
        // receiver, which on that tab sets find_ked_point back to false, so the true written here
        // lasts only until then.
        if (currentTab == DEFAULT_TAB_INDEX) {
            redDotView.setVisibility(View.GONE);
        } else {
            redDotView.setVisibility(View.VISIBLE);
        }
        PrefsUtil.putBoolean(this, "share_file_name", "find_ked_point", true);
        sendBroadcast(new Intent("RED_POSITION"));
    }

    private void showUpdateDialog(UpdateResult.Data data) {
        // Type "1" is shown at most once per 86400000 ms (24 hours). For example, a dialog shown
        // at time T stores T + 86400000 and is suppressed until then. Type "2" is always shown,
        // and other types show nothing.
        if (data.getType().equals("1")) {
            long updateTime = System.currentTimeMillis();
            long updateValid = PrefsUtil.getLong(this, "share_file_name", "version_update_isvalid", 0L);
            if (updateValid == 0 || (updateTime >= updateValid)) {
                long currentTime = updateTime + 86400000L;
                AndroidUtils2.putSharedLong("version_update_isvalid", currentTime);
                UpdateVersionDialogFragment.newInstance(data).show(getSupportFragmentManager(), "UpdateVersionDialogFragment");
            }
        } else if (data.getType().equals("2")) {
            UpdateVersionDialogFragment.newInstance(data).show(getSupportFragmentManager(), "UpdateVersionDialogFragment");
        }
    }

    @Override
    public void onUpdateResult(UpdateResult updateResult) {
        showUpdateDialog(updateResult.getData());
    }

    public void onEventMainThread(ActionEvents.UpdateResultEvent event) {
        UpdateResult.Data data = event.getData();
        // Only results whose source is this class's canonical name, as given to UpdateManager in
        // onCreate, open the dialog.
        if (data.getSource().equals(MainActivity.class.getCanonicalName())) {
            showUpdateDialog(data);
        }
    }

    @Override
    public void onSelect(String message) {
        // Clears the saved user info and shows the given message.
        UserInfoManager.getInstance().clearShareUserInfo();
        ToastUtils2.show(this, message);
    }

    /**
     * 根据网络和开关控制VIP tab是否显示
     */
    private void updateAssistVisibility() {
        // The VIP tab is shown only when the network is up, the screen check does not hide it, and
        // boutique_assist_switch is not off.
        if (NetworkUtils2.isNetworkAvailable(this) && !ScreenUtils.isVipTabHidden()
                && !SwitchCache.getInstance().isOff("boutique_assist_switch")) {
            vipButton.setVisibility(View.VISIBLE);
        } else {
            vipButton.setVisibility(View.GONE);
        }
    }

    private void handleAppOpenIntent() {
        // Called from onCreate and onNewIntent, so an "appops" type extra opens the dialog on a
        // cold start or when the activity is reopened.
        if ("appops".equals(getIntent().getStringExtra("type"))) {
            new AppOpsDialog(this, R.style.Dialog).show();
        }
    }

    /**
     * 下载地址中的时间戳比本地记录新时提示更新OCR组件库
     */
    private void checkOcrLibUpdate() {
        String downloadUrl = PrefsUtil.getString(BaseApplication.getInstance(), "share_file_name", "paddle_orc_download_url", "");
        // Runs only when a download URL has been saved and the OCR library is already available.
        if (!TextUtils.isEmpty(downloadUrl) && OcrExLibraryZipHelper.get().isOcrLibraryAvailable()) {
            // The remote time is whatever follows the last "ts=". If "ts=" is missing, lastIndexOf
            // gives -1 and the substring starts at index 2.
            String remoteTime = downloadUrl.substring(downloadUrl.lastIndexOf("ts=") + 3, downloadUrl.length());
            String localTime = FileUtils.readFileContent(Constants.DATA_SDCARD_DIR_FULL + File.separator + "ocrex" + File.separator
                    + "time.txt");
            // The values are compared as strings, which matches numeric order only for digit
            // strings of equal length. For example, "1700" is greater than "1690" and the dialog
            // opens.
            if (remoteTime.compareTo(localTime) > 0) {
                OcrExDownloadDialog dialog = new OcrExDownloadDialog(this);
                dialog.show();
                dialog.setMessage("\u68c0\u6d4b\u5230\u65b0\u7248OCR\u7ec4\u4ef6\u5e93\uff0c\u662f\u5426\u66f4\u65b0\uff1f");
            }
        }
    }

    /**
     * On success the IM host and port are stored in IMConfig before connectIM, and login is
     * requested 500 ms later. On failure IS_INIT is cleared and a retry is posted after 3000 ms.
     */
    private synchronized void initCloudIM() {
        IMResultCallback callback = new IMResultCallback() {
            @Override
            public void onSuccess(SLBaseResult<IMResultInfo> result) {
                IMResultInfo data = result.getData();
                IMConfig.TCP_IP = data.IMServerHost;
                IMConfig.TCP_PORT = data.IMServerPort;
                connectIM(data);
                new Handler().postDelayed(() -> ActivityNavigator.navigate(MainActivity.this, "login_operate"), 500L);
            }

            @Override
            public void onFailure(int code, String message) {
                IMConfig.IS_INIT = false;
                // Unlike checkNetworkThenInitIM, this failure path posts a retry even when one is
                // already pending.
                messageHandler.sendEmptyMessageDelayed(MSG_INIT_IM_RETRY, IM_RETRY_DELAY);
            }
        };
        new CloudImInitRequest(callback).requestImInit(this);
    }

    private void checkNetworkThenInitIM() {
        // When offline, a retry is posted only if none is pending, so repeated calls never stack
        // retries. onDestroy removes any pending one.
        if (NetworkUtils2.isNetworkAvailable(this)) {
            initCloudIM();
        } else if (!messageHandler.hasMessages(MSG_INIT_IM_RETRY)) {
            messageHandler.sendEmptyMessageDelayed(MSG_INIT_IM_RETRY, IM_RETRY_DELAY);
        }
    }

    /**
     * 隐私政策弹窗，同意后继续初始化，否则弹出二次确认
     */
    private void showPrivacyPolicyDialog() {
        if (!PrefsUtil.getBoolean(this, PrivacyPolicyDialog.TAG, "has_show_agreement_privacy_policy_dialog", false)
                && !PrivacyPolicyDialog.isInstanceShowing()) {
            PrivacyPolicyDialog.show(this, getString(R.string.agreement_privacy_policy_first_dialog),
                    new PrivacyPolicyDialog.PrivacyPolicyCallback() {
                        @Override
                        public void onResult(int result) {
                            if (result == 100) {
                                initAfterPrivacy();
                            } else {
                                showPrivacyPolicySecondDialog();
                            }
                        }
                    });
        } else {
            initAfterPrivacy();
        }
    }

    /**
     * 隐私政策二次确认，同意后回到第一个弹窗，否则退出应用
     */
    private void showPrivacyPolicySecondDialog() {
        if (!PrivacyExitDialog.isInstanceShowing()) {
            PrivacyExitDialog.show(this,
                    getString(R.string.agreement_privacy_policy_second_dialog),
                    new PrivacyExitDialog.PrivacyExitCallback() {
                        @Override
                        public void onResult(int result) {
                            if (result == 100) {
                                showPrivacyPolicyDialog();
                            } else {
                                mExit = true;
                                exitApp();
                            }
                        }
                    });
        }
    }

    private void initAfterPrivacy() {}

    @Override
    public void onHide() {}

    @Override
    public void onShow() {}

    public void onRequestEnd() {}

}
