/*
 * Shows a full-screen video ad and then sends the user to the main activity. onCreate sets a
 * translucent, tinted status bar, inflates the layout and calls loadAd, which builds an ad loader,
 * sets the slot id and requests the video. On success, the load callback keeps the ad and attaches
 * interaction and download listeners, and the cached callback shows it. A load error and the ad
 * closing both go through jumpToMainActivity, where canJump allows only one navigation until
 * onResume re-arms it. onStop drops the loader and ad references, so a cache callback that arrives
 * after stop shows nothing.
 */
package com.zalrezo.mobileanjian.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener;
import com.zalrezo.core.statusbar.StatusBarTintHelper;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.config.TTAdManagerHolder;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import app.util2.ActivityNavigator;
import app.util2.ToastUtil;

public class FullScreenTwoAdActivity extends FragmentActivity {
    private static final String TAG = "FullScreenTwoAdActivity";

    /**
     * Guards jumpToMainActivity so an error callback and a close callback cannot both start the
     * main activity. It is cleared on the first jump and set back to true in each onResume.
     */
    private boolean canJump = true;

    public static void actionStart(Context activity) {
        activity.startActivity(new Intent(activity, FullScreenTwoAdActivity.class));
    }

    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenVideoAd;
    private String codeId;
    /**
     * True while the ad's download is reported active. It lets onDownloadActive log its message
     * once per run of progress callbacks, and onIdle resets it for the next run.
     */
    private boolean downloading =false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_full_screen_two);
        SlLog.i(TAG, "onCreate --> ");
        ToastUtil.showLongToast(this, "全屏视频播放页面……");
        initView();
        loadAd();
    }


    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();

            WindowManager.LayoutParams params = window.getAttributes();
            // ORs the translucent flag into the existing flags, so window flags that are already
            // set are kept.
            params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | params.flags;
            window.setAttributes(params);
        }
        StatusBarTintHelper tintHelper = new StatusBarTintHelper(this);
        //激活状态栏设置
        tintHelper.setStatusBarTintEnabled(true);
        tintHelper.setStatusBarTintResource(0);//状态栏无背景
    }

    public void initView() {
        SlLog.i(TAG, "initView --> ");
    }


    private void loadAd() {
        SlLog.i(TAG, "initData --> ");
        // The loader is built on the application context rather than the activity, and onStop
        // clears it again.
        adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        initCodeId();
        // initCodeId must run first because the request reads the codeId field that it sets.
        loadFullScreenVideo(codeId, 1);
    }


    private void initCodeId() {
            codeId = "YOUR_AD_CODE_ID";
        SlLog.i(TAG, "getCodeId --> mVerticalCodeId=" +  codeId);

    }

    private void loadFullScreenVideo(final String codeId, int orientation) {

        Log.i("AdDebug", "codeId=" + codeId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // On failure, onError leaves the page at once. On success, the ad is stored in
        // onFullScreenVideoAdLoad and is only shown later, from onFullScreenVideoCached.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                SlLog.i(TAG, "loadFullScreenVideoAd onError --> code=" + code + ",message=" + message);
                jumpToMainActivity();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                SlLog.i(TAG, "onFullScreenVideoAdLoad --> FullVideoAd loaded  广告类型：" + getAdTypeDesc(ad.getFullVideoAdType()));
                fullScreenVideoAd = ad;
                // Only onAdClose changes the page flow, by leaving for the main activity; the
                // other interaction callbacks just log.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        //do nothing;
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        SlLog.i(TAG, "onAdVideoBarClick -->");
                    }

                    @Override
                    public void onAdClose() {
                        SlLog.i(TAG, "onAdClose -->");
                        jumpToMainActivity();
                        //关闭广告的回调
                    }

                    @Override
                    public void onVideoComplete() {
                        SlLog.i(TAG, "onVideoComplete -->");
                        //视频播放完成后的回调
                    }

                    @Override
                    public void onSkippedVideo() {
                        SlLog.i(TAG, "onSkippedVideo -->");
                        //跳过视频后的回调
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!downloading) {
                            downloading = true;
                            SlLog.i(TAG, "onDownloadActive --> 下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        SlLog.i(TAG, "onDownloadPaused --> 下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        SlLog.i(TAG, "onDownloadFailed --> 下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        SlLog.i(TAG, "onDownloadFinished --> 下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);

                        SlLog.i(TAG, "onDownloadFinished --> 安装完成，点击下载区域打开");

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                SlLog.i(TAG, "onFullScreenVideoCached --> ");
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.showFullScreenVideoAd(FullScreenTwoAdActivity.this,TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
            }
        });
    }


    /**
     * Maps the ad type codes 0, 1 and 2 to log labels. Any other code falls to the default label,
     * which still includes the number.
     */
    private String getAdTypeDesc(int type) {
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

    private void jumpToMainActivity() {
        SlLog.i(TAG, "jumpToMainActivityPage --> mCanJump=" + canJump);
        // Example: onError fires, canJump goes false and the main activity starts. A later
        // onAdClose before the next onResume finds false and does nothing.
        if (canJump) {
            canJump = false;
            ActivityNavigator.startMainActivityNewTask(this);
            // Finishing removes this page, so the main activity it starts does not sit on top of
            // the ad page.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns true when the SDK shows an install dialog. In that case the page is finished
        // from onExitInstall instead of by the default back handling below.
        boolean isShowInstallDialog = TTAdManagerHolder.get().tryShowInstallDialogWhenExit(this, new ExitInstallListener() {
            @Override
            public void onExitInstall() {
                FullScreenTwoAdActivity.this.finish();
            }
        });
        SlLog.i(TAG, "onBackPressed --> isShowInstallDialog=" + isShowInstallDialog);
        if (!isShowInstallDialog) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        SlLog.i(TAG, "onPause --> ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        SlLog.i(TAG, "onResume --> ");
        // Re-arms navigation each time the page comes back to the foreground.
        canJump = true;
    }

    private boolean stopped;
    @Override
    protected void onStop() {
        super.onStop();
        SlLog.i(TAG, "onStop --> ");
        // Dropping both references makes the null check in onFullScreenVideoCached skip showing an
        // ad after the page has stopped.
        adNative = null;
        fullScreenVideoAd = null;
        stopped = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SlLog.i(TAG, "onDestroy --> ");
    }
}
