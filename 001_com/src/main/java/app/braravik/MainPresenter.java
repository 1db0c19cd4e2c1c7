/*
 * Coordinates app startup and the launch-screen ads for a BackgroundAdView host. initApp sets
 * emulator, channel and root-mode values, may request a remote debug code, reads user info and
 * starts initPresets, whose background work ends in onStartupFinished and an ad-status request.
 * adStatusCallback stores the server's switches and settings, then loadBackgroundAd chooses the
 * splash ad, a self-hosted banner or hiding the host. The adClicked, adShown and adPendingClose
 * flags, set by adListener, onResume and onPause, decide when the host is hidden, and onDestroy
 * clears hostView.
 */
package app.braravik;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BackgroundAdResult;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.response.AdStatusData;
import com.zalrezo.mobileanjian.vip.model.response.AdStatusInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.DebugCodeData;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.AlertWindowUtil;
import app.util2.DebugLog;
import app.util2.PathUtils;
import app.util2.PrefsUtil;
import app.util2.RootChecker;
import app.util2.ScriptFileHelper;

import app.util.FileUtils2;
import ad.sdk.AdManager;
import ad.sdk.listener.AdListener;

import app.module.util.ThreadUtil;
import app.find.callback.AdStatusListener;
import app.find.callback.BackgroundAdListener;
import app.cache.state.SwitchCache;
import app.find.ad.presenter.AdStatusPresenter;
import app.find.ad.presenter.BackgroundAdPresenter;
import app.callback.BackgroundAdView;
import app.remotedebug.callback.DebugCodeCallback;
import app.remotedebug.upload.RemoteDebuggingManager;
import remote.debugging.callback.DebugCodeRequest;

import task.action.ErrorAction;
import task.action.ResultAction;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class MainPresenter {
    public static final String TAG = "d";

    /**
     * Sends the ad-status request; its results arrive in adStatusCallback.
     */
    public AdStatusPresenter adStatusRequester;
    /**
     * Set when the splash ad is tapped; together with adPendingClose it suppresses hiding in
     * onClose.
     */
    public boolean adClicked;
    public boolean adShown;
    /**
     * Set by onResume once adShown is true, meaning the user came back to the screen after the
     * splash ad appeared.
     */
    public boolean adPendingClose;
    public BackgroundAdView hostView;
    /**
     * Replaced on each banner request in showBackgroundBanner, so onDestroy can cancel the latest
     * one.
     */
    public BackgroundAdPresenter bannerView;
    /**
     * Item picked by the rotation in backgroundAdCallback.
     */
    public BackgroundAdResult.DataBean backgroundAd;

    public MainPresenter(BackgroundAdView hostView) {
        this.hostView = hostView;
        // adStatusCallback is already set here, because instance field initializers run before the
        // constructor body even when the field is declared further down.
        adStatusRequester = new AdStatusPresenter(adStatusCallback);
        /**
         * 处理获取Debug编码的回调
         */
        DebugCodeCallback debugCodeCallback = new DebugCodeCallback() {
            @Override
            public void onSuccess(SLBaseResult<DebugCodeData> result) {
                DebugCodeData data = result.getData();
                String debugCode = data.getDebugCode();
                // Stores the returned debug code in RemoteDebuggingManager for the application;
                // onFailure drops errors and nothing retries.
                RemoteDebuggingManager.getInstance().setDebugCode(BaseApplication.getInstance(), debugCode);
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
            }
        };
        debugCodePresenter = new DebugCodeRequest(debugCodeCallback);
    }

    public AdListener adListener = new AdListener() {
        @Override
        public void onLoad() {

        }

        @Override
        public void onShow() {
            adShown = true;
        }

        @Override
        public void onClose() {
            // Hides the host unless the ad was tapped and the user has already come back: with
            // adClicked and adPendingClose both true it stays visible, and the tap path hides it
            // in onPause instead.
            if (!adClicked || !adPendingClose) {
                hideHostView();
            }
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            DebugLog.logDebug(TAG, "onError: " + errorCode + ", var2: " + errorMessage);
            // A splash failure falls back to requesting the self-hosted banner.
            showBackgroundBanner();
        }

        @Override
        public void onClick() {
            adClicked = true;
        }
    };

    public void onResume() {
        // 广告已显示后回到前台，记录为待关闭
        if (adShown) {
            adPendingClose = true;
        }
    }

    /**
     * Leaving the screen after tapping the ad hides the host, so it is gone when the user returns.
     */
    public void onPause() {
        if (adClicked) {
            hideHostView();
        }
    }

    /**
     * Skipped after onDestroy; otherwise a new presenter replaces bannerView and requests the
     * default site.
     */
    private void showBackgroundBanner() {
        if (hostView != null) {
            bannerView = new BackgroundAdPresenter(backgroundAdCallback);
            bannerView.requestBackgroundAd(hostView.getContext(), BackgroundAdPresenter.DEFAULT_SITE);
        }
    }

    private void showSplashAd() {
        // Passes the container's width and height as they are at call time, together with
        // adListener for the show, close, click and error events.
        if (hostView != null) {
            //  加载开屏广告
            AdManager.getInstance().getSplashAd().showSplash(
                    hostView.getCurrentActivity(),
                    hostView.getAdContainer(),
                    hostView.getAdContainer().getWidth(),
                    hostView.getAdContainer().getHeight(),
                    adListener
            );
        }
    }

    private void checkRootEnvironment(Context context) {
        // Reads the stored run mode, defaulting to the no-root label.
        String scriptRunEnvironment = PrefsUtil.getString(BaseApplication.getInstance(), "share_file_name", "script_run_environment", context.getString(R.string.user_center_script_run_no_root));
        // Rooted devices switch a stored no-root value to root but keep any other stored value;
        // unrooted devices always get no-root written.
        if (RootChecker.isRooted()) {
            if (scriptRunEnvironment.equals(context.getString(R.string.user_center_script_run_no_root))) {
                //判断如果原来为无Root模式，则设置默认为有Root模式
                PrefsUtil.putString(BaseApplication.getInstance(), "share_file_name", "script_run_environment", context.getString(R.string.user_center_script_run_root));
            }
        } else {
            PrefsUtil.putString(BaseApplication.getInstance(), "share_file_name", "script_run_environment", context.getString(R.string.user_center_script_run_no_root));
        }
    }

    private void hideHostView() {
        if (hostView != null) {
            hostView.hideAd();
        }
    }

    private void onStartupFinished() {
        // If the last exit was not normal and the counter is 0 or 1, it is written back as 0; a
        // value of 2 or more is left unchanged.
        if (!PrefsUtil.getBoolean(null, "share_file_name", "key_is_nomal_exit", false)
                && PrefsUtil.getInt(BaseApplication.getInstance(), "share_file_name", "eky_float_click_gui_int", 0) < 2) {
            PrefsUtil.putInt(BaseApplication.getInstance(), "share_file_name", "eky_float_click_gui_int", 0);
        }

        // Reached after initPresets on success and on error, so the ad flow starts even when
        // preset work fails.
        adStatusRequester.requestAdStatus(BaseApplication.getInstance());
    }

    public DebugCodeRequest debugCodePresenter;

    /**
     * 预置任务
     */
    private void initPresets() {
        //开启后台任务
        ThreadUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Three separate try blocks: a failure in asset copying, list refreshing or
                // database setup is printed and the later steps still run.
                try {
                    //拷贝Assets中的插件和命令库到外部
                    boolean isCopy = PrefsUtil.getBoolean(null, "share_file_name", "key_is_copy_assets", false);
                    // The done flag is written only after both copy loops finish, so an exception
                    // leaves it false and the copy runs again on the next launch, overwriting
                    // files already copied.
                    if (!isCopy) {
                        AssetManager assets = BaseApplication.getInstance().getAssets();
                        // Each file in the two asset folders is copied under its own name into the
                        // plugin or command-library dir from PathUtils.
                        String[] pluginList = assets.list("resource/assetes/release/plugin");
                        String[] libList = assets.list("resource/assetes/release/commandLib");

                        for (String filename : pluginList) {
                            FileUtils.copyInputStreamToFile(assets.open(FilenameUtils.concat("resource/assetes/release/plugin", filename)), new File(FilenameUtils.concat(PathUtils.getPluginDir(), filename)));
                        }
                        for (String filename : libList) {
                            FileUtils.copyInputStreamToFile(assets.open(FilenameUtils.concat("resource/assetes/release/commandLib", filename)), new File(FilenameUtils.concat(PathUtils.getCommandLibDir(), filename)));
                        }

                        PrefsUtil.putBoolean(null, "share_file_name", "key_is_copy_assets", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    //刷新点击文件和录制文件列表
                    ScriptFileHelper.refreshPropList(ScriptType.CLICK);
                    ScriptFileHelper.refreshPropList(ScriptType.RECORD);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    //初始化未分类脚本
                    String unclassifiedPath = PathUtils.getScriptChildPath("\u672a\u5206\u7c7b");
                    FileUtils2.createDir(unclassifiedPath);

                    //刷新数据库
                    DatabaseHelper.getHelper(BaseApplication.getInstance()).getWritableDatabase();
                    //尝试初始化本地App列表
                    ScriptFileHelper.refreshAppList(BaseApplication.getInstance(), ScriptType.CLICK);
                    ScriptFileHelper.refreshAppList(BaseApplication.getInstance(), ScriptType.RECORD);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).onSuccess(new ResultAction<Void>() {
            @Override
            public void call(Void result) {
                // Success and error both end in onStartupFinished, so the ad-status request does
                // not depend on the background work succeeding.
                onStartupFinished();
            }
        }).onError(new ErrorAction<Throwable>() {
            @Override
            public void call(Throwable error) {
                onStartupFinished();
            }
        });

    }

    private void readChannel(Context context) {
        try {
            // Keeps its initial empty value when the package info or its meta-data is missing, and
            // the channel is still set with it.
            String channelId = "";
            //读取渠道信息
            final PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                // A missing package only prints the trace; applicationInfo stays null and the
                // meta-data lookup below is skipped.
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (applicationInfo != null && applicationInfo.metaData != null) {
                channelId = applicationInfo.metaData.getString("UMENG_CHANNEL");
            }
            BaseApplication.getInstance().setChannel(channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 负责处理获取广告状态的回调
     */
    public final AdStatusListener adStatusCallback = new AdStatusListener() {
        @Override
        public void onAdStatusLoaded(SLBaseResult<AdStatusData> result) {
            AdStatusData data = result.getData();

            List<AdStatusInfo> advance = data.getAdvance();
            // Each advance entry stores its status under its id; loadBackgroundAd later reads id 4
            // from these settings.
            for (AdStatusInfo obj : advance) {
                VariableAndConstantsManager.getInstance().putAdSetting(obj.getId(), obj.isStatus());
            }

            // The three switch values are cached by key in SwitchCache.
            SwitchCache.getInstance().setSwitch("boutique_assist_switch", data.BoutiqueAssistSwitch);
            SwitchCache.getInstance().setSwitch("find_switch", data.FindSwitch);
            SwitchCache.getInstance().setSwitch("game_switch", data.GameSwitch);
            // 设置是否vip
            UserInfoManager.getInstance().setOpenAppVIP(data.getOpenAppVIP());
            // 是否显示防检测包盒子
            UserInfoManager.getInstance().setIsShowAntiDetectionPackageBox(data.getIsShowAntiDetectionPackageBox());

            // 保存OCR下载地址和Paddle OCR下载地址
            PrefsUtil.putString(BaseApplication.getInstance(), "share_file_name", "script_orc_download_url", TextUtils.isEmpty(data.getOCRDownloadURL()) ? "" : data.getOCRDownloadURL());
            // Null or empty URLs are stored as an empty string rather than null, as with the OCR
            // URL above.
            PrefsUtil.putString(BaseApplication.getInstance(), "share_file_name", "paddle_orc_download_url", TextUtils.isEmpty(data.getNewPaddleOCRDownloadURL()) ? "" : data.getNewPaddleOCRDownloadURL());

            //初始化开发配置
            UserInfoManager.getInstance().initDevConfig();

            //设置快速开发功能信息
            UserInfoManager.getInstance().setFastDevelopInfo(data.getFastDevelopInfo());

            //设置心跳时间
            ShareScriptRegCodeManager.getInstance().setHeartbeatIntervalSecond(data.HeartbeatIntervalSecond);
            ShareScriptRegCodeManager.getInstance().setHeartbeatInvalidTimes(data.HeartbeatInvalidTimes);

            // The same advertising switch also goes to loadBackgroundAd below, where 1 selects the
            // splash ad.
            VariableAndConstantsManager.getInstance().setThirdBannerSwitch(data.getAdvertisingSwitch());

            // 广告服务器返回 广告状态，决定是否显示开屏或 banner。
            MainPresenter.this.loadBackgroundAd(data.getAdvertisingSwitch());
        }

        @Override
        public void onAdStatusError(int errorCode, String errorResult) {
            // Without an ad status no ad is shown and the host is hidden.
            hideHostView();
        }
    };
    /**
     * 处理从广告服务器返回广告item内容的回调
     */
    public BackgroundAdListener backgroundAdCallback = new BackgroundAdListener() {

        @Override
        public void onBackgroundAdResult(BackgroundAdResult templist) {
            // 轮换样式
            int changeId = PrefsUtil.getInt(BaseApplication.getInstance(), "share_file_name",
                    "GuiActivity_background_set_ad", 0)
                    % templist.Data.size();

            // Rotates through the returned items with a stored counter: a stored 5 with 3 items
            // gives index 5 % 3 = 2, then 6 is stored, so the next call picks index 0.
            backgroundAd = templist.Data.get(changeId);

            PrefsUtil.putInt(BaseApplication.getInstance(), "share_file_name",
                    "GuiActivity_background_set_ad", (changeId + 1));

            if (hostView != null) {
                hostView.showAd(backgroundAd);
            }
        }

        @Override
        public void onBackgroundAdStart() {
            // Hides the host when the banner request starts; onBackgroundAdResult later passes the
            // chosen item to showAd.
            hideHostView();
        }
    };

    private void loadBackgroundAd(int adStatus) {
        // 1 shows the splash ad; any other value falls back to the id-4 setting, which either
        // requests the banner or hides the host.
        if (adStatus == 1) {
            //开屏立即广告
            this.showSplashAd();
        } else {
            boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(4);//是否显示自建广告
            if (isAvailable) {
                this.showBackgroundBanner();
            } else {
                this.hideHostView();
            }
        }
    }


    public void initApp(Context context) {
        // Stores whether the device is x86 as the application's emulator flag.
        BaseApplication.getInstance().isEmulator = AlertWindowUtil.isX86(context.getApplicationContext());
        // Its return value is not used here.
        PathUtils.getVipPackageDir();
        this.readChannel(context);
        this.checkRootEnvironment(context);

        // 需要时从服务器获取远程调试码
        if (RemoteDebuggingManager.getInstance().needDebugCodeFromServer(context.getApplicationContext())) {
            // The request gets the application context rather than the caller's context.
            this.debugCodePresenter.requestDebugCode(context.getApplicationContext());
        }

        //读取本地用户信息
        UserInfoManager.getInstance().readUserInfo(context);
        // Started last, after user info is read; the ad-status request follows only once its
        // background work ends.
        this.initPresets();
    }

    public void onDestroy() {
        if (bannerView != null) {
            // Cancels only the latest banner request, since each new request replaced bannerView.
            bannerView.cancelRequest();
        }
        //销毁开屏广告资源
        AdManager.getInstance().getSplashAd().destroy();

        // Later callbacks that touch the host check hostView for null, so they skip the view after
        // this.
        hostView = null;
    }
}
