/*
 * Splash screen that takes the user through a privacy agreement, the overlay permission and six
 * runtime permissions before starting the splash presenter, then may show a background ad and
 * moves on to the main screen. Consent runs from showPrivacyDialog to checkOverlayPermission,
 * proceedAfterAgree and showSplash, and a second privacy dialog loops back after a refusal. The ad
 * path runs showAd, a delayed AdImageTask, AdImageCallback and a handler message that calls
 * hideAd. hideAd keeps the splash up for at least 3000 ms from onCreate, and goToMainActivity
 * navigates at most once until the next onResume. The static accessors let the helper classes
 * reach this activity's views, handler and reporter.
 */
package com.zalrezo.mobileanjian.vip.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrezo.core.content.CYJHActionBarActivity;
import com.zalrezo.mobileanjian.connection.service.BaseContext;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.BackgroundAdResult;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.vip.manager.EvroTiaManager;
import com.zalrezo.mobileanjian.vip.utils.PermissionUtil;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.LogUtils;
import d.l.a.a.a_2;
import statistics.AdvertisementStatistics;
import app.find.request.PageJumper;
import app.evrotia.ui.EvroTiaTipsDialog;
import app.callback.BackgroundAdView;
import app.braravik.MainPresenter;
import app.util2.PrefsUtil;
import app.util2.ToastUtils2;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.network.volley.RequestHelper;
import com.zalrezo.core.statusbar.StatusBarTintHelper;
import runtime.permission.RuntimePermissionManager;
import app.ui.dialog4.PrivacyPolicyDialog;
import app.ui.dialog4.PrivacyExitDialog;

public class GuiActivity extends CYJHActionBarActivity implements BackgroundAdView {

    /**
     * OVERLAY_REQUEST_CODE links the settings launch to onActivityResult. AD_REQUEST_DELAY_MS is
     * the wait before the ad image loads. MSG_GO_MAIN is the message that triggers hideAd, and
     * GO_MAIN_DELAY_MS is how long a loaded ad stays before that message.
     */
    public final static int OVERLAY_REQUEST_CODE = 200, AD_REQUEST_DELAY_MS = 1000, MSG_GO_MAIN = 0x115, GO_MAIN_DELAY_MS = 3000;

    public LinearLayout imageContainer;
    public TextView officialUrlView;
    public ImageView adImageView;
    public LinearLayout splashLogoLayout;
    public FrameLayout splashContainer;
    public RelativeLayout adLayout;
    public TextView adKickView;

    public EvroTiaTipsDialog evroTiaDialog;
    public MainPresenter splashHelper;

    /**
     * 是否已经调用GO_MAIN
     */
    public boolean goToMainCalled = false;
    public static final String TAG = GuiActivity.class.getSimpleName();
    /**
     * The same six permissions are written out again in requestPermissions and
     * onRequestPermissionsResult, while only proceedAfterAgree reads this array, so a change has
     * to be made in all three places.
     */
    public final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS", "android.permission.CAMERA"
    };

    public long startTime;

    public AdvertisementStatistics adReporter;

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_GO_MAIN) {
                hideAd();
            }
        }
    };

    private void checkOverlayPermission() {
        // From API 23 drawing overlays needs the user's consent in system settings. Without it, a
        // non-cancelable guide dialog holds the flow until its button is tapped. Earlier versions,
        // or a granted permission, go straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_guide_enable_float_window, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_activity);
            builder.setView(dialogView);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();

            dialogView.findViewById(R.id.buttonOpenAppSetting).setOnClickListener(v -> {
                // The overlay settings page for this package opens for a result, and
                // onActivityResult continues the flow when OVERLAY_REQUEST_CODE comes back.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), OVERLAY_REQUEST_CODE);
                dialog.dismiss();
            });
        } else {
            proceedAfterAgree();
        }
    }

    private void proceedAfterAgree() {
        a_2.c().a().a(getApplication());
        boolean hasPermissions = RuntimePermissionManager.getInstance().arePermissionsGranted(this, PERMISSIONS);
        String log = "afterAgreeOperate --> hasAllPermissions=" + hasPermissions;
        // Below API level M the splash starts without checking hasPermissions. From M on,
        // missing permissions are requested first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermissions) {
            showSplash();
        } else {
            requestPermissions();
        }
    }


    private void showPrivacyDialog() {
        // The first dialog appears only when the stored flag is false and no instance is already
        // showing; otherwise the flow moves straight to the overlay check. A result of 100 counts
        // as agreement, and any other value counts as refusal.
        if (!PrefsUtil.getBoolean(this, PrivacyPolicyDialog.TAG,
                "has_show_agreement_privacy_policy_dialog", false) && !PrivacyPolicyDialog.isInstanceShowing()) {
            String str = getString(R.string.agreement_privacy_policy_first_dialog);
            PrivacyPolicyDialog.show(this, str, new PrivacyPolicyDialog.PrivacyPolicyCallback() {
                @Override
                public void onResult(int confirmType) {
                    if (confirmType == 100) {
                        onPrivacyAccepted(GuiActivity.this);
                    } else {
                        onPrivacyRejected(GuiActivity.this);
                    }
                }
            });
        } else {
            checkOverlayPermission();
        }
    }

    private void showSecondPrivacyDialog() {
        // Shown after a refusal: 100 reopens the first dialog through onSecondPrivacyAccepted, and
        // any other result closes the screen.
        if (!PrivacyExitDialog.isInstanceShowing()) {
            PrivacyExitDialog.show(this, getString(R.string.agreement_privacy_policy_second_dialog), new PrivacyExitDialog.PrivacyExitCallback() {
                @Override
                public void onResult(int confirmType) {
                    if (confirmType == 100) {
                        onSecondPrivacyAccepted(GuiActivity.this);
                    } else {
                        finish();
                    }
                }
            });
        }

    }

    private void requestPermissions() {
        PermissionUtil.TPermissionType permission = PermissionUtil.checkPermissions(this,
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS", "android.permission.CAMERA");

        // GRANTED starts the splash, DENIED calls this method again, which checks the permissions
        // anew, and WAIT only logs.
        switch (permission) {
            case GRANTED: // 请求的权限组已授权
                onPermissionsGranted();
                break;

            case DENIED: //权限被拒绝
                requestPermissions();
                break;

            case WAIT: //等待授权
                LogUtils.iTag(TAG, "permmisionGranted--等待授权");
                break;
        }
    }

    private void onPermissionsGranted() {
        showSplash();
    }

    private void goToMainActivity() {
        String log = "goToMainActivity --> isCallGui=" + goToMainCalled;
        // The flag stops a second navigation when two hideAd paths both reach this point; onResume
        // clears it again.
        if (!goToMainCalled) {
            goToMainCalled = true;
            ActivityNavigator.startMainActivityNewTask(this);
            finish();
        }
    }

    private void showSplash() {
        // Hands control to the MainPresenter built in initView. This activity serves as its
        // BackgroundAdView and provides showAd, hideAd, getAdContainer and the context getters.
        splashHelper.initApp(this);
    }

    private void setupTransparentStatusBar() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // FLAG_TRANSLUCENT_STATUS lets the layout draw behind the status bar, and the tint helper
        // then colours the bar with 0.
        attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        StatusBarTintHelper mStatusBarUtils = new StatusBarTintHelper(this);
        mStatusBarUtils.setStatusBarTintEnabled(true);
        mStatusBarUtils.setStatusBarTintColor(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransparentStatusBar();
        setContentView(R.layout.activity_gui);
        // Taken after setContentView; hideAd measures the minimum splash time from this moment.
        startTime = System.currentTimeMillis();

        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT set, the splash closes at once and the first-screen
        // event is not recorded.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            AppBuriedClickAgent.get().onEvent(this, 1001, "首屏LOGO", "");
        }

    }

    @Override
    public void initViewData() {
        // Starts the consent chain; everything after it, down to the splash presenter, follows
        // from the dialog callbacks or from showPrivacyDialog itself.
        showPrivacyDialog();
    }


    @Override
    public void setupListeners() {
        // The skip button goes through hideAd, so it still honours the minimum splash time and the
        // tips dialogs.
        adKickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAd();
            }
        });
    }

    @Override
    public void initView() {
        // splashHelper is created only here, so onPause, onResume and showSplash rely on initView
        // having run first.
        splashHelper = new MainPresenter(this);

        imageContainer = findViewById(R.id.ll_image_gui);
        officialUrlView = findViewById(R.id.tv_official_url);
        adImageView = findViewById(R.id.iv_ad_fullscreen);
        splashLogoLayout = findViewById(R.id.ll_splash_logo);
        splashContainer = findViewById(R.id.splash_container);
        adLayout = findViewById(R.id.id_relative);
        adKickView = findViewById(R.id.tv_ad_kick);
        // The ad layout starts hidden; AdImageCallback shows it only after the image has loaded.
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flow goes on whether or not overlay drawing was allowed; a denial only adds a toast.
        if (requestCode == OVERLAY_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "请确保开启悬浮窗权限，否则将无法正常使用", Toast.LENGTH_SHORT).show();
            }
            proceedAfterAgree();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        // Removing every message and callback drops a pending AdImageTask or MSG_GO_MAIN, so
        // neither one runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (adReporter != null) {
            adReporter.cancelRequests();
        }
        if (evroTiaDialog != null && evroTiaDialog.isShowing()) {
            evroTiaDialog.dismiss();
        }
        if (splashHelper != null) {
            splashHelper.onDestroy();
        }
        RequestHelper.cancelAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        splashHelper.onResume();
        MobclickAgent.onPageEnd(GuiActivity.class.getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only GRANTED moves on to the splash; any other result leaves the screen as it is.
        PermissionUtil.TPermissionType permission = PermissionUtil.checkPermissions(this,
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS", "android.permission.CAMERA");

        switch (permission) {
            case GRANTED: // 如果所有请求的权限均被授权了
                onPermissionsGranted();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        splashHelper.onPause();
        MobclickAgent.onPageStart(GuiActivity.class.getName());
        MobclickAgent.onResume(this);
        // Clearing the flag on each resume lets hideAd navigate again after the user returns to
        // this screen.
        goToMainCalled = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showText(String msg) {
        ToastUtils2.show(this, msg);
    }

    private void handleAdClick(BackgroundAdResult.DataBean bean) {

        //友盟统计
        MobclickAgent.onEvent(this, "First_AD_click");

        adReporter.recordAdvertisement(this, "1", bean.Id);
        PageJumpBean pageJumpBean = new PageJumpBean();
        // LinkType must hold a number; Integer.parseInt throws NumberFormatException for anything
        // else, including null. Type 1 replaces the content with "1" and finishes this screen
        // before the jump.
        pageJumpBean.type = Integer.parseInt(bean.LinkType);
        pageJumpBean.content = bean.Link;
        pageJumpBean.title = bean.AdvertisementTitle;
        if (pageJumpBean.type == 1) {
            pageJumpBean.content = String.valueOf(1);
            finish();
        }
        PageJumper.jumpToPageBean(this, pageJumpBean);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showAd(BackgroundAdResult.DataBean dataBean) {
        // A null bean skips the ad, and hideAd's normal path still leads to the main screen.
        if (dataBean == null) {
            //数据错误 跳过后台广告 直接跳转
            hideAd();
        } else {
            //友盟统计广告请求
            MobclickAgent.onEvent(this, "First_AD_request");
            if (adReporter == null) {
                adReporter = new AdvertisementStatistics();
            }
            // The request, show and click are reported with "2", "3" and "1", each next to the
            // matching umeng event.
            adReporter.recordAdvertisement(this, "2", dataBean.Id);
            // 延迟1秒加载广告图片
            handler.postDelayed(new AdImageTask(this, dataBean), AD_REQUEST_DELAY_MS);
        }
    }

    @Override
    public void hideAd() {
        // In this mode with the main package installed, or when the UDP connect code is -1, a tips
        // dialog is shown and hideAd returns without scheduling anything.
        if (EvroTiaManager.getInstance().isEvroTiaMode()
                && EvroTiaManager.getInstance().isInstallMainPackage()) {
            evroTiaDialog = new EvroTiaTipsDialog(this);
            evroTiaDialog.show();
            return;
        }
        //检测端口字冲突
        String log = "goToMainActivityJudgeOperate getUdpConectCode--> " + BaseContext.getUdpConectCode();
        if (BaseContext.getUdpConectCode() == -1) {
            evroTiaDialog = new EvroTiaTipsDialog(this, R.string.anti_inspect_port_occupy);
            evroTiaDialog.show();
            return;
        }

        // Keeps the splash up for at least 3000 ms from onCreate. For example, hideAd at 1200 ms
        // schedules MSG_GO_MAIN after 1800 ms; its handler calls hideAd again, time is then
        // normally at or below 0, and goToMainActivity runs.
        long time = 3000 - (System.currentTimeMillis() - startTime);
        if (time > 0) {
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, time);
        } else {
            goToMainActivity();
        }
    }


    @Override
    public ViewGroup getAdContainer() {
        return splashContainer;
    }

    /**
     * These static entry points serve the dialog callbacks and the helper classes; each one only
     * forwards to a private method or returns a field.
     */
    public static void onSecondPrivacyAccepted(GuiActivity activity) {
        activity.showPrivacyDialog();
    }

    public static void onPrivacyAccepted(GuiActivity activity) {
        activity.checkOverlayPermission();
    }

    public static void onPrivacyRejected(GuiActivity activity) {
        activity.showSecondPrivacyDialog();
    }

    public static ImageView getAdImageView(GuiActivity activity) {
        return activity.adImageView;
    }

    public static LinearLayout getImageContainer(GuiActivity activity) {
        return activity.imageContainer;
    }

    public static TextView getOfficialUrlView(GuiActivity activity) {
        return activity.officialUrlView;
    }

    public static LinearLayout getSplashLogoLayout(GuiActivity activity) {
        return activity.splashLogoLayout;
    }

    public static RelativeLayout getAdLayout(GuiActivity activity) {
        return activity.adLayout;
    }

    public static Handler getHandler(GuiActivity activity) {
        return activity.handler;
    }

    /**
     * Called by AdClickListener; handleAdClick needs adReporter, which showAd creates before any
     * ad image can load.
     */
    public static void onAdClicked(GuiActivity activity, BackgroundAdResult.DataBean bean) {
        activity.handleAdClick(bean);
    }

    public static AdvertisementStatistics getAdReporter(GuiActivity activity) {
        return activity.adReporter;
    }
}
