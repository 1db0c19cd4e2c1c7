/*
 * Hosts the app's main screen: a bottom bar of four tabs that swap fragments into one content
 * layout, plus startup and teardown work for the rest of the app. The chosen tab is an index from
 * 1 to 4 kept in currentSelect. intToView maps it to a tab view, and optionFragment applies it and
 * persists it so the next launch reopens the same tab. Taps pass through mHandler before
 * optionFragment runs, and EventBus events posted elsewhere drive version dialogs, login refresh,
 * the red dot on the find tab and screenshot flows. A polling LooperRunnable waits for
 * application-wide pairs data, parses it into fwPairDataList and announces completion, and
 * onDestroy releases the receivers, tasks, presenters and statistics helpers set up along the way.
 */
package com.zalrezo.mobileanjian.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cnsdijppp.cn.com.MatrixClient;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.asyn.ReadInstallAppInfoTask;
import com.zalrezo.mobileanjian.activity.find.event.FintEvent;
import com.zalrezo.mobileanjian.activity.find.fragment.FindFragment;
import com.zalrezo.mobileanjian.activity.find.fragment.FwooVipFragment;
import com.zalrezo.mobileanjian.activity.find.fragment.GameFragmentOnMain;
import com.zalrezo.mobileanjian.activity.find.inf.UpdateBySVNVersionView;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwLoginInf;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.UMBean;
import com.zalrezo.mobileanjian.activity.find.presenter.AbnormalGameIconOperaPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.UpdateBySVNVersionPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwLoginPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.AbGameLogoClickStatis;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.FindPageDisplayStatistics;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.FwVipBoutiqueStatistics;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.RunBtnAndFloatingStatis;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.event.MainActivityEvent;
import com.zalrezo.mobileanjian.fragment.main.UserFragment;
import com.zalrezo.mobileanjian.vip.inf.IMainActivity;
import com.zalrezo.mobileanjian.ipc.interfaces.OnSpecialMqCmdCallback;
import com.zalrezo.mobileanjian.ipc.uip.UipHelper;
import com.zalrezo.mobileanjian.util.RootUtil;
import com.zalrezo.mobileanjian.manager.UpdateManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.otherva.InstallAppToVATask;
import com.zalrezo.mobileanjian.otherva.InstallUtil;
import com.zalrezo.mobileanjian.vip.presenter.MainActivityPresenter;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.service.DecompressionZipService;
import com.zalrezo.mobileanjian.service.DownloadApkService;
import com.zalrezo.mobileanjian.service.FwLocalDataMatchService;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.FileUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.utils.SwapFragmentUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.dialog.OpenWriteSettingDialog;
import com.zalrezo.mobileanjian.vip.view.dialog.UpdateVersionDialogFragment;
import com.zalrezo.mobileanjian.view.floatview.fw.FwVipKickAccountDialog;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;
import com.zalrezo.mobileanjian.view.floatview.va.AgreementPrivacyPolicyFirstDialog;
import com.zalrezo.mobileanjian.view.floatview.va.CreateAddClickOrRecordDialog;
import com.zalrezo.mq.sdk.MqRunnerLite;
import com.zalrezo.util.TelephoneUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;
import com.syterex.gundam.tools.login.bean.LoginResultV1Info;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsatix.boxzs.client.engine.BoxEngine;
import com.jalsatix.boxzs.client.ipc.LocalActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BasicActivity implements View.OnClickListener, IMainActivity, FwLoginInf,
        UpdateBySVNVersionView {
    /**
     * Log tag
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * 底部tab 顺序
     */
    private List<View> tabViews = new ArrayList<>();
    /**
     * 上次选中tab
     */
    private View cancleBtn;
    /**
     * 当前选中Tab 位置索引
     */
    private int currentSelect = DEFAULT_SELECT_TAB;
    /**
     * Set from the launching intent's UMBean extra. When present it forces the find tab and is
     * handed to FindFragment as its argument, and a reselect of that tab reposts a UMEvent if its
     * type is 2.
     */
    private UMBean umBean;
    /**
     * 首页 副标题数据
     **/
    public List<FwGameListInfo> fwPairDataList = new ArrayList<>();

    private TextView findBtn;
    private TextView userBtn;//我
    /**
     * Red dot on the find tab; its pending state is persisted under "find_ked_point" so it
     * survives restarts and network changes.
     */
    private ImageView redPointIv;

    private TextView mTvVipPrivilege;

    private MainActivityPresenter mPresenter;
    private UpdateManager updateManager;
    private UpdateBySVNVersionPresenter updateBySVNVersionPresenter;
    /**
     * Mirrors the persisted flag "key_find_first_commein", which stays false until the find tab
     * has been opened once; while it is false, onCreate always shows the red dot.
     */
    private boolean isFirstCommeinFind;
    private LocalBroadcastManager mLbm;
    private ConnectionChangeReceiver myReceiver;

    /**
     * Kept so onDestroy can stop the user-info request started in onResume if it is still pending.
     */
    private IBaseModel iBaseModel;
    private FwLoginPresenter fwLoginPresenter;

    private RelativeLayout mRlContent;

    /**
     * Exposes the container that tab fragments are swapped into.
     */
    public RelativeLayout getmRlContent() {
        return mRlContent;
    }

    private ImageView mMainAddImg;
    private TextView mMainGameBtn;

    private AbnormalGameIconOperaPresenter abnormalGameIconOperaPresenter;
    /**
     * Saved by onSaveInstanceState under "currentFragmentTag" and read back by onCreate when the
     * activity is recreated.
     */
    private String savedInstanceFragmentTag;
    /**
     * 首页找启动
     **/
    public static final int TYPE_FIND = 2;
    /**
     * VIP精品启动
     **/
    public static final int TYPE_VIP_Boutique = 1;
    /**
     * 异常游戏软启动
     **/
    public static final int TYPE_ABNORMAL_GAME = 3;
    /**
     * 我启动
     **/
    public static final int TYPE_USER = 4;
    private AgreementPrivacyPolicyFirstDialog mAgreementPrivacyPolicyDialog;
    /**
     * Floating icon whose bottom and right margins setAbnormalGameLogoMargin adjusts for the
     * selected tab; initView looks it up last.
     */
    private ImageView mImgAbnormal;
    /**
     * Install task started from onActivityResult, kept so onDestroy can cancel it while it runs.
     */
    private InstallAppToVATask mTask;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SlLog.i(TAG, "onCreate --> ");
        // Pairs with the unregister in onDestroy; every onEventMainThread method below receives
        // events only between those two calls.
        EventBus.getDefault().register(this);
        BaseApplication.getInstance().initParams();
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them on the serial executor; onDestroy cancels it if it is still running.
        mReadInstallInfoTask = new ReadInstallAppInfoTask();
        mReadInstallInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        //注册虚拟引擎的安装包监听
        BoxEngineRegister();
        //初始化IPC
        BaseApplication.getInstance().mUipHelper = new UipHelper(this);
        // The initial tab is resolved in priority order: a UMBean extra forces TYPE_FIND;
        // otherwise a nonzero int extra keyed by FwooVipFragment's canonical name wins; otherwise
        // the value persisted under "key_maim_label;" is used, defaulting to DEFAULT_SELECT_TAB.
        // For example, an intent carrying that int extra as 1 opens the VIP tab even if 4 was
        // saved.
        umBean = getIntent().getParcelableExtra(UMBean.class.getName());
        if (umBean != null) {
            //从pairs进入，直接显示首页
            currentSelect = TYPE_FIND;
        } else {
            /**获取缓存过来的 当前选中指示标签 **/
            int indicatorValue = getIntent().getIntExtra(FwooVipFragment.class.getCanonicalName(), 0);
            if (indicatorValue != 0) {
                currentSelect = indicatorValue;
            } else {
                currentSelect = SharepreferenceUtil.getSharePreInt(this, "share_file_name", "key_maim_label;",
                        DEFAULT_SELECT_TAB);
            }
        }

        // Created before the intToView call below, which asks it for an abnormal-game icon.
        abnormalGameIconOperaPresenter = new AbnormalGameIconOperaPresenter(mImgAbnormal, this);
        // A fresh start selects the tab by swapping in its fragment. A recreated activity instead
        // keeps the fragments the system restored and only updates the bookkeeping.
        if (savedInstanceState == null) {
            // intToView sets isLoadABGameSwitch because it has already requested the icon for this
            // tab, so optionFragment skips its own request and clears the flag.
            optionFragment(intToView());

        } else {
            getSupportFragmentManager().popBackStack();
            // On the restore path, the saved tag becomes the current fragment name and is passed
            // with the fragment manager to SwapFragmentUtil.hideFragmentForException; no new
            // fragment is swapped in.
            setCurrentFragmentClassName(savedInstanceState.getString("currentFragmentTag"));
            savedInstanceFragmentTag = savedInstanceState.getString("currentFragmentTag");
            if (!TextUtils.isEmpty(getCurrentFragmentClassName())) {
                SwapFragmentUtil.hideFragmentForException(getSupportFragmentManager(), getCurrentFragmentClassName());
                // Setting cancleBtn to the restored tab makes a later tap on that same tab count
                // as a reselect in optionFragment rather than a swap.
                cancleBtn = intToView();
                // intToView sets this flag for a following optionFragment call, but none follows
                // here, so it is cleared at once. Otherwise the next tab tap would skip its icon
                // request and find-page statistics.
                isLoadABGameSwitch = false;
                // Highlights the restored tab; a tabViews index equals currentSelect because
                // initView puts a placeholder at index 0.
                mPresenter.selectTabIndex(tabViews, currentSelect);
            }
        }

        // The source name given here comes back in Event.CheckVersionEvent, where it is compared
        // to pick out results meant for this screen.
        updateManager = new UpdateManager(MainActivity.class.getCanonicalName());
        updateManager.checkUpdate(this);


        isFirstCommeinFind = SharepreferenceUtil.getSharePreBoolean(BaseApplication.getInstance(),
                "share_file_name", "key_find_first_commein", false);
        // Red dot decision: a first visit always shows it and marks it pending. On later visits a
        // pending dot is cleared if the find tab is the one opening and shown otherwise; no
        // pending dot means it stays hidden.
        if (!isFirstCommeinFind) {// 第一次进入显示红点
            redPointIv.setVisibility(View.VISIBLE);
            SharepreferenceUtil.putSharePreBoolean(this, "share_file_name", "find_ked_point", true);

        } else {// 如果当前停留在首页，则不显示红点
            boolean ShowResPoint = SharepreferenceUtil.getSharePreBoolean(this, "share_file_name",
                    "find_ked_point", false);
            if (ShowResPoint) {
                if (currentSelect == TYPE_FIND) {
                    SharepreferenceUtil.putSharePreBoolean(this, "share_file_name", "find_ked_point", false);
                    redPointIv.setVisibility(View.GONE);
                } else {
                    redPointIv.setVisibility(View.VISIBLE);
                }
            } else {
                redPointIv.setVisibility(View.GONE);
            }
        }

        //注册网络变化与红点广播接收器
        mLbm = LocalBroadcastManager.getInstance(this);
        // Registers ConnectionChangeReceiver for connectivity changes and the "RED_POSITION"
        // broadcast; onDestroy removes it.
        registerReceiver();
        //获取设备的device_token
        String token = PushAgent.getInstance(this).getRegistrationId();
        LogUtils.logError("device_token:" + token);
        // MatrixClient is initialised only off emulators, matching the destory call guarded the
        // same way in onDestroy.
        if (!BaseApplication.getInstance().isEmulator) {
            Log.e("zzz", "免费--AppContext--!isEmulator");
            MatrixClient.init(this, "YOUR_MATRIX_APP_ID");
        }
        // Callbacks through which MqRunnerLite asks this app to launch, kill or inspect packages.
        // Launch and kill go through InstallUtil and LocalActivityManager, with 0 passed as the
        // last argument.
        MqRunnerLite.getInstance().setOnSpecialMqCmdCallback(new OnSpecialMqCmdCallback() {
            @Override
            public void launchApp(String packageName) {
                InstallUtil.openApp(packageName, 0);
            }

            @Override
            public void killApp(String packageName) {
                LocalActivityManager.getInstance().killAppByPkg(packageName, 0);
            }

            @Override
            public String getForegroundPackage() {
                return InstallUtil.getLastOpenPackage();
            }

            @Override
            public String getRunningPackages() {
                // Lists processes reported by BoxEngine, not by the system ActivityManager.
                List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos
                        = BoxEngine.getInstance().getRunningAppProcesses();
                StringBuilder sb = new StringBuilder();
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfos) {
                    sb.append(info.processName).append(":");
                }
                // Joins process names with ':' and drops the trailing separator: for processes "a"
                // and "b" the builder holds "a:b:" and the result is "a:b". Math.max makes an
                // empty list return "" instead of calling substring with -1.
                return sb.substring(0, Math.max(0, sb.length() - 1));
            }

            @Override
            public void keyPress(int keyCode) {

            }

            @Override
            public void inputText(String text) {

            }

            @Override
            public void doSpecialFuction(int func, String param) {

            }
        });


        showOpenWriteSettingDialogJudgeOperate();
    }

    /**
     * 注册虚拟引擎的安装包监听
     */
    private void BoxEngineRegister() {
        BoxEngine.getInstance().registerObserver(new BoxEngine.PackageObserver() {
            @Override
            public void onPackageInstalled(String packageName) throws RemoteException {

            }

            @Override
            public void onPackageUninstalled(String packageName) throws RemoteException {

            }

            @Override
            public void onPackageInstalledAsUser(int userId, String packageName) throws RemoteException {

            }

            @Override
            public void onPackageUninstalledAsUser(int userId, String packageName) throws RemoteException {

            }
        });
    }

    /**
     * Request code shared by the startActivityForResult call in the ToForScreenShotInVa handler
     * and the check in onActivityResult.
     */
    static final private int TO_SCREENSHOT_REQUEST_CODE = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Continues only when the screenshot activity returned RESULT_OK and FwScriptInfoManager
        // still holds a game; otherwise the result is dropped.
        if (requestCode == TO_SCREENSHOT_REQUEST_CODE
                && resultCode == Activity.RESULT_OK
                && FwScriptInfoManager.getInstance().getFwGameInfo() != null) {
            // Installs the current game's packages through InstallAppToVATask with the arguments 1
            // and 0 as given.
            mTask = new InstallAppToVATask(this, FwScriptInfoManager.getInstance()
                    .getFwGameInfo().getPackageNames(),
                    1, 0);
            mTask.execute();
        }
    }

    /**
     * Tab index 2, the find tab, used when no tab was passed in or saved.
     */
    private static final int DEFAULT_SELECT_TAB = 2;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the UMBean read below, see this new
        // intent rather than the one that created the activity.
        setIntent(intent);
        umBean = getIntent().getParcelableExtra(UMBean.class.getName());
        // Only an intent carrying a UMBean switches tabs here; any other new intent leaves the
        // current tab unchanged.
        if (umBean != null) {
            //从pairs进入，直接显示首页
            currentSelect = TYPE_FIND;
            optionFragment(intToView());
        }
    }
    @Override
    protected void initActionBar() {

    }

    @Override
    public void initDataBeforView() {

    }

    @Override
    public void initDataAfterView() {
        mPresenter = new MainActivityPresenter(this);
        // The null check keeps a repeated call from starting a second poller; onDestroy sets the
        // field back to null.
        if (looperRunnable == null) {
            looperRunnable = new LooperRunnable();
            // The first poll runs 100 ms later on mHandler.
            looperRunnable.onStart();
        }
    }

    @Override
    public void initView() {
        findBtn = (TextView) super.findViewById(R.id.am_find_btn);
        userBtn = (TextView) super.findViewById(R.id.am_user_btn);
        redPointIv = (ImageView) super.findViewById(R.id.am_find_new_red_iv);
        mTvVipPrivilege = (TextView) super.findViewById(R.id.am_vip_btn);
        mRlContent = (RelativeLayout) findViewById(R.id.am_content_layout);
        mMainAddImg = (ImageView) findViewById(R.id.main_add_iv);
        mMainGameBtn = (TextView) findViewById(R.id.am_game_btn);
        // 占位，使 tab 索引与 currentSelect 对应
        tabViews.add(new View(this));

        // A hidden tab is still added to tabViews so that the indexes stay aligned.
        if (AppUtil.shouldHideTXItems()) {
            mTvVipPrivilege.setVisibility(View.GONE);
        }
        if (AppUtil.shouldHideMainGameBtn()) {
            mMainGameBtn.setVisibility(View.GONE);
        }
        // The tabViews order is placeholder, VIP, find, game, user, so indexes 1 to 4 line up with
        // TYPE_VIP_Boutique, TYPE_FIND, TYPE_ABNORMAL_GAME and TYPE_USER, the values
        // selectTabIndex receives.
        tabViews.add(mTvVipPrivilege);
        tabViews.add(findBtn);

        tabViews.add(mMainGameBtn);
        tabViews.add(userBtn);
        mImgAbnormal = (ImageView) findViewById(R.id.iv_main_abnormal_game);
    }

    @Override
    public void initListener() {
        findBtn.setOnClickListener(this);
        userBtn.setOnClickListener(this);
        mTvVipPrivilege.setOnClickListener(this);
        mMainGameBtn.setOnClickListener(this);
        // mMainAddImg shares this listener, but onClick handles it directly instead of switching
        // tabs.
        mMainAddImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The add button opens CreateAddClickOrRecordDialog, guarded by isShowing so repeated taps
        // do not stack copies.
        if (v == mMainAddImg) {
            MobclickAgent.onEvent(this, "Add");
            if (!CreateAddClickOrRecordDialog.isShowing()) {
                CreateAddClickOrRecordDialog.showDialog(getSupportFragmentManager());
            }
        } else {
            // Tab taps are not handled inline: the view rides in msg.obj, and mHandler calls
            // optionFragment on a later pass of the main looper, after the click dispatch has
            // returned.
            Message message = mHandler.obtainMessage();
            message.obj = v;
            message.what = CLICK_DELAY_MSG;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Set by intToView and cleared by the next optionFragment call, so an icon request and
     * find-page statistic already made by intToView are not repeated for the same selection.
     */
    private boolean isLoadABGameSwitch = false;

    /**
     * 当前选中 tab 索引转换为对应的 tab View
     **/
    private View intToView() {
        // Maps currentSelect to its tab view and module name, requesting the abnormal-game icon
        // for that module and positioning it. For example, 1 gives mTvVipPrivilege and
        // "AnJianVIP". 4 keeps the default userBtn with "AnJianME", and 3 gives mMainGameBtn but
        // keeps "AnJianSuspendedAdvertising". Any other value falls back to userBtn with that
        // default module.
        isLoadABGameSwitch = true;
        String module = "AnJianSuspendedAdvertising";
        View currentView = userBtn;
        switch (currentSelect) {
            case 1:
                currentView = mTvVipPrivilege;
                module = "AnJianVIP";
                break;
            case 2:
                currentView = findBtn;
                module = "AnJianSuspendedAdvertising";
                // Selecting the find tab this way also records the whole-page display statistic,
                // which optionFragment records itself only on the tap path.
                FindPageDisplayStatistics.getInstance().findPageModuleDisStatis(this,
                        FindPageDisplayStatistics.FIND_PAGE_WHOLE);
                break;
            case 3:
                currentView = mMainGameBtn;
                break;
            case 4:
                module = "AnJianME";
                break;
            default:
                break;
        }
        setAbnormalGameLogoMargin(currentView);
        abnormalGameIconOperaPresenter.abnormalGameIconRequest(module);
        return currentView;
    }

    /**
     * Applies a tab selection. A tap on the already-selected tab (cancleBtn) swaps nothing.
     * Otherwise it swaps the tab's fragment into am_content_layout, persists and highlights the
     * tab, and requests the icon and statistics unless intToView just did. It also moves the
     * floating icon and sets StartScriptManager's root and run type strings.
     */
    private void optionFragment(View v) {
        UMBean bean = null;
        View currentBtn = v;
        String module = "AnJianSuspendedAdvertising";
        if (currentBtn == cancleBtn) {
            // On a reselect, only a UMBean of type 2 has an effect: a UMEvent is posted so the
            // find page runs that data again.
            if (umBean != null && umBean.getType() == 2) {
                // 点击重新执行指定用户数据
                EventBus.getDefault().post(new FintEvent.UMEvent());
            }
        } else {
            if (v == findBtn) {
                MobclickAgent.onEvent(this, "Find_three");
                // The first visit to the find tab sets the first-visit flag so onCreate stops
                // forcing the red dot, and the pending dot is cleared since the page is now in
                // view.
                if (!isFirstCommeinFind) {
                    SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(),
                            "share_file_name", "key_find_first_commein", true);
                }
                redPointIv.setVisibility(View.GONE);
                SharepreferenceUtil.putSharePreBoolean(this, "share_file_name", "find_ked_point", false);
                currentSelect = TYPE_FIND;
                // FindFragment receives the intent's UMBean, or null when there is none.
                localSwapFragment(FindFragment.class.getName(), R.id.am_content_layout, false, umBean != null ?
                        umBean : bean);
                // Read after the swap, so the tag kept for recreation names the fragment just
                // shown.
                savedInstanceFragmentTag = getCurrentFragmentClassName();
                module = "AnJianSuspendedAdvertising";
            } else if (v == userBtn) {
                MobclickAgent.onEvent(this, "My_Four");
                currentSelect = TYPE_USER;
                localSwapFragment(UserFragment.class.getName(), R.id.am_content_layout, false, null);
                savedInstanceFragmentTag = getCurrentFragmentClassName();
                module = "AnJianME";
            } else if (v == mTvVipPrivilege) {
                MobclickAgent.onEvent(this, "BeeScript");
                currentSelect = TYPE_VIP_Boutique;
                localSwapFragment(FwooVipFragment.class.getName(), R.id.am_content_layout, false, null);
                savedInstanceFragmentTag = getCurrentFragmentClassName();
                module = "AnJianVIP";
            } else if (v == mMainGameBtn) {
                MobclickAgent.onEvent(this, "Game");
                currentSelect = TYPE_ABNORMAL_GAME;
                localSwapFragment(GameFragmentOnMain.class.getName(), R.id.am_content_layout, false, null);
                savedInstanceFragmentTag = getCurrentFragmentClassName();
            }
            // Persisting here is what lets the next cold start reopen this tab through the read in
            // onCreate.
            SharepreferenceUtil.putSharePreInt(this, "share_file_name", "key_maim_label;", currentSelect);

            mPresenter.selectTabIndex(tabViews, currentSelect);
            // Recording the tab as cancleBtn makes the next tap on it a reselect.
            cancleBtn = currentBtn;
            LogUtils.logError("FindPageDisplayStatistics " + isLoadABGameSwitch);
            // When the flag is false the selection came from a tap, so the icon request and find
            // statistics run here. When it is true they already ran in intToView, and the flag is
            // only reset.
            if (!isLoadABGameSwitch) {
                abnormalGameIconOperaPresenter.abnormalGameIconRequest(module);
                if (v == findBtn) {
                    FindPageDisplayStatistics.getInstance().findPageModuleDisStatis(this,
                            FindPageDisplayStatistics.FIND_PAGE_WHOLE);
                    // This refresh event is posted only on the tap path, not when the find tab is
                    // opened through intToView.
                    EventBus.getDefault().post(new Event.RefreshFindPageStatisEvent(true));
                }
            } else {
                isLoadABGameSwitch = false;
            }
            setAbnormalGameLogoMargin(v);
            if (v == findBtn) {
                // Each tab sets its own fixed pair of type strings, passed as they stand.
                StartScriptManager.getInstance().setCurrentRootType("6");
                StartScriptManager.getInstance().setCurrentRunType("26");
            } else if (v == userBtn) {
                StartScriptManager.getInstance().setCurrentRootType("7");
                StartScriptManager.getInstance().setCurrentRunType("27");
            } else if (v == mTvVipPrivilege) {
                StartScriptManager.getInstance().setCurrentRootType("9");
                StartScriptManager.getInstance().setCurrentRunType("29");
            } else if (v == mMainGameBtn) {
                StartScriptManager.getInstance().setCurrentRootType("8");
                StartScriptManager.getInstance().setCurrentRunType("28");
            }
        }
    }

    /**
     * Moves the floating icon: its right margin is 20 dp under the VIP tab and 5 dp under any
     * other, and its bottom margin is always 200 dp. dip2px converts these to pixels for the
     * current density.
     */
    private void setAbnormalGameLogoMargin(View v) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImgAbnormal.getLayoutParams();
        if (v == mTvVipPrivilege) {
            params.setMargins(0, 0, Util.dip2px(this, 20), Util.dip2px(this, 200));
        } else {
            params.setMargins(0, 0, Util.dip2px(this, 5), Util.dip2px(this, 200));
        }
        mImgAbnormal.setLayoutParams(params);
    }

    /**
     * Lets other screens hide or show the bottom tab bar through an event.
     */
    public void onEventMainThread(Event.MainActivityEvent mainActivityEvent) {
        findViewById(R.id.am_bottom_layout).setVisibility(mainActivityEvent.isShowBottm ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SlLog.i(TAG, "onResume --> ");
        // Handles three cases on every resume. If both user managers are logged in, user info is
        // refreshed and RefreshVipBtn is posted. If only UserInfoManager is logged in, a
        // FwLoginPresenter login runs and reports back through loginSuccess, loginFailure or
        // loginKick. Otherwise nothing is done.
        if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
            iBaseModel = SyteRexManager.getInstance().requestUserInfoEvent(new GetDataListener() {
                @Override
                public void onSuccess(Object data) {
                    SyteRexManager.getInstance().getUserInfo();
                    EventBus.getDefault().post(new Event.RefreshVipBtn());
                }

                @Override
                public void onFaulure(int errorCode) {

                }
            });
        } else if (UserInfoManager.getInstance().isLogin()) {
            fwLoginPresenter = new FwLoginPresenter(this);
            fwLoginPresenter.loginFwAccount();
            // When "old_version_update_login_first" is true or unset (default true),
            // "is_old_version_update" is set to true; this method never clears either key.
            boolean isLoginFirst = SharepreferenceUtil.getSharePreBoolean(this, "share_file_name",
                    "old_version_update_login_first", true);
            if (isLoginFirst) {
                SharepreferenceUtil.putSharePreBoolean(this, "share_file_name",
                        "is_old_version_update", true);
            }
        }
    }

    public void onEventMainThread(MainActivityEvent.InitExitEvent event) {
        // Disarms back-to-exit, so the next back press shows the toast again instead of exiting.
        isEixt = false;
    }

    /**
     * Marks the red dot pending and shows it unless the find tab is selected. The "RED_POSITION"
     * broadcast then reaches ConnectionChangeReceiver, which clears the pending flag again when
     * the find tab is current.
     */
    public void onEventMainThread(MainActivityEvent.ShowRedPointEvent event) {
        if (currentSelect == TYPE_FIND) {
            redPointIv.setVisibility(View.GONE);
        } else {
            redPointIv.setVisibility(View.VISIBLE);
        }
        SharepreferenceUtil.putSharePreBoolean(this, "share_file_name", "find_ked_point", true);
        Intent mIntent = new Intent("RED_POSITION");
        sendBroadcast(mIntent);
    }

    public void onEventMainThread(MainActivityEvent.H5GameGetDataInfoEvent event) {
        loadH5GameIcon();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the application's download service binding each time the activity stops.
        BaseApplication.getInstance().unBindDownloadService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SlLog.i(TAG, "onDestroy -->　");
        EventBus.getDefault().unregister(this);
        unregisterReceiver();
        // Releases the statistics helpers through their static onReleaseMemory methods, cancelling
        // the find-page and logo-click ones first.
        HoneycombPageStatisPresenter.onReleaseMemory();
        RunBtnAndFloatingStatis.onReleaseMemory();
        FindPageDisplayStatistics.getInstance().onCancel();
        FindPageDisplayStatistics.onReleaseMemory();
        FwVipBoutiqueStatistics.onReleaseMemory();


        if (iBaseModel != null) {
            iBaseModel.stopRequest();
        }
        if (updateBySVNVersionPresenter != null) {
            updateBySVNVersionPresenter.onCancel();
        }
        abnormalGameIconOperaPresenter.onCancel();
        // Removing the poller's callbacks stops it from rescheduling itself after destruction.
        if (looperRunnable != null) {
            mHandler.removeCallbacks(looperRunnable);
            looperRunnable = null;
        }
        // Only a task whose status is RUNNING is cancelled, with interruption allowed by
        // cancel(true).
        if (mReadInstallInfoTask != null && mReadInstallInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
            mReadInstallInfoTask.cancel(true);
            mReadInstallInfoTask = null;
        }
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTask.cancel(true);
            mTask = null;
        }
        AbGameLogoClickStatis.getInstance().onCancel();
        AbGameLogoClickStatis.onReleaseMemory();

        if (!BaseApplication.getInstance().isEmulator) {
            Log.e("zzz", "免费--ElfinFreeActivity--onDestroy:摧毁");
            MatrixClient.destory(this);
        }
    }

    private ReadInstallAppInfoTask mReadInstallInfoTask;

    private boolean isEixt = false;

    /**
     * The first call shows a toast and arms isEixt. A second call while armed saves the tab, calls
     * killSyteRex, stops the three services and has the application kill the process. Any touch
     * (dispatchTouchEvent) or InitExitEvent disarms it, so the two presses must come with no touch
     * in between; no timer is involved.
     */
    private void eixt() {
        if (!isEixt) {
            isEixt = true;
            ToastUtil.showToast(this, getResources().getString(R.string.common_message_exit_app));
        } else {
            SharepreferenceUtil.putSharePreInt(this, "share_file_name", "key_maim_label;",
                    currentSelect);
            SyteRexManager.getInstance().killSyteRex();
            // 结束服务
            stopService(new Intent(this, DownloadApkService.class));
            stopService(new Intent(this, DecompressionZipService.class));
            stopService(new Intent(this, FwLocalDataMatchService.class));
            BaseApplication.getInstance().onKillProcess();
        }
    }

    @Override
    public void onBackPressed() {
        // While the user fragment is in edit mode, back leaves edit mode through an event instead
        // of counting toward exit.
        boolean userFragmentEdit = SharepreferenceUtil.getSharePreBoolean(this, "share_file_name",
                "key_userfragment_edit", false);
        if (userFragmentEdit) {
            EventBus.getDefault().post(new Event.CancleUserFragmentEditStateEvent());
        } else {
            eixt();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tag is set by optionFragment and restored in onCreate, so it is null until a
        // fragment has been swapped in.
        outState.putString("currentFragmentTag", savedInstanceFragmentTag);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch resets back-to-exit before normal dispatch.
        isEixt = false;

        return super.dispatchTouchEvent(ev);
    }

    public void onEventMainThread(Event.CheckVersionEvent event) {

        UpdateResult.Data versionData = event.getData();
        // Handles only results whose source matches the name given to UpdateManager in onCreate;
        // results for other screens are ignored here.
        if (versionData.getSource().equals(MainActivity.class.getCanonicalName())) {
            versionUpdateHandler(versionData);
        }

    }

    /**
     * Shows the update dialog according to the type string: "1" at most once per 24 hours, "2"
     * every time, and any other type never.
     */
    private void versionUpdateHandler(UpdateResult.Data versionData) {

        if (versionData.getType().equals("1")) {
            long time = System.currentTimeMillis();
            long saveSharePreTime = SharepreferenceUtil.getSharePreLong(this, "share_file_name",
                    "version_update_isvalid", 0l);
            // The saved value is the earliest time the next type "1" dialog may show. For example,
            // after a dialog at time t the key holds t + 86,400,000 ms: a check one hour later
            // finds time below that and skips, and a check a day later passes.
            if (saveSharePreTime == 0 || (time >= saveSharePreTime)) {
                Util.putSharePreLong("version_update_isvalid", time + 24 * 60 * 60 * 1000);
                UpdateVersionDialogFragment updateVersionDialogFragment = UpdateVersionDialogFragment.newInstance
                        (versionData);
                updateVersionDialogFragment.show(getSupportFragmentManager(), "UpdateVersionDialogFragment");
            }
        } else if (versionData.getType().equals("2")) {
            UpdateVersionDialogFragment updateVersionDialogFragment = UpdateVersionDialogFragment.newInstance
                    (versionData);
            updateVersionDialogFragment.show(getSupportFragmentManager(), "UpdateVersionDialogFragment");
        }
    }

    public void onEventMainThread(Event.CheckVersionBySVNEvent event) {
        // Reacts only to events naming this class as source. The presenter is created on first use
        // and reused, and its result comes back through onSuccessUpdateBySVN.
        if (MainActivity.class.getCanonicalName().equals(event.source)) {
            if (updateBySVNVersionPresenter == null) {
                updateBySVNVersionPresenter = new UpdateBySVNVersionPresenter(this);
            }

            // Passes the installed version name and the fixed string "420" as given.
            updateBySVNVersionPresenter.loadUpdateBySvnVersion(this, TelephoneUtil.getVersionName(this), "420");
        }

    }

    /**
     * The receiver is registered on the activity context, so it gets system broadcasts, including
     * the "RED_POSITION" one sent by sendBroadcast in the ShowRedPointEvent handler.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        filter.addAction("RED_POSITION");
        registerReceiver(myReceiver, filter);
        IntentFilter filterIn = new IntentFilter("try_active_runner_use_other_way");

    }

    private void unregisterReceiver() {
        unregisterReceiver(myReceiver);
    }

    /**
     * Keeps the red dot in step with the network: going offline hides it but records whether it
     * was showing, and coming back online restores it from that saved flag.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "RED_POSITION" broadcast while the find tab is current clears the pending dot; the
            // network check below still runs for this action too.
            if (intent.getAction().equals("RED_POSITION")) {
                if (currentSelect == TYPE_FIND) {
                    redPointIv.setVisibility(View.GONE);
                    SharepreferenceUtil.putSharePreBoolean(MainActivity.this, "share_file_name",
                            "find_ked_point", false);
                }
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Offline means neither mobile nor Wi-Fi reports connected; a missing NetworkInfo
            // counts as not connected.
            if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
                // wifi没有连接而且移动连接没连接 隐藏首页的小红点
                if (redPointIv.getVisibility() == View.GONE) {
                    // 如果首页小红点隐藏则记录是隐藏的状态
                    SharepreferenceUtil.putSharePreBoolean(MainActivity.this, "share_file_name",
                            "find_ked_point", false);

                }
                // The visible state is saved before hiding, so a later reconnect can bring the dot
                // back.
                if (redPointIv.getVisibility() == View.VISIBLE) {
                    SharepreferenceUtil.putSharePreBoolean(MainActivity.this, "share_file_name",
                            "find_ked_point", true);

                }
                redPointIv.setVisibility(View.GONE);

            } else {
                // Once online, the saved flag alone decides visibility.
                boolean isShowResPoint = SharepreferenceUtil.getSharePreBoolean(MainActivity.this,
                        "share_file_name", "find_ked_point", false);
                if (isShowResPoint) {
                    redPointIv.setVisibility(View.VISIBLE);
                } else {
                    redPointIv.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void loadH5GameIcon() {
    }

    @Override
    public void loginSuccess() {

        // A successful login is announced to other screens through ExitOrLoginAccountEvent(true).
        EventBus.getDefault().post(new Event.ExitOrLoginAccountEvent(true));
    }

    @Override
    public void loginFailure() {
        // A failed login drops the stored user info before showing the error toast.
        UserInfoManager.getInstance().clearShareUserInfo();
        ToastUtil.showToast(this, "" + getString(R.string.login_error));
    }

    @Override
    public void loginKick(LoginResultV1Info loginResultV1Info) {
        FwVipKickAccountDialog fwVipAccountLogin = new FwVipKickAccountDialog(this, loginResultV1Info, false);
        fwVipAccountLogin.show();
    }

    public void onEventMainThread(Event.VipLoginOperaEvent event) {
        // Only type 2 is acted on: it announces the login and asks ads to refresh.
        if (event.type == 2) {
            EventBus.getDefault().post(new Event.ExitOrLoginAccountEvent(true));
            EventBus.getDefault().post(new Event.RefreshAdEvent(true));
        }
    }

    /**
     * Message code for tab taps that onClick queues and mHandler handles.
     */
    private static final int CLICK_DELAY_MSG = 0x00de;

    @Override
    public void onSuccessUpdateBySVN(UpdateResult updateResult) {
        // SVN-based checks end in the same dialog logic as the regular version check.
        UpdateResult.Data versionData = updateResult.getData();
        versionUpdateHandler(versionData);
    }

    /**************************************************************************
     * 首页推荐列表
     **************/
    public static final int FIND_TOOLBOX_PAIRS = 0x0062;// 系统工具首页标准化数据
    /**
     * Type codes accepted by the ToForScreenShotInVa handler; each of them opens the screenshot
     * activity.
     */
    public static final int FIND_TOOLBOX_RECOMMEND = 0x0063;// 系统工具首页精品推荐
    public static final int FWOO_HEAD_PAIRS = 0x0064;// 系统工具首页 杂七杂八玩法数据
    public static final int FWOO_HEAD_RECOMMEND_TOOL = 0x0065;// 系统工具首页 精品推荐工具
    public static final int FWOO_LIST = 0x0066;// 系统工具 木木列表
    /**************************************************************************
     * 回调方法
     *************/
    private OnClickCallBackMain onClickCallBackMain;
    private OnRecordCallBackMain onRecordCallBackMain;

    public void setOnClickCallBackMain(OnClickCallBackMain onClickCallBackMain) {
        this.onClickCallBackMain = onClickCallBackMain;
    }

    public void setOnRecordCallBackMain(OnRecordCallBackMain onRecordCallBackMain) {
        this.onRecordCallBackMain = onRecordCallBackMain;
    }

    public interface OnClickCallBackMain {
        void onClickClick(int startID);
    }

    public interface OnRecordCallBackMain {
        void onClickRecord(int startID);
    }

    /**
     * Fwoo 配对数据加载完成
     */
    private static final int LOCAL_PAIRS_APP_MSG = 0x006F;
    /**
     * Created on the main thread during construction, so handleMessage runs there; it delivers
     * deferred tab taps and ends pairs-data polling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOCAL_PAIRS_APP_MSG:
                    // Stops any pending poll, marks pairs data as loaded and tells listeners
                    // through LoadFWooDataComplete.
                    mHandler.removeCallbacks(looperRunnable);
                    isLoadPairs = true;
                    EventBus.getDefault().post(new Event.LoadFWooDataComplete());
                    break;
                case CLICK_DELAY_MSG:
                    optionFragment((View) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private LooperRunnable looperRunnable;
    /**
     * Public flag set once pairs data has been processed, whether or not any data was found.
     */
    public boolean isLoadPairs = false;

    /**
     * Polls every 100 ms on mHandler until the application reports either complete pairs data or a
     * request error. In both cases it parses what it can and posts LOCAL_PAIRS_APP_MSG once; while
     * neither flag is set, it keeps rescheduling itself.
     */
    class LooperRunnable implements Runnable {
        public void onStart() {
            // Removing before posting keeps at most one pending run of this instance.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, 100);
        }

        @Override
        public void run() {
            LogUtils.logError("MainActivity LooperRunnable" + BaseApplication.getInstance().isCompletePairsData);
            if (BaseApplication.getInstance().isCompletePairsData) {
                LogUtils.logError("MainActivity LooperRunnable isCompletePairsData");
                String json;
                // In-memory data from the application is preferred; the file cache
                // "file_fw_pairs_data" is read only when that data is empty.
                if (TextUtils.isEmpty(BaseApplication.getInstance().fwLocalData)) {
                    json = FileUtil.readPairsData(MainActivity.this, "file_fw_pairs_data");
                    LogUtils.logError("MainActivity LooperRunnable json=" + json);
                } else {
                    json = BaseApplication.getInstance().fwLocalData;
                }
                // An empty result skips parsing but still completes, leaving fwPairDataList as it
                // was.
                if (!TextUtils.isEmpty(json)) {
                    parseFwJson(json);
                }
                mHandler.removeCallbacks(this);
                mHandler.obtainMessage(LOCAL_PAIRS_APP_MSG).sendToTarget();
            } else {
                LogUtils.logError("MainActivity LooperRunnable isErrorReqInFw" + BaseApplication.getInstance()
                        .isErrorReqInFw);
                // After a request error, the file cache is the only source.
                if (BaseApplication.getInstance().isErrorReqInFw) {
                    String json = FileUtil.readPairsData(MainActivity.this, "file_fw_pairs_data");
                    if (!TextUtils.isEmpty(json)) {
                        parseFwJson(json);
                    }
                    mHandler.removeCallbacks(this);
                    mHandler.obtainMessage(LOCAL_PAIRS_APP_MSG).sendToTarget();
                } else {
                    mHandler.removeCallbacks(this);
                    mHandler.postDelayed(this, 100);
                }
            }
        }
    }

    /**
     * 设置fw首页小助手数据
     *
     */
    private void parseFwJson(String json) {
        // Parses a JSON array into FwGameListInfo objects through a TypeToken, since a generic
        // list type cannot be passed as a plain class.
        Gson gson = new Gson();
        Type typeToken = new TypeToken<List<FwGameListInfo>>() {
        }.getType();
        List<FwGameListInfo> info = (List<FwGameListInfo>) gson.fromJson(json, typeToken);
        LogUtils.logError("MainActivity parseFwJson info.size=" + info.size());
        // Replaced in place rather than reassigned, so code holding the public list reference sees
        // the new contents.
        fwPairDataList.clear();
        fwPairDataList.addAll(info);
    }

    /**
     * 替换附属库跳转
     */
    public void onEventMainThread(Event.FwVipReplaceAuxiliaryLibJumpEvent event) {
        // Calls optionFragment directly, without the handler delay, to switch to the VIP tab.
        optionFragment(mTvVipPrivilege);
    }

    public void onEventMainThread(Event.ToForScreenShotInVa event) {
        // Each listed code opens ForScreenShotActivity for a result, which arrives in
        // onActivityResult under TO_SCREENSHOT_REQUEST_CODE; other codes are ignored.
        switch (event.type) {
            case FIND_TOOLBOX_PAIRS:// 系统工具首页标准化数据
            case FIND_TOOLBOX_RECOMMEND:// 系统工具首页精品推荐
            case FWOO_HEAD_PAIRS:// 系统工具 标准化数据
            case FWOO_HEAD_RECOMMEND_TOOL:// 系统工具 精品推荐工具
            case FWOO_LIST:// 系统工具 木木列表
                Intent intent = new Intent(this, ForScreenShotActivity.class);
                startActivityForResult(intent, TO_SCREENSHOT_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    private void showOpenWriteSettingDialogJudgeOperate() {
        SlLog.i(TAG, "showOpenWriteSettingDialogJudgeOperate --> 1");
        // The dialog appears only on a rooted device running API 24 (Android N) or later where the
        // app lacks permission to write system settings; Settings.System.canWrite itself needs API
        // 23.
        if (RootUtil.isRoot() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!Settings.System.canWrite(this)) {
                SlLog.i(TAG, "showOpenWriteSettingDialogJudgeOperate --> 2");
                OpenWriteSettingDialog dialog = new OpenWriteSettingDialog(this);
                dialog.show();
            }
        }
    }
}
