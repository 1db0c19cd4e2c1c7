/*
 * Runs the launch screen that gets the user's consent and then shows a splash ad before opening
 * the main page. Privacy dialogs come first, then runtime permissions. After that,
 * initDataAfterViewOperate starts the analytics and ad SDKs, copies bundled assets in PresetTask,
 * fetches game data at most once an hour, and requests the server's ad switches.
 * getAdStatusSuccess then walks a chain of splash providers: Pangolin, OneWay, iFlytek, Dalneno,
 * then the background-set ad, each falling to the next on failure. Every path ends in
 * goToMainActivityJudgeOperate, which is gated by a minimum display time, the isLoadFwData flag
 * and the once-only isCallGui flag. A one-second CountTimeRunnable ticker forces the jump if
 * nothing else does.
 */
package com.zalrezo.mobileanjian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zalrezo.core.statusbar.StatusBarTintHelper;
import com.zalrezo.core.content.CYJHActionBarActivity;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.inf.AdStatusView;
import com.zalrezo.mobileanjian.activity.find.inf.BackgroundSetAdView;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwObtainAllGameInf;
import com.zalrezo.mobileanjian.activity.find.listener.IFLYADListener;
import com.zalrezo.mobileanjian.activity.find.manager.PangolinAdConfigManager;
import com.zalrezo.mobileanjian.activity.find.model.response.BackgroundAdResult;
import com.zalrezo.mobileanjian.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.activity.find.presenter.AdStatusPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.BackgroundSetAdPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.PangolinAdReportPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwObtainAllGamePresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.IFLYADShowCountOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.PageJumpOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.BackgroundSetAdStatistics;
import android.os.CountDownTimer;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.config.TTAdManagerHolder;
import com.zalrezo.mobileanjian.connection.utils.CommonUtil;
import com.zalrezo.mobileanjian.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.model.response.AdStatusData;
import com.zalrezo.mobileanjian.vip.model.response.AdStatusInfo;
import com.zalrezo.mobileanjian.model.response.PangolinAdInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.presenter.volley.VolleyManager;
import runtime.permission.RuntimePermissionManager;
import com.zalrezo.mobileanjian.service.FwLocalDataMatchService;
import com.zalrezo.mobileanjian.thread.InstallDefaultAppRunnable;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.utils.SlToast;
import app.util2.ToastUtils2;
import app.util2.ScreenUtils;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.va.AgreementPrivacyPolicyFirstDialog;
import com.zalrezo.mobileanjian.view.floatview.va.AgreementPrivacyPolicySecondDialog;
import app.util2.AlertWindowUtil;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.TelephoneUtil;
import com.dalneno.adSdk.AdSetting;
import com.dalneno.adSdk.DalnenoAd;
import com.dalneno.adSdk.adListener.SplashAdListener;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.bean.GameModel;
import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYNativeListener;
import com.iflytek.voiceads.NativeADDataRef;
import com.reyun.sdk.ReYunGame;
import permission.core.PermissionListener;
import permission.core.PermissionManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * 启动页面
 *
 * gui页面
 */
public class GuiActivity extends CYJHActionBarActivity implements FwObtainAllGameInf, BackgroundSetAdView, AdStatusView {

    /**
     * Set once goToMainActivity has launched the main page, so that later jump requests return
     * early. onResume clears it again.
     */
    private boolean isCallGui = false;
    /**
     * Key passed to ReYunGame.initWithKeyAndChannelId in initReYun.
     */
    private static final String REYUN_APPID = "YOUR_REYUN_APP_ID";
    private static final String TAG = GuiActivity.class.getSimpleName();
    /**
     * 启动页面时，顶部的公共的imageView
     */
    private ImageView mImgView;
    /**
     * This view and the next are hidden once any ad image is on screen, and the logo strip is
     * shown in their place.
     */
    private LinearLayout mLLImageGui;
    private TextView mTVOfficialUrl;
    /**
     * First item from the iFlytek load. OnClickImageListener reports clicks to it when the
     * background-set ad is not the one showing.
     */
    private NativeADDataRef adItem;
    private RelativeLayout mRelativeContainer;
    /**
     * Created lazily in loadFeLinAd, reused on later calls, and released in onDestroy.
     */
    private DalnenoAd dalnenoAd;
    /**
     * 开屏广告容器view
     */
    private FrameLayout mFlSplashContainer;

    /**
     * 广告来源标识
     */
    private TextView mTvAdSource;
    private LinearLayout mLlAnJianLogo;

    private BackgroundSetAdPresenter backgroundSetAdPresenter;

    /**
     * One-second ticker that counts up countAdd and forces the jump when the count reaches
     * TOTAL_TIME. Null means no ticker is scheduled; adDisplayHandler and onStop set it to null
     * after removing its callbacks.
     */
    private CountTimeRunnable countTimeRunnable;
    /**
     * Five-second wait for game data. adDisplayHandler starts it when the data has not arrived
     * yet; an ad click or onStop cancels it.
     */
    private RequestCountTimer countTimer;

    /**
     * Gate read by goToMainActivity, which never leaves the page while this is false. It is set
     * true by game-data success or failure, by an unexpired cache, by the offline path in
     * PresetTask, and by both timers when they run out.
     */
    private boolean isLoadFwData = false;
    /**
     * Delay used twice: between the iFlytek ad appearing and the jump attempt, and after
     * PresetTask before the offline check.
     */
    public static final int DELAY_MILLIS = 2000;
    /**
     * Number of ticker ticks before a forced jump. Starting from countAdd 0 at one tick per
     * TIME_INTERTAL_Millis, that is about 11 seconds. After an ad click countAdd is set to 9, so
     * the jump comes after two more ticks, about 2 seconds.
     */
    public static final int TOTAL_TIME = 11;
    private static final int TIME_INTERTAL_Millis = 1000;
    /**
     * Tick count shared by CountTimeRunnable and both click handlers.
     */
    private int countAdd = 0;
    /**
     * 判断用户用户第一次进入app是否进行点击操作
     */
    private boolean isFirstClicker;

    /**
     * Created in initView with this activity as its callback target; onDestroy cancels its request
     * and sets it to null.
     */
    private FwObtainAllGamePresenter obtainAllGamePresenter;

    /**
     * 迅飞广告展示统计消息
     */
    private static final int MESSAGE_IFLYAD_COUNT_STATIS = 0x111;
    /**
     * Length in milliseconds of RequestCountTimer.
     */
    public static final int FW_PAIRS_DATA_OVERTIME = 5000;
    /**
     * Created lazily in displayBackgroundAd and reused for the show and click reports.
     */
    private BackgroundSetAdStatistics backgroundSetAdStatistics;
    /**
     * True after the background-set image loaded into mImgView. OnClickImageListener uses it to
     * tell the background ad from the iFlytek ad, since both use the same view.
     */
    private boolean isDisplayBackgroundAd = false;
    /**
     * Created in initDataAfterViewOperate. onResume uses a non-null value as a sign that
     * initialisation has run.
     */
    private TTAdNative mTTAdNative;
    private IFLYNativeAd nativeAd;

    /**
     * Reports Pangolin request and display events with the config id of the slot.
     */
    private PangolinAdReportPresenter mPangolinAdReportPresenter;
    /**
     * 是否是模板广告
     */
    private boolean mIsExpress = false;
    /**
     * Baseline from onCreate. goToMainActivityJudgeOperate keeps the page up until AD_TIME_OUT
     * milliseconds have passed since this moment.
     */
    private long mStartTimeMillis;
    /**
     * Set in onStop. The next onResume then restarts the ticker and retries the jump, so a page
     * that was left in the background does not stay stuck.
     */
    private boolean mForceJumpPage;

    /**
     * Set true when the Pangolin splash load callback fires.
     */
    private boolean mIsLoadPangolinAdSuccess = false;

    /**
     * Provider codes stored in mCurrentAdType through setCurrentAdType.
     */
    private static final int BACKGROUND_AD = 102;
    private static final int FE_LIN_AD = 101;
    /**
     * 迅飞广告
     */
    private static final int XUN_FEI_AD = 100;
    /**
     * Provider currently being tried. loadXunFeiAd, loadFeLinAd and displayBackgroundAd each write
     * it.
     */
    private int mCurrentAdType = XUN_FEI_AD;
    /**
     * 显示背景設置廣告的消息
     */
    private static final int MESSAGE_DISPLAY_BACKGROUND_AD = 0x112;
    /**
     * Used both as the Pangolin load timeout and as the minimum time the splash page stays up.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * How long a shown background-set ad stays before the jump is attempted.
     */
    private static final int AD_FIXED_DISPLAY_TIME = 3000;
    /**
     * Set true in every onPause.
     */
    private boolean onJumpToAdPage = false;
    /**
     * 消息，加载迅飞广告的消息key
     */
    private static final int MESSAGE_LOAD_IFLYTEK_AD = 0x110;
    /**
     * Message that tries the Dalneno ad after an iFlytek failure.
     */
    private static final int MESSAGE_FE_LIN_AD = 0x113;
    /**
     * Message that reruns the Pangolin config check.
     */
    private static final int MESSAGE_PANGOLIN_AD = 0x114;
    /**
     * 加载延迟跳转
     */
    private static final int MESSAGE_DELAY_FINISH_PAGE = 0x115;
    /**
     * 消息，加载背景广告
     */
    private static final int MESSAGE_LOAD_BACKGROUND_AD = 0x116;
    /**
     * 判断是否有网络
     */
    private boolean isHasNetwork;
    /**
     * Set checked in afterAgreeOperate. requestForcePermission asks for these three plus
     * CALL_PHONE.
     */
    String[] permissionArray = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * The handler is built on the main thread, so every message below runs there. Ad callbacks
     * post here to hand off to the next provider, and onDestroy can drop all pending work with a
     * single call.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_LOAD_IFLYTEK_AD://请求迅飞广告
                    loadXunFeiAd();
                    break;
                case MESSAGE_IFLYAD_COUNT_STATIS://迅飞广告统计
                    IFLYADShowCountOpera.requestCountStatistics(GuiActivity.this, 1);
                    break;
                case MESSAGE_DISPLAY_BACKGROUND_AD://显示背景設置廣告
                    displayBackgroundAd();
                    break;
                case MESSAGE_FE_LIN_AD://请求菲林广告
                    loadFeLinAd();
                    break;
                case MESSAGE_PANGOLIN_AD:
                    loadPangolinAdJudgeOperate();
                    break;
                case MESSAGE_DELAY_FINISH_PAGE:
                    goToMainActivityJudgeOperate();
                    break;
                case MESSAGE_LOAD_BACKGROUND_AD:
                    loadBackgroundAd();
                    break;
            }
        }
    };


    /**
     * 使这个Activity背景是完全透明的
     * 需在ContentView加载之前调用，而且目标运行版本必须在Build.VERSION_CODES.KITKAT或以上
     */
    private void setTranslucentStatus() {
        // The flag is only applied on KITKAT and later. OR-ing it into the existing flags keeps
        // any flags the window already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//这一块是状态栏透明
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        // The tint helper runs on every API level, with resource 0 as its colour.
        StatusBarTintHelper tintManager = new StatusBarTintHelper(this);//这一块是状态栏文字颜色
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();//在ContentView加载之前调用
        setContentView(R.layout.activity_gui);
        SlLog.i(TAG, "onCreate --> ");
        // Start of the minimum display window checked by goToMainActivityJudgeOperate.
        mStartTimeMillis = System.currentTimeMillis();
        // A launch that only brings an existing task to the front finishes this new splash copy.
        // Nothing else in onCreate follows, so finish is the last step.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    private void initDo() {
        // Registers for onEventMainThread. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Stored result of the x86 check. judgeLoadAdOperate and loadOtherAd use it to choose the
        // ad path.
        BaseApplication.getInstance().isEmulator = AlertWindowUtil.isX86(getApplicationContext());
        // InstallDefaultAppRunnable runs on the thread pool only when DeviceTypeUtils.isEmulator
        // is false and isSDKMore21 is true.
        if (!DeviceTypeUtils.isEmulator(this)) {
            if (DeviceTypeUtils.isSDKMore21()) {
                Log.e("zzz", "GuiActivity-- onCreate:模拟器");
                ThreadPoolManager.execute(new InstallDefaultAppRunnable());
            }
        }
    }

    /**
     * Read from the UMENG_CHANNEL meta-data in initReYun. initFw passes it to SyteRex, so
     * initReYun must run before initFw.
     */
    public String channel;

    private void initReYun() {

        // The outer catch keeps any failure from the metadata lookup or the ReYun SDK from
        // stopping startup.
        try {
            PackageManager mPm = getPackageManager();//Manifest xml配置的都可以拿到哦
            ApplicationInfo appInfo = null;
            try {
                appInfo = mPm.getApplicationInfo(getPackageName(),
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If the manifest has no meta-data, channel stays null and is passed on as null.
            if (appInfo != null && appInfo.metaData != null) {
                channel = appInfo.metaData.getString("UMENG_CHANNEL");
            }
            ReYunGame.initWithKeyAndChannelId(this, REYUN_APPID, channel);
            // The IMEI becomes the ReYun account id. When it is null the fixed id "none" is used
            // instead.
            String mBBoxUid = TelephoneUtil.getIMEI(this);
            ReYunGame.setLoginWithAccountID(mBBoxUid == null ? "none" : mBBoxUid, 0, null, null, ReYunGame.Gender.UNKNOWN, null);
            BaseApplication.getInstance().setChannel(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化炮塔SDK
     */
    public void initFw() {
        SyteRexManager.getInstance().initSyteRex(this, channel);
    }

    @Override
    public void initView() {
        // Presenters are created here with this activity as their callback view. They must exist
        // before initDataAfterViewOperate calls obtainAllGames and getAdStatus.
        obtainAllGamePresenter = new FwObtainAllGamePresenter(this);
        backgroundSetAdPresenter = new BackgroundSetAdPresenter(this);
        mAdStatusPresenter = new AdStatusPresenter(this);
        mPangolinAdReportPresenter = new PangolinAdReportPresenter();
        mLLImageGui = (LinearLayout) findViewById(R.id.ll_image_gui);
        mTVOfficialUrl = (TextView) findViewById(R.id.tv_official_url);
        mImgView = (ImageView) findViewById(R.id.iv_ad_fullscreen);

        mTvAdSource = (TextView) findViewById(R.id.tv_ad_source_mark);
        mRelativeContainer = (RelativeLayout) findViewById(R.id.id_relative);
        mLlAnJianLogo = (LinearLayout) findViewById(R.id.ll_splash_logo);
        mFlSplashContainer = (FrameLayout) findViewById(R.id.splash_container);

    }

    @Override
    public void initViewData() {
        SlLog.i(TAG, "initDataAfterView --> ");
        // Every later step (permissions, SDK setup, ads) waits until the user has accepted the
        // agreement dialogs.
        showAgreementPrivacyPolicyFirstDialog();
    }


    /**
     * 动态申请权限
     */
    private void requestForcePermission() {
        SlLog.i(TAG, "requestForcePermission --> ");
        // Denial and never-ask-again both close the page, so startup only continues once all
        // listed permissions are granted.
        PermissionManager.requestPermissions(this, new PermissionListener() {
            @Override
            public void onGranted() {
                afterRequestPermission();
            }

            @Override
            public void onDenied(@NonNull String[] strings) {
                finish();
            }

            @Override
            public void onNeverAskAgain(@NonNull String[] strings) {
                finish();
            }
        }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求权限之后的操作
     */
    private void afterRequestPermission() {
        SlLog.i(TAG, "afterRequestPermission --> ");
        // The same setup entry point used when permissions were already held.
        initDataAfterViewOperate();
    }

    private void initDataAfterViewOperate() {
        SlLog.i(TAG, "initDataAfterViewOperate --> ");
        SlToast.showToastLong(GuiActivity.this, "应用启动……");
        PathUtil.getSDCardPackageNameDir();
        // Order matters here. initReYun fills channel before initFw reads it, and mTTAdNative and
        // nativeAd must exist before the ad-status callback can start any provider.
        initReYun();
        initDo();
        initFw();
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        nativeAd = new IFLYNativeAd(this, "YOUR_IFLYTEK_AD_UNIT_ID", mNativeListener);
        // Copies the bundled assets and sets up first-run data on a worker thread; onPostExecute
        // then takes the offline path.
        new PresetTask().execute();
        // Starts the 11-second safety ticker once, so the page always leaves even if no provider
        // answers.
        if (countTimeRunnable == null) {
            countTimeRunnable = new CountTimeRunnable();
            countTimeRunnable.onStart();
        }
        // With no network, isHasNetwork is set true and no server request is made.
        // PresetTask.onPostExecute later sees the flag, marks the data as loaded and jumps without
        // any ad.
        if (!NetworkUtils.isNetworkAvailable(GuiActivity.this)) {//先判斷是否有網絡，沒有網絡，可以进入Main
            isHasNetwork = true;
        } else {
            //先判斷有沒有網路，只有有網路時，才去請求全部遊戲
            long currentTime = System.currentTimeMillis();
            // Expiry time stored after the last fetch, default 0, so the first launch always
            // fetches. Example: a fetch at time T stores T + 3,600,000, and launches before that
            // skip obtainAllGames and count the data as already loaded.
            long saveTime = SharepreferenceUtil.getSharePreLong(GuiActivity.this,
                    "share_file_name", "fwoo_data_match_cache", 0);
            if (currentTime > saveTime) {
                LogUtils.logError("GuiActivity currentTime=" + currentTime
                        + ",saveTime=" + saveTime);
                obtainAllGamePresenter.obtainAllGames();
                Util.putSharePreLong("fwoo_data_match_cache", currentTime + 3600 * 1000);
            } else {//缓存还没过期
                isLoadFwData = true;
                BaseApplication.getInstance().isErrorReqInFw = true;
                LogUtils.logError("GuiActivity isLoadFwData = true; " + " ");
            }
            // Its success callback starts the ad chain. getAdStatusFailure only logs, so on
            // failure the ticker's timeout is what ends the page.
            mAdStatusPresenter.getAdStatus(this);
        }
    }

    /**
     * 判断需要加载的广告
     */
    private void judgeLoadAdOperate() {
        SlLog.i(TAG, "judgeLoadAdOperate --> isEmulator=" + BaseApplication.getInstance().isEmulator);
        SlToast.showToastShort(this, "judgeLoadAdOperate --> isEmulator=" + BaseApplication.getInstance().isEmulator);
        // On x86 devices the chain starts at OneWay and skips Pangolin.
        if (BaseApplication.getInstance().isEmulator) {//模拟器先加载万维广告
            loadOneWayAdJudgeOperate();
        } else {
            loadPangolinAdJudgeOperate();
        }

    }

    /**
     * 加载其他广告
     */
    private void loadOtherAd() {
        SlLog.i(TAG, "loadOtherAd --> ");
        // On x86 the iFlytek and Dalneno steps are skipped and the background-set ad is tried
        // directly.
        if (BaseApplication.getInstance().isEmulator) {
            loadBackgroundAd();
        } else {
            // Posting defers the iFlytek load to a later pass of the main loop, after the failing
            // provider callback has returned.
            mHandler.obtainMessage(MESSAGE_LOAD_IFLYTEK_AD).sendToTarget();
        }
    }

    /**
     * 记录当前广告类型
     *
     * @param type
     */
    private void setCurrentAdType(int type) {
        mCurrentAdType = type;
    }

    /**
     * 请求迅飞广告（广告Id：2:迅飞广告；3:菲林广告；4:背景設置广告；7:万维广告）
     */
    private void loadXunFeiAd() {
        SlLog.i(TAG, "loadXunFeiAd -->　");
        // Ad id 2's switch as stored by getAdStatusSuccess. When it is off, the chain moves on to
        // Dalneno.
        boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(2);
        SlLog.i(TAG, "loadXunFeiAd --> isAvailable=" + isAvailable);
        if (isAvailable) {
            setCurrentAdType(XUN_FEI_AD);
            // The result arrives in mNativeListener.
            nativeAd.loadAd(1);
        } else {
            loadFeLinAd();
        }
    }

    /**
     * 请求菲林广告
     */
    private void loadFeLinAd() {
        boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(3);
        SlLog.i(TAG, "loadFeLinAd -->　isAvailable=" + isAvailable);
        if (isAvailable) {
            setCurrentAdType(FE_LIN_AD);
            // The splash is shown in the splash_ad_contain view, and its events go to
            // mSplashAdListener.
            AdSetting.Builder builder = new AdSetting.Builder("YOUR_DALNENO_AD_ID");
            AdSetting adSetting = builder.setAdContainer((ViewGroup) findViewById(R.id.splash_ad_contain))
                    .setContext(GuiActivity.this)
                    .build();
            if (dalnenoAd == null) {
                dalnenoAd = new DalnenoAd();
            }
            dalnenoAd.showSplashAd(adSetting, mSplashAdListener);
        } else {
            loadBackgroundAd();
        }
    }

    private void loadBackgroundAd() {
        boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(4);
        SlLog.i(TAG, "loadBackgroundAd --> isAvailable=" + isAvailable);
        if (isAvailable) {
            // The result returns through onBackgroundSetAdSuccessful or onBackgroundSetAdFail.
            backgroundSetAdPresenter.onSplashBackgroundSetAd(GuiActivity.this, BackgroundSetAdPresenter.SPLASH_SCREEN_AD);
        } else {
            goToMainActivityJudgeOperate();
        }
    }

    /**
     * 显示背景設置廣告
     */
    private void displayBackgroundAd() {
        SlLog.i(TAG, "displayBackgroundAd -->");
        setCurrentAdType(BACKGROUND_AD);
        // A null bean means no background ad was picked, so the page moves on without one.
        if (mBackgroundDataBean == null) {
            goToMainActivityJudgeOperate();
        } else {
            /**
             *  友盟统计广告开始请求
             *  event_id:First_AD_request
             */
            MobclickAgent.onEvent(GuiActivity.this, "First_AD_request");
            if (backgroundSetAdStatistics == null) {
                backgroundSetAdStatistics = new BackgroundSetAdStatistics();
            }
            // The same report call is made at three stages, with code "2" here before the image
            // loads, "3" once it is shown, and "1" on a click.
            backgroundSetAdStatistics.backgroundSetAdStatistics(GuiActivity.this,
                    "2",
                    mBackgroundDataBean.Id);
            // The image load starts 1000 ms after this call.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Picasso.with(GuiActivity.this)
                            .load(mBackgroundDataBean.Url)
                            .into(mImgView, new com.squareup.picasso.Callback() {//显示背景設置廣告
                                @Override
                                public void onSuccess() {
                                    mLLImageGui.setVisibility(View.GONE);
                                    mTVOfficialUrl.setVisibility(View.GONE);
                                    mLlAnJianLogo.setVisibility(View.VISIBLE);
                                    /**
                                     *  友盟统计广告数统计
                                     * event_id:First_AD_show
                                     */
                                    MobclickAgent.onEvent(GuiActivity.this, "First_AD_show");
                                    isDisplayBackgroundAd = true;
                                    // The ad becomes clickable only after its image is actually on
                                    // screen.
                                    mImgView.setOnClickListener(new OnClickImageListener());
                                    backgroundSetAdStatistics.backgroundSetAdStatistics(GuiActivity.this,
                                            "3", mBackgroundDataBean.Id);
                                    // Once the fixed display time is over, the normal jump check
                                    // runs; a click in the meantime takes over the flow.
                                    mHandler.sendEmptyMessageDelayed(MESSAGE_DELAY_FINISH_PAGE, AD_FIXED_DISPLAY_TIME);//这个广告可能会被点击，也可能不会，所以只能延迟finish页面
                                }

                                @Override
                                public void onError() {
                                    // If the image fails to load, the page moves straight on to
                                    // the main-page check.
                                    goToMainActivityJudgeOperate();
                                }
                            });

                }
            }, 1000);
        }
    }


    @Override
    public void setupListeners() {

    }

    /**
     * greenrobot EventBus delivers events to this method on the main thread because of its name.
     * Only site 1 events are kept.
     */
    public void onEventMainThread(Event.AdShowEvent event) {
        if (event.getSite() == 1) {
            SlLog.i(TAG, "onEventMainThread --> site=" + event.getSite() + ",status=" + event.getStatus());
            mloadAdType = event.getStatus();
        }
    }

    @Override
    public void onSuccess(List<GameModel> gameModels) {
        // The flag is set before the service starts, so a jump is no longer blocked. The cast
        // requires the presenter to hand over an ArrayList of Parcelable items, which the service
        // receives under its own class name.
        isLoadFwData = true;
        LogUtils.logError("GuiActivity FwObtainAllGamePresenter onSuccess");
        Intent intent = new Intent(BaseApplication.getInstance(), FwLocalDataMatchService.class);
        intent.putParcelableArrayListExtra(FwLocalDataMatchService.class.getName(), (ArrayList<? extends Parcelable>) gameModels);
        startService(intent);

    }

    @Override
    public void onFailure() {
        // Failure also sets the loaded flag, so a failed fetch never blocks the jump;
        // isErrorReqInFw records the error.
        isLoadFwData = true;
        LogUtils.logError("GuiActivity FwObtainAllGamePresenter onFailure");
        BaseApplication.getInstance().isErrorReqInFw = true;
    }

    private BackgroundAdResult.DataBean mBackgroundDataBean;

    @Override
    public void onBackgroundSetAdSuccessful(BackgroundAdResult ad) {
        SlLog.i(TAG, "onBackgroundSetAdSuccessful --> ");
        // The stored counter picks the ads in turn across launches. Example: with 3 ads and a
        // stored value of 4, index is 1 and 2 is stored, so the next launch shows index 2, then 0.
        int currentIndex = SharepreferenceUtil.getSharePreInt(GuiActivity.this,
                "share_file_name", "GuiActivity_background_set_ad", 0);
        int index = currentIndex % ad.Data.size();
        mBackgroundDataBean = ad.Data.get(index);
        SharepreferenceUtil.putSharePreInt(GuiActivity.this,
                "share_file_name", "GuiActivity_background_set_ad", index + 1);
        // Display is posted to the handler rather than run inside the presenter callback.
        mHandler.obtainMessage(MESSAGE_DISPLAY_BACKGROUND_AD).sendToTarget();
    }

    @Override
    public void onBackgroundSetAdFail() {
        SlLog.i(TAG, "onBackgroundSetAdFail --> ");
        goToMainActivityJudgeOperate();
    }

    private AdStatusPresenter mAdStatusPresenter;


    @Override
    public void getAdStatusSuccess(SLBaseResult<AdStatusData> result) {
        SlLog.i(TAG, "getAdStatusSuccess --> result=" + result.getData());
        AdStatusData data = result.getData();
        // Each entry's on/off status is stored by ad id. The loadXunFeiAd, loadFeLinAd,
        // loadBackgroundAd and loadOneWayAdJudgeOperate checks read these values.
        List<AdStatusInfo> adStatusInfoList = data.getAdvance();
        for (AdStatusInfo adStatusInfo : adStatusInfoList) {
            SlLog.i(TAG, "getAdStatusSuccess --> id=" + adStatusInfo.getId() + ",status=" + adStatusInfo.isStatus());
            VariableAndConstantsManager.getInstance().putAdSetting(adStatusInfo.getId(), adStatusInfo.isStatus());
        }
        // Pangolin configs are stored by advert position; a null or empty list stores nothing.
        List<PangolinAdInfo> pangolinAdInfoList = data.getPangleAd();
        if (pangolinAdInfoList != null && pangolinAdInfoList.size() > 0) {
            for (PangolinAdInfo pangolinAdInfo : pangolinAdInfoList) {
                SlLog.i(TAG, "getAdStatusSuccess --> pangolinAdInfo advertPosition=" + pangolinAdInfo.getAdvertPosition() + ", Active=" + pangolinAdInfo.getActive());
                PangolinAdConfigManager.getInstance().putAdSetting(pangolinAdInfo.getAdvertPosition(), pangolinAdInfo);
            }
        }
        //判断是否需要加载广告
        judgeLoadAdOperate();
    }

    /**
     * 判断是否加载穿山甲广告
     */
    private void loadPangolinAdJudgeOperate() {
        SlLog.i(TAG, "loadPangolinAdJudgeOperate --> ");
        // Reads the config for advert position 1. A missing config, an inactive one, or a losing
        // random draw all fall through to OneWay.
        PangolinAdInfo settingByAdId = PangolinAdConfigManager.getInstance().getSettingByAdId(1);
        if (settingByAdId == null) {//广告配置为null，不开启广告
            loadOneWayAdJudgeOperate();
            return;
        }
        if (settingByAdId.getActive() == 1) {//有广告
            // The slot loads only when the random value is at most the configured possibility.
            // Example: with a possibility of 30, a draw of 25 loads Pangolin and a draw of 40 goes
            // to OneWay.
            int randomShowPossibility = CommonUtil.getRandomShowPossibility();
            if (randomShowPossibility <= settingByAdId.getShowPossibility()) {
                loadPangolinAd(settingByAdId);
            } else {
                loadOneWayAdJudgeOperate();
            }
        } else {//没广告
            //加载其他广告
            loadOneWayAdJudgeOperate();
        }
    }

    /**
     * 判断是否需要加载万维广告
     */
    private void loadOneWayAdJudgeOperate() {
        SlLog.i(TAG, "loadOneWayAdJudgeOperate -->　");
        boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(7);
        SlLog.i(TAG, "loadOneWayAdJudgeOperate --> isAvailable=" + isAvailable);
        if (isAvailable) {//如果万维广告存在
            loadOneWayAd();
        } else {
            //加载其他广告
            loadOtherAd();
        }
    }

    @Override
    public void getAdStatusFailure(int errorCode, String errorMessage) {
        // Only logs, so no provider is tried and the ticker's timeout moves the page on.
        SlLog.i(TAG, "getAdStatusFailure --> code=" + errorCode + ",message=" + errorMessage);
    }


    private IFLYNativeListener mNativeListener = new IFLYADListener() {

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            SlLog.i(TAG, "IFLYNativeListener onADLoaded ==--> list=" + list);
            // An empty list starts no fallback, so the ticker decides when the page leaves.
            if (list.size() > 0) {
                adItem = list.get(0);
                Picasso.with(GuiActivity.this)
                        .load(adItem.getImage())
                        .into(mImgView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                SlLog.i(TAG, "IFLYNativeListener onADLoaded onSuccess -->");
                                // Show statistics are posted as a handler message.
                                mHandler.obtainMessage(MESSAGE_IFLYAD_COUNT_STATIS).sendToTarget();
                                mLLImageGui.setVisibility(View.GONE);
                                mTVOfficialUrl.setVisibility(View.GONE);
                                // The source mark appears only when the ad supplies a non-empty
                                // one.
                                if (!TextUtils.isEmpty(adItem.getAdSourceMark())) {
                                    mTvAdSource.setText(String.format(getString(R.string.ad_source_mark), adItem.getAdSourceMark()));
                                    mTvAdSource.setVisibility(View.VISIBLE);
                                }
                                mLlAnJianLogo.setVisibility(View.VISIBLE);
                                adDisplayHandler();
                            }

                            @Override
                            public void onError() {
                                SlLog.i(TAG, "IFLYNativeListener onADLoaded onError -->");
                                // If the image fails to load, the next provider (Dalneno) is tried
                                // through the handler.
                                mHandler.obtainMessage(MESSAGE_FE_LIN_AD).sendToTarget();
                            }
                        });
                //上报曝光
                adItem.onExposured(mRelativeContainer);
            }
        }

        @Override
        public void onAdFailed(AdError adError) {
            SlLog.i(TAG, "IFLYNativeListener onAdFailed --> adError=" + adError.getErrorDescription());
            //改为请求菲林广告
            mHandler.obtainMessage(MESSAGE_FE_LIN_AD).sendToTarget();
        }

    };

    /**
     * 菲林广告监听
     */
    SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onAdPresent() {
            SlLog.i(TAG, "SplashAdListener onAdPresent --> ");
            mLLImageGui.setVisibility(View.GONE);
            mTVOfficialUrl.setVisibility(View.GONE);
            mLlAnJianLogo.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdDismissed() {
            SlLog.i(TAG, "SplashAdListener onAdDismissed --> ");
            // After a click the ticker or onResume handles the jump, so a dismissal only jumps
            // when there was no click.
            if (!isFirstClicker) {
                goToMainActivityJudgeOperate();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            SlLog.i(TAG, "SplashAdListener onAdFailed --> msg=" + msg);
            // Dalneno failure moves on to the background-set ad.
            mHandler.obtainMessage(MESSAGE_LOAD_BACKGROUND_AD).sendToTarget();//加载背景設置廣告
        }

        @Override
        public void onAdClick() {
            SlLog.i(TAG, "SplashAdListener onAdClick --> ");
            isFirstClicker = true;
            // A click cancels the five-second wait for game data. Setting countAdd to 9 makes the
            // ticker force the jump after two more ticks, and the ticker is restarted if it was
            // stopped.
            if (countTimer != null) {
                countTimer.cancel();
                countTimer = null;
            }
            countAdd = 9;
            if (countTimeRunnable == null) {
                countTimeRunnable = new CountTimeRunnable();
                countTimeRunnable.onStart();
            }
        }

        @Override
        public boolean onDalnenoAdClickCallBack(String url, Object jsonObject) {
            SlLog.i(TAG, "SplashAdListener onDalnenoAdClickCallBack --> url=" + url);
            // Returns false for every url.
            return false;
        }
    };
    /**
     * Status from the most recent site-1 AdShowEvent.
     */
    private String mloadAdType;

    /**
     * 广告展示后，停留一段时间再走下一步
     */
    private void adDisplayHandler() {
        // Clicks on the shown image go to OnClickImageListener.
        mImgView.setOnClickListener(new OnClickImageListener());
        // The 11-second ticker stops while an ad is displayed; a click restarts it.
        if (countTimeRunnable != null) {
            mHandler.removeCallbacks(countTimeRunnable);
            countTimeRunnable = null;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Two seconds after display, if there was no click, the jump is attempted. When
                // the game data is still missing, a five-second RequestCountTimer starts first.
                // goToMainActivity then returns early, and the timer's onFinish completes the
                // jump.
                if (!isFirstClicker) {//表示用户第一次点击页面
                    if (!isLoadFwData) {
                        countTimer = new RequestCountTimer(FW_PAIRS_DATA_OVERTIME, 1 * 1000);
                        countTimer.start();
                    }
                    goToMainActivityJudgeOperate();
                }
            }
        }, DELAY_MILLIS);
    }

    /**
     * 点击广告图片
     */
    class OnClickImageListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the first click counts; later clicks do nothing.
            if (!isFirstClicker) {
                isFirstClicker = true;
                if (countTimer != null) {
                    countTimer.cancel();
                    countTimer = null;
                }
                // Two more ticker ticks reach TOTAL_TIME, so the page leaves about 2 seconds after
                // the click.
                countAdd = 9;
                LogUtils.logError("GuiActivity OnClickImageListener countTimeRunnable " + countTimeRunnable);
                if (countTimeRunnable == null) {
                    countTimeRunnable = new CountTimeRunnable();
                    countTimeRunnable.onStart();
                }
                // Without a background ad, the click goes to the iFlytek item; otherwise the
                // background ad's statistics and link are used.
                if (!isDisplayBackgroundAd) {
                    adItem.onClicked(mImgView);
                } else {
                    /**
                     *  友盟统计广告开始点击
                     * event_id:First_AD_click
                     */
                    MobclickAgent.onEvent(GuiActivity.this, "First_AD_click");
                    backgroundSetAdStatistics.backgroundSetAdStatistics(GuiActivity.this, "1",
                            mBackgroundDataBean.Id);
                    LogUtils.logError("GuiActivity OnClickImageListener");
                    PageJumpBean pageJumpBean = new PageJumpBean();
                    // LinkType must hold an integer string.
                    pageJumpBean.type = Integer.parseInt(mBackgroundDataBean.LinkType);
                    pageJumpBean.content = mBackgroundDataBean.Link;
                    pageJumpBean.title = mBackgroundDataBean.AdvertisementTitle;
                    // For type 1 the content becomes "1" and the page finishes. finish does not
                    // stop execution, so the jump call below still runs.
                    if (pageJumpBean.type == 1) {
                        pageJumpBean.content = String.valueOf(1);
                        finish();
                    }
                    PageJumpOpera.pageJumpByBackgroundAd(GuiActivity.this, pageJumpBean);
                }
            }
        }
    }

    /**
     * 等待炮塔数据的超时计时器
     */
    class RequestCountTimer extends CountDownTimer {

        /**
         * onTick does nothing; only onFinish matters.
         */
        private RequestCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {//进入到主页面
            // When the wait runs out the data counts as loaded with an error, so the jump can go
            // ahead.
            isLoadFwData = true;
            BaseApplication.getInstance().isErrorReqInFw = true;
            LogUtils.logError("GuiActivity  RequestCountTimer isLoadFwData: " + isLoadFwData);
            goToMainActivityJudgeOperate();
        }
    }

    /**
     * 计时器
     */
    class CountTimeRunnable implements Runnable {

        /**
         * Removing first means at most one pending run of this runnable is queued.
         */
        private void onStart() {
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, TIME_INTERTAL_Millis);
        }

        @Override
        public void run() {
            // Each run adds one. Starting at 0, the 11th run, about 11 seconds in, forces the
            // jump.
            countAdd++;
            LogUtils.logError("GuiActivity--countAdd=" + countAdd);
            if (countAdd >= TOTAL_TIME) {
                mHandler.removeCallbacks(this);//防止不小心被点击了
                // Forcing the flag stops goToMainActivity from returning early when the game data
                // never arrived.
                isLoadFwData = true;
                BaseApplication.getInstance().isErrorReqInFw = true;
                LogUtils.logError("GuiActivity CountTimeRunnable Timer arrived");
                goToMainActivityJudgeOperate();
            } else {
                // Below the limit the runnable schedules itself again for one interval later.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, TIME_INTERTAL_Millis);
            }
        }

    }

    private void loadPangolinAd(final PangolinAdInfo settingByAdId) {
        SlLog.i(TAG, "loadPangolinAd --> ");
        // The request is reported before loading, and onAdShow reports the display.
        mPangolinAdReportPresenter.reportAdStatus(GuiActivity.this, settingByAdId.getCfgID(), PangolinAdReportPresenter.ActionType.REQUEST_AD);
        AdSlot adSlot;
        // mIsExpress starts false, so the else branch builds the slot unless the flag is changed.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
            //比如：广告下方拼接logo、适配刘海屏等，需要考虑实际广告大小
            float expressViewWidth = ScreenUtils.getScreenWidth(this) / getResources().getDisplayMetrics().density;
            float expressViewHeight = ScreenUtils.getScreenHeight(this) / getResources().getDisplayMetrics().density;
            adSlot = new AdSlot.Builder()
                    .setCodeId(String.valueOf(settingByAdId.getPangleCodeID()))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(String.valueOf(settingByAdId.getPangleCodeID()))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        // AD_TIME_OUT is passed as the load timeout, 3000 ms.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, String.valueOf(message));
                SlLog.i(TAG, "loadPangolinAd --> onError code=" + code + ",message=" + message);
                // Pangolin errors and timeouts go to loadOtherAd, skipping OneWay.
                loadOtherAd();
            }

            @MainThread
            @Override
            public void onTimeout() {
                SlLog.i(TAG, "onTimeout --> 开屏广告加载超时");
                loadOtherAd();
            }


            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                SlLog.i(TAG, "onSplashAdLoad --> 开屏广告请求成功");
                SlToast.showToastShort(GuiActivity.this, "onSplashAdLoad --> 开屏广告请求成功");
                mIsLoadPangolinAdSuccess = true;
                mLlAnJianLogo.setVisibility(View.VISIBLE);
                // A null ad returns with nothing displayed and no jump, which leaves the ticker to
                // move the page on.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The splash view is attached only when it exists, the container exists and the
                // activity is not finishing; otherwise the jump check runs.
                if (view != null && mFlSplashContainer != null && !isFinishing()) {
                    mFlSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    mFlSplashContainer.addView(view);
                } else {
                    goToMainActivityJudgeOperate();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        SlLog.i(TAG, "onAdClicked --> 开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        mPangolinAdReportPresenter.reportAdStatus(GuiActivity.this, settingByAdId.getCfgID(), PangolinAdReportPresenter.ActionType.DISPLAY_AD);
                        SlLog.i(TAG, "onAdShow --> 开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        SlLog.i(TAG, "onAdSkip --> 开屏广告跳过");
                        // Skip and countdown end both go to the jump check.
                        goToMainActivityJudgeOperate();
                    }

                    @Override
                    public void onAdTimeOver() {
                        SlLog.i(TAG, "onAdTimeOver --> 开屏广告倒计时结束");
                        goToMainActivityJudgeOperate();
                    }
                });
                //下载类型广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            SlLog.i(TAG, "onDownloadPaused --> 下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            SlLog.i(TAG, "onDownloadFailed --> 下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            SlLog.i(TAG, "onDownloadFinished --> 下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            SlLog.i(TAG, "onInstalled --> 安装完成");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * 万维开屏广告
     */
    private void loadOneWayAd() {
        OWSplashAd owSplashAd = new OWSplashAd("YOUR_ONEWAY_PLACEMENT_ID");
        // The OneWay splash is drawn into the same container Pangolin uses.
        owSplashAd.show(this, mFlSplashContainer, new OWSplashAdListener() {
            @Override
            public void onAdShow() {
                mLlAnJianLogo.setVisibility(View.VISIBLE);
                SlLog.e(TAG, "loadOneWayAd --> onAdShow");
                SlToast.showToastShort(GuiActivity.this, "万维广告开屏加载完成，并展示！");
            }

            @Override
            public void onAdError(OnewaySdkError error, String msg) {
                SlLog.e(TAG, "loadOneWayAd -->展示开屏广告失败, " + error + ": " + msg);
                SlToast.showToastShort(GuiActivity.this, "万维广告开屏展示失败: " + msg);
                // OneWay failure goes to loadOtherAd.
                loadOtherAd();
            }

            @Override
            public void onAdFinish() {
                SlLog.e(TAG, "loadOneWayAd --> onAdFinish");
                goToMainActivityJudgeOperate();
            }

            @Override
            public void onAdClick() {
                SlLog.e(TAG, "loadOneWayAd --> onAdClick");
            }
        });
    }


    /**
     * 判断是否可以跳转到主页面
     */
    private void goToMainActivityJudgeOperate() {
        SlLog.i(TAG, "goToMainActivityJudgeOperate --> ");
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a call 1200 ms after onCreate posts MESSAGE_DELAY_FINISH_PAGE 1800 ms later,
        // and that message calls this method again and passes. Several calls can queue several
        // messages; the isCallGui guard keeps the launch to one.
        long swipeTimeMillis = currentTimeMillis - mStartTimeMillis;
        if (swipeTimeMillis >= AD_TIME_OUT) {
            goToMainActivity();
        } else {
            long leftTime = AD_TIME_OUT - swipeTimeMillis;
            mHandler.sendEmptyMessageDelayed(MESSAGE_DELAY_FINISH_PAGE, leftTime);
        }
    }

    /**
     * 跳转
     * 炮塔数据加载结束后才跳转，且只跳转一次
     */
    private void goToMainActivity() {
        SlLog.i(TAG, "goToMainActivity --> isLoadFwData=" + isLoadFwData + ",isCallGui=" + isCallGui);
        if (isCallGui) {
            return;
        }
        // Returns silently until the game data is loaded or a timer forces the flag, so another
        // later call must perform the jump.
        if (!isLoadFwData) {
            return;
        }
        // Set before the launch so re-entrant calls return at the guard.
        isCallGui = true;
        IntentUtil.toMainActivity(GuiActivity.this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(GuiActivity.class.getName()); // 统计页面(仅有Activity的应用中SDK自动调用，不需要单独写)
        MobclickAgent.onResume(this); // 统计时长
        // Clearing the flag lets the page jump again when the user comes back to it.
        isCallGui = false;//当点击返回键时，初始化GUI页面操作。
        // After a click has taken the user to an ad, returning here resumes the jump.
        if (isFirstClicker) {
            goToMainActivityJudgeOperate();
        }
        if (mForceJumpPage) {
            // The ticker restarts only if it is stopped and initialisation has run, shown by
            // mTTAdNative, so a page still waiting on the dialogs does not count down.
            if (countTimeRunnable == null && mTTAdNative != null) {
                countTimeRunnable = new CountTimeRunnable();
                countTimeRunnable.onStart();
            }
            goToMainActivityJudgeOperate();
        }
        SlLog.i(TAG, "onResume --> isFirstClicker=" + isFirstClicker + ",mForceJumpPage=" + mForceJumpPage);
    }

    @Override
    public void onPause() {
        Log.e("zzz", "GuiActivity-- onPause" + onJumpToAdPage);
        // The flag is set on every pause.
        onJumpToAdPage = true;
        super.onPause();
        MobclickAgent.onPageEnd(GuiActivity.class.getName());// 保证 onPageEnd 在onPause
        // 之前调用,因为 onPause
        // 中会保存信息
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SlLog.i(TAG, "onStop --> ");
        LogUtils.logError("GuiActivity onStop countTimeRunnable " + countTimeRunnable);
        // Both timers stop while the page is hidden, so nothing jumps from the background.
        // mForceJumpPage makes onResume start them again.
        if (countTimeRunnable != null) {
            mHandler.removeCallbacks(countTimeRunnable);
            countTimeRunnable = null;
        }
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        mForceJumpPage = true;
    }

    @Override
    public void onDestroy() {
        SlLog.i(TAG, "onDestroy --> ");
        super.onDestroy();
        // Releases the Dalneno ad and any Pangolin or OneWay view still in the container.
        if (dalnenoAd != null) {
            dalnenoAd.onDestroy();
        }
        if (mFlSplashContainer != null) {
            mFlSplashContainer.removeAllViews();
        }
        mHandler.removeMessages(MESSAGE_LOAD_IFLYTEK_AD);
        mHandler.removeMessages(MESSAGE_IFLYAD_COUNT_STATIS);
        // A null token removes every pending callback and message, including the ad fallbacks and
        // delayed jumps, so nothing runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        IFLYADShowCountOpera.cancelReqCountStatistics();
        EventBus.getDefault().unregister(this);
        if (backgroundSetAdPresenter != null) {
            backgroundSetAdPresenter.onCancel();
        }
        if (backgroundSetAdStatistics != null) {
            backgroundSetAdStatistics.onCancel();
        }

        // The request is cancelled and the presenter dropped.
        if (obtainAllGamePresenter != null) {
            obtainAllGamePresenter.cancelRequest();
            obtainAllGamePresenter = null;
        }
        /**
         *  关闭资源请求
         */
        VolleyManager.cancelAllReq();
    }

    /**
     * 预设数据，写入
     */
    private class PresetTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... v) {
            // The asset copy and the remaining setup run in separate try blocks, so a failed copy
            // does not skip the setup. The result is always true.
            try {
                AssetManager assetManager = getAssets();
                String plugins = "plugin";
                String commandLib = "commandLib";

                // Lists the plugin and commandLib asset folders and writes each file into the
                // matching SD card directory under the same name.
                String[] pluginNames = assetManager.list(plugins);
                String[] commandNameLibs = assetManager.list(commandLib);
                for (String pluginName : pluginNames) {
                    // 将assets插件释放到SD卡
                    FileUtils.copyInputStreamToFile(
                            assetManager.open(FilenameUtils.concat(plugins,
                                    pluginName)), new File(FilenameUtils
                                    .concat(PathUtil.getMobileAnjianPluginPath(),
                                            pluginName)));

                }
                for (String commandLibName : commandNameLibs) {
                    FileUtils.copyInputStreamToFile(
                            assetManager.open(FilenameUtils.concat(commandLib,
                                    commandLibName)),
                            new File(FilenameUtils.concat(PathUtil
                                    .getMobileAnjianCommandLibPath(),
                                    commandLibName)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // First-run setup for both script types. It also deletes the script folder at that
                // path and opens the database once, all on the worker thread.
                ProjectHelpUtil.firstRunAppLoadRunKeyShare(ScriptType.CLICK);//判断应用第一次启动就初始化各种配置
                ProjectHelpUtil.firstRunAppLoadRunKeyShare(ScriptType.RECORD);
                com.zalrezo.util.FileUtils.delFolder(PathUtil.getMobileAnjianScriptPath("未分类"));
                DatabaseHelper.getHelper(GuiActivity.this).getWritableDatabase();
                ProjectHelpUtil.checkMyApps(GuiActivity.this, ScriptType.CLICK);
                ProjectHelpUtil.checkMyApps(GuiActivity.this, ScriptType.RECORD);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean isSucceed) {
            super.onPostExecute(isSucceed);
            // Runs on the main thread DELAY_MILLIS after the background work finishes.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // After an abnormal last exit, a stored counter below 2 is reset to 0.
                    // Example: 1 becomes 0, while 3 is left unchanged.
                    boolean isNomalExit = SharepreferenceUtil.getSharePreBoolean(GuiActivity.this, "share_file_name", "key_is_nomal_exit", false);
                    if (!isNomalExit) {
                        int shareInt = SharepreferenceUtil.getSharePreInt(GuiActivity.this, "share_file_name", "eky_float_click_gui_int", 0);
                        if (shareInt < 2) {
                            SharepreferenceUtil.putSharePreInt(GuiActivity.this, "share_file_name", "eky_float_click_gui_int", 0);
                        }
                    }
                    // Offline path: initDataAfterViewOperate set this flag when no network was
                    // available, so the data is marked loaded with an error and the jump is tried
                    // without any ad.
                    if (isHasNetwork) {
                        isLoadFwData = true;
                        BaseApplication.getInstance().isErrorReqInFw = true;
                        goToMainActivityJudgeOperate();
                    }

                }
            }, DELAY_MILLIS);

        }
    }


    private void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    private void showAgreementPrivacyPolicyFirstDialog() {
        // Once the stored flag is true, the dialogs are skipped and setup continues at once.
        final boolean showAPFirstDialog = SharepreferenceUtil.getSharePreBoolean(this, AgreementPrivacyPolicyFirstDialog.TAG, "has_show_agreement_privacy_policy_dialog", false);
        if (!showAPFirstDialog) {
            // The static check stops a second copy of the dialog from opening.
            if (!AgreementPrivacyPolicyFirstDialog.isShowingAgreementPrivacyPolicyFirstDialog()) {
                AgreementPrivacyPolicyFirstDialog.showAgreementPrivacyPolicyFirstDialog(this, getString(R.string.agreement_privacy_policy_first_dialog), new AgreementPrivacyPolicyFirstDialog.DialogClickListener() {
                    @Override
                    public void onClick(int type) {
                        // Type 100 continues to permissions and setup; any other type opens the
                        // second dialog.
                        if (type == 100) {
                            afterAgreeOperate();
                        } else {
                            showAgreementPrivacyPolicySecondDialog();
                        }
                    }
                });
            }
        } else {
            afterAgreeOperate();
        }
    }


    private void showAgreementPrivacyPolicySecondDialog() {
        if (!AgreementPrivacyPolicySecondDialog.isShowingDownloadFeWooDialog()) {
            AgreementPrivacyPolicySecondDialog.showDownloadFeWooDialog(this, getString(R.string.agreement_privacy_policy_second_dialog), new AgreementPrivacyPolicySecondDialog.DialogClickListener() {
                @Override
                public void onClick(int type) {
                    // Type 100 goes back to the first dialog; any other type closes the page. The
                    // user can only continue through the first dialog.
                    if (type == 100) {
                        showAgreementPrivacyPolicyFirstDialog();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    private void afterAgreeOperate() {
        // Only the three permissionArray entries are checked here, although the request below also
        // asks for CALL_PHONE.
        boolean hasAllPermissions = RuntimePermissionManager.getInstance().arePermissionsGranted(this, permissionArray);
        SlLog.i(TAG, "afterAgreeOperate --> hasAllPermissions=" + hasAllPermissions);
        // Runtime permissions are requested from API 23 on. Lower APIs go straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasAllPermissions) {//运行时申请权限
            requestForcePermission();
        } else {
            initDataAfterViewOperate();
        }
    }
}
