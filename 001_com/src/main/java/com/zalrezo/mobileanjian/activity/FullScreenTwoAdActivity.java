/*
 * Loads one full-screen video ad through the ad SDK and then leaves for the main activity.
 * onCreate sets up the status bar and layout, then initData gets the SDK manager, creates the
 * loader, sets the code id and calls loadAd. The load callback stores the ad and attaches
 * interaction and download listeners. The cache callback shows the ad, while a load error or ad
 * close calls jumpToMainActivityPage, which the mCanJump flag limits to one run. onStop drops the
 * ad references, so a show that arrives late is skipped.
 */
package com.zalrezo.mobileanjian.activity;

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
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener;
import com.zalrezo.core.statusbar.StatusBarTintHelper;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.config.TTAdManagerHolder;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.utils.SlToast;

public class FullScreenTwoAdActivity extends FragmentActivity {
    private static final String TAG = FullScreenTwoAdActivity.class.getSimpleName();

    /**
     * Created in initData and cleared in onStop.
     */
    private TTAdNative mTTAdNative;
    /**
     * Set when the ad loads and read by the cache callback to show it; null before loading and
     * after onStop.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private String mVerticalCodeId;

    /**
     * Guards jumpToMainActivityPage so the main activity starts and this one finishes only once,
     * even if both onError and onAdClose fire.
     */
    private boolean mCanJump = true;
    /**
     * Limits the "downloading" log to the first onDownloadActive of each active period; onIdle
     * resets it.
     */
    private boolean mHasShowDownloadActive = false;
    private boolean mForceJumpPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setContentView(R.layout.activity_full_screen_two);

        SlLog.i(TAG, "onCreate --> ");
        SlToast.showToastLong(this, "全屏视频播放页面……");

        initView();
        initData();
    }

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS is only applied on KITKAT and later. It is OR'd into the
        // existing flags so other window flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }

        StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }

    public void initView() {
        SlLog.i(TAG, "initView --> ");
    }

    /**
     * The order matters here: loadAd needs both mTTAdNative and mVerticalCodeId to be set first.
     */
    private void initData() {
        SlLog.i(TAG, "initData --> ");

        //获取sdk管理对象
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //创建TTAdNative对象
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        getCodeId();
        //加载竖版视频广告
        loadAd(mVerticalCodeId, 1);
    }

    private void getCodeId() {
        mVerticalCodeId = "YOUR_FULL_SCREEN_CODE_ID";
        SlLog.i(TAG, "getCodeId --> mVerticalCodeId=" + mVerticalCodeId);
    }

    /**
     * Builds the request with the given code id, deep-link support and orientation. The SDK then
     * calls onError, onFullScreenVideoAdLoad and later onFullScreenVideoCached on the listener.
     */
    private void loadAd(final String codeId, int orientation) {
        Log.i("Robin", "codeId=" + codeId);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                SlLog.i(TAG, "loadFullScreenVideoAd onError --> code=" + code + ",message=" + message);
                // A failed load sends the user straight to the main activity, so the page never
                // stays waiting without an ad.
                jumpToMainActivityPage();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                SlLog.i(TAG, "onFullScreenVideoAdLoad --> FullVideoAd loaded  广告类型：" + getAdType(ad.getFullVideoAdType()));

                // Stored so onFullScreenVideoCached can show it. Both listeners are attached here,
                // before the ad is shown.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        SlLog.i(TAG, "onAdVideoBarClick -->");
                    }

                    @Override
                    public void onAdClose() {
                        SlLog.i(TAG, "onAdClose -->");
                        // Closing the ad is the normal way out of this page.
                        jumpToMainActivityPage();
                    }

                    @Override
                    public void onVideoComplete() {
                        SlLog.i(TAG, "onVideoComplete -->");
                    }

                    @Override
                    public void onSkippedVideo() {
                        SlLog.i(TAG, "onSkippedVideo -->");
                    }
                });
                // 下面写下载类广告的相关代码
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        //点击了，但尚未开始下载。 可根据广告类型，做出相应提示；
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes +
                                ",fileName=" + fileName +
                                ",appName=" + appName);
                        // The first progress callback logs once; later ones only write to the
                        // debug log until onIdle clears the flag.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            SlLog.i(TAG, "onDownloadActive --> 下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes +
                                ",fileName=" + fileName +
                                ",appName=" + appName);
                        SlLog.i(TAG, "onDownloadPaused --> 下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes +
                                ",fileName=" + fileName +
                                ",appName=" + appName);
                        SlLog.i(TAG, "onDownloadFailed --> 下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes +
                                ",fileName=" + fileName +
                                ",appName=" + appName);
                        SlLog.i(TAG, "onDownloadFinished --> 下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" +
                                ",fileName=" + fileName +
                                ",appName=" + appName);
                        SlLog.i(TAG, "onDownloadFinished --> 安装完成，点击下载区域打开");
                    }
                });
            }

            //全屏视频广告的视频缓存到本地的回调，在此回调后，调用showFullScreenVideoAd，则可有效减少全屏视频广告播放时的卡顿；
            @Override
            public void onFullScreenVideoCached() {
                SlLog.i(TAG, "onFullScreenVideoCached --> ");
                // 缓存成功后，展示广告。展示后的结果在监听里面的onAdShow里
                if (mttFullVideoAd != null) {
                    mttFullVideoAd.showFullScreenVideoAd(FullScreenTwoAdActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
            }
        });
    }

    //广告类型
    private String getAdType(int type) {
        // Maps the SDK's ad-type code to a log label. For example, type 1 gives
        // "Playable激励视频，type=1", and any code other than 0–2, such as 5, falls through to the
        // unknown-type label.
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
        }
        return "未知类型+type=" + type;
    }

    /**
     * When mCanJump is true, it flips the flag first, then opens the main activity and finishes
     * this one. Any later call only logs.
     */
    private void jumpToMainActivityPage() {
        SlLog.i(TAG, "jumpToMainActivityPage --> mCanJump=" + mCanJump);
        if (mCanJump) {
            mCanJump = false;
            IntentUtil.toMainActivity(FullScreenTwoAdActivity.this);
            this.finish();
        }
    }

    //退出时尝试弹出安装提示框
    @Override
    public void onBackPressed() {
        // The SDK may show an install prompt for a downloaded app on exit. If it does, the back
        // press is consumed and the activity finishes from onExitInstall; otherwise normal back
        // handling runs.
        boolean isShowInstallDialog = TTAdManagerHolder.get().tryShowInstallDialogWhenExit(FullScreenTwoAdActivity.this, new ExitInstallListener() {
            @Override
            public void onExitInstall() {
                finish();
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
        // Re-arms the jump guard each time the page becomes visible again.
        mCanJump = true;
    }

    /**
     * Starts this activity from any context using a plain explicit intent with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FullScreenTwoAdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SlLog.i(TAG, "onStop --> ");
        // Releases the loader and ad when the page is hidden. Because of this, a cache callback
        // arriving later finds mttFullVideoAd null and does not show the ad.
        mTTAdNative = null;
        mttFullVideoAd = null;
        mForceJumpPage = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SlLog.i(TAG, "onDestroy --> ");
    }

}
