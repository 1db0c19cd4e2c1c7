/*
 * Shows a cloud device's live screen and lets the user control it through a side popup and a
 * bottom key bar. onCreate builds the views and popup, then initSession reads the saved user info
 * and creates the StreamModeManager held in mediaConfig, which every later step reads for session
 * id, url, host and rate. onResume calls startPlayback, which creates a fresh
 * DdyDeviceMediaHelper, initialises it on videoContainer and starts the stream; onPause releases
 * it and finishes the screen. Resolution changes and ping-driven rate prompts come back from
 * mediaConfig through resolutionListener and networkChangeListener, which tear down and restart
 * playback through reconnectMedia.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.ddy.media.bean.DdyUserInfo;
import com.zalrezo.ddy.media.media.ActionCode;
import com.zalrezo.ddy.media.media.listener.IHwySDKListener;
import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandHelper;
import com.zalrezo.ddysdk.device.media.DdyDeviceMediaContract;
import com.zalrezo.ddysdk.device.media.DdyDeviceMediaHelper;
import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.bean.NoticeSyncInfo;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.widget.floatview.MenuView;

import app.cloud.api.CloudApi;
import app.cloud.api.RequestManager;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import com.zalrezo.mobileanjian.vip.ddy.dialog.DDYTipsDialog;
import com.zalrezo.mobileanjian.vip.ddy.dialog.DeviceExitCheckDialog;
import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import app.dialogs.DeviceMenuPopup;
import app.crypto.prefs.PrefsManager;
import stream.StreamModeManager;
import app.util.FileUtils2;
import app.util2.PathUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceMediaActivity extends CMBaseActivity {

    public static final String TAG = DeviceMediaActivity.class.getSimpleName();
    /**
     * Intent extra key for the device order id; initSession reads it with a default of 0 when the
     * extra is absent.
     */
    public static final String DEVICE_ORDER_ID_EXTRA = "deviceOrderId";
    /**
     * Intent extra key for the device token, which is passed to mediaHelper.init and to the upload
     * screen; it is null if the extra was never put.
     */
    public static final String DEVICE_TOKEN_EXTRA = "device_token";
    /**
     * Preference key for whether the bottom key bar is shown; initSession reads it with a default
     * of true.
     */
    public static final String SHOW_VIRTUAL_KEY_PREF_KEY = "sp_key_show_virtual_key";

    /**
     * Puts both values under the extra keys above so initSession can read them back; the context
     * only needs to be able to start activities.
     */
    public static void launch(Context activity, long deviceOrderId, String deviceToken) {
        Intent intent = new Intent(activity, DeviceMediaActivity.class);
        intent.putExtra(DEVICE_ORDER_ID_EXTRA, deviceOrderId);
        intent.putExtra(DEVICE_TOKEN_EXTRA, deviceToken);
        activity.startActivity(intent);
    }

    public LinearLayout videoContainer;
    public MenuView menuView;
    public View bottomView;
    /**
     * Replaced by a new instance on every startPlayback, so releaseMedia must run on the old one
     * before a restart.
     */
    public DdyDeviceMediaHelper mediaHelper;
    /**
     * Filled in asynchronously by the order-detail request in initSession; it stays null until
     * that succeeds, and also if it fails.
     */
    public DdyOrderInfo orderInfo;

    /**
     * Consulted on the second back press within the exit window; its confirm action finishes the
     * screen.
     */
    public DeviceExitCheckDialog exitDialog;
    public DeviceMenuPopup resolutionPopup; // 分辨率
    /**
     * 分辨率切换逻辑
     */
    public StreamModeManager mediaConfig;

    /**
     * 暂存设备id
     */
    public Long deviceOrderId;
    /**
     * Set from the intent in initSession, and read when the SDK is initialised and when the upload
     * screen is opened.
     */
    public String deviceToken;

    public View rootView;
    /**
     * Rebuilt each time a rate change is reported, so it refers only to the latest prompt.
     */
    public DDYTipsDialog networkDialog;

    /**
     * True for 2000 ms after a first back press; onBackPressed uses it to tell a first press from
     * a confirming second one.
     */
    public boolean exitPending = false;
    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * run on the UI thread where dialogs and popups may be touched.
     */
    public Handler handler = new Handler();

    /* 分辨率切换回调 */
    public StreamModeManager.StreamSwitchCallback resolutionListener = new StreamModeManager.StreamSwitchCallback() {

        @Override
        public void call(String rate, boolean fail) {
            // With rate "auto", a successful switch only shows a toast naming the mode tag, and a
            // failed one restarts playback without that toast. Any other rate always restarts
            // through reconnectMedia(true), whose success callback shows the toast once the new
            // stream plays.
            if (TextUtils.equals(rate, "auto")) {
                if (!fail) {
                    ToastUtils.showShort(String.format("已切换到%s", mediaConfig.getModeTag()));
                } else {
                    reconnectMedia(false);
                }
            } else {
                reconnectMedia(true);
            }
        }
    };


    public StreamModeManager.RateChangeListener networkChangeListener = new StreamModeManager.RateChangeListener() {

        @Override
        public void onRateChanged(String oldRate, String newRate) {
            // The dialog is built inside a posted runnable so that all view work happens on the
            // handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                   // Nothing is shown once the activity is finishing, because a dialog needs a
                   // live window.
                   if(isFinishing()){
                       return;
                   }
                    // The exit dialog takes priority, so the prompt is dropped instead of being
                    // stacked on top of it.
                    if (exitDialog != null && exitDialog.isShowing()) {
                        // 退出对话框在显示，不在处理
                        return;
                    }
                    if (resolutionPopup != null && resolutionPopup.isShowing()) {
                        resolutionPopup.dismiss();
                    }
                    // Old and new rates are shown as mode names through rateToMode. Every way out
                    // of the dialog calls mediaConfig.reset() first.
                    networkDialog = new DDYTipsDialog.Builder(DeviceMediaActivity.this)
                            .setTitle("自动切换分辨率")
                            .setMessage(String.format("检测到当前网络变化，" +
                                            "是否从(%s)切换到(%s)",
                                    mediaConfig.rateToMode(oldRate),
                                    mediaConfig.rateToMode(newRate)))
                            .setPositiveClickListener(new DDYTipsDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    mediaConfig.reset();
                                    // Accepting applies the proposed rate. The true flag is passed
                                    // through to StreamModeManager as is.
                                    mediaConfig.setRate(newRate, true);
                                }
                            })
                            .setNegativeClickListener(new DDYTipsDialog.NegativeClickListener() {
                                @Override
                                public void onNegativeClickListener() {
                                    mediaConfig.reset();
                                    // disable auto switch
                                    mediaConfig.setAutoAdjust(false);
                                }
                            })
                            .setBackPressedListener(new DDYTipsDialog.BackPressedListener() {
                                @Override
                                public boolean onBackPressed() {
                                    // Backing out resets and closes the dialog the same way as
                                    // declining, but it leaves automatic adjustment switched on.
                                    mediaConfig.reset();
                                    if (networkDialog.isShowing()) {
                                        networkDialog.dismiss();
                                    }
                                    return false;
                                }
                            })
                            .setCanceledOnTouchOutside(false)
                            .build();
                    if (!networkDialog.isShowing()) {
                        networkDialog.show();
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_device_media);
        initView();
        bindMenuClick();
        initSession();
    }

    private void initView() {
        rootView = findViewById(R.id.rootView);
        videoContainer = (LinearLayout) findViewById(R.id.videoContainer);
        bottomView = findViewById(R.id.bottomView);
        menuView = ((MenuView) findViewById(R.id.menu_view));
        exitDialog = new DeviceExitCheckDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The popup gets three callbacks: menu clicks for resolution, key bar, upload and exit;
        // taps on items in its device list; and a provider for the speed value it displays.
        resolutionPopup = new DeviceMenuPopup(this, new DeviceMenuPopup.ClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Each resolution entry is highlighted in the popup first, then mapped to a mode
                // string for mediaConfig: 1080 to "fhd", 720 to "hd", 480 to "sd", 360 to "flu",
                // and the auto entry to "auto".
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.tv_resolution_1080:
                        resolutionPopup.selectResolution(viewId);
                        mediaConfig.setMode("fhd");
                        break;
                    case R.id.tv_resolution_720:
                        resolutionPopup.selectResolution(viewId);
                        mediaConfig.setMode("hd");
                        break;
                    case R.id.tv_resolution_480:
                        resolutionPopup.selectResolution(viewId);
                        mediaConfig.setMode("sd");
                        break;
                    case R.id.tv_resolution_360:
                        resolutionPopup.selectResolution(viewId);
                        mediaConfig.setMode("flu");
                        break;
                    case R.id.tv_resolution_auto:
                        resolutionPopup.selectResolution(viewId);
                        mediaConfig.setMode("auto");
                        break;
                    case R.id.layout_resolution:
                        resolutionPopup.showSwitchResolution();
                        break;
                    // Flips the current visibility of the bar, and setBottomViewVisible keeps the
                    // popup's virtual-key state in step with it.
                    case R.id.layout_virtual_key:
                        // 虚拟按键展隐藏
                        setBottomViewVisible(bottomView.getVisibility() != View.VISIBLE);
                        break;
                    case R.id.layout_upload:
                        DeviceMediaActivity.this.startUploadManager();
                        // The popup is closed after the upload screen is started so it is not left
                        // open when the user returns.
                        if (resolutionPopup != null && resolutionPopup.isShowing()) {
                            resolutionPopup.dismiss();
                        }
                        break;
                    case R.id.layout_exit:
                        DeviceMediaActivity.this.finish();
                        break;
                }

            }
        }, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's items are cast to CloudDeviceInfo, so its list must hold only that
                // type.
                CloudDeviceInfo deviceItem = (CloudDeviceInfo) adapter.getItem(position);
                DeviceMediaActivity.this.switchDevice(deviceItem, position);
            }
        }, new DeviceMenuPopup.SpeedProvider() {
            @Override
            public long getSpeed() {
                // Reports whatever mediaConfig.getDuration() holds; switchDevice writes the
                // selected device's order id through setDuration.
                return mediaConfig.getDuration();
            }
        });
    }

    private void initSession() {
        // The stored preference is applied before the user-info check, so the key bar and popup
        // state are set even when the screen finishes right away.
        setBottomViewVisible(PrefsManager.getInstance().getBooleanOrDefault(SHOW_VIRTUAL_KEY_PREF_KEY, true));
        DdyUserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            // getUserInfo has already shown a toast, so the screen just closes. mediaConfig is
            // then never created.
            finish();
            return;
        }
        long orderId = userInfo.OrderId;
        String token = Constants.UCID;
        deviceOrderId = getIntent().getLongExtra(DEVICE_ORDER_ID_EXTRA, 0L);
        deviceToken = getIntent().getStringExtra(DEVICE_TOKEN_EXTRA);
        // The fourth argument is passed as an empty string. The popup is then synced to whatever
        // mode mediaConfig starts in.
        this.mediaConfig = new StreamModeManager(userInfo, orderId, token, "", deviceOrderId, resolutionListener, networkChangeListener);
        resolutionPopup.selectResolutionByName(mediaConfig.getMode());
        /*请求订单详情*/
        DdyOrderHelper.getInstance().requestOrderDetail(mediaConfig.getSessionId(), mediaConfig.getUrl(), mediaConfig.getHost(), null, new DdyOrderContract.TCallback<DdyOrderInfo>() {
            @Override
            public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                orderInfo = ddyOrderInfo;
            }

            @Override
            public void onFail(DdyOrderErrorConstants type, String msg) {
                ToastUtils.showShort(String.format(getString(R.string.device_connect_failure_prompt), msg));
            }
        });
    }

    /**
     * Opens the popup only if it is not already open, anchored at the top-left corner of rootView.
     */
    private void showResolutionPopup() {
        if (resolutionPopup != null
                && !resolutionPopup.isShowing()) {
            resolutionPopup.showAtLocation(rootView, Gravity.LEFT | Gravity.TOP, 0, 0);
        }
    }

    private void startUploadManager() {
        // Hands the device order id and token from the intent to the upload screen, with the flag
        // set to true.
        UploadManagerActivity.startWithCloudDevice(this, true, deviceOrderId, deviceToken);
    }

    private void releaseMedia() {
        // Always uninitialises the current helper. startPlayback builds a new one afterwards
        // instead of reusing it.
        mediaHelper.uninit();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Each key button re-reads the order id from the saved user info on every press and sends its
     * own fixed key code through doKeyEvent.
     */
    public void keyEventBack(View v) {
        long orderId = getUserInfo().OrderId;
        mediaHelper.doKeyEvent(orderId, 4);
    }

    public void keyEventHome(View v) {
        long orderId = getUserInfo().OrderId;
        mediaHelper.doKeyEvent(orderId, 3);
    }

    public void keyEventMenu(View v) {
        long orderId = getUserInfo().OrderId;
        mediaHelper.doKeyEvent(orderId, 187);
    }

    /**
     * Unlike setBottomViewVisible, this changes only the bar and leaves the popup's virtual-key
     * state as it was.
     */
    public void toggleBottomView() {
        if (bottomView.getVisibility() == View.VISIBLE) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // A first press at t=0 sets the flag, shows a hint toast, opens the popup and schedules a
        // reset at t=2000. A press at t=1500 goes to the confirming branch, while a press at
        // t=2500 starts the cycle again.
        if (exitPending) {
            // A second back press within the 2000 ms window closes the screen if there is no exit
            // dialog, if it is already showing, or if checkAndShow() returns true; otherwise the
            // press is ignored.
            if (exitDialog == null || exitDialog.isShowing() || exitDialog.checkAndShow()) {
                finish();
            }
        } else {
            exitPending = true;
            ToastUtils.showShort(R.string.exit_devce_media);
            showResolutionPopup();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }

    }

    private void bindMenuClick() {
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResolutionPopup();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startPlayback(false);
    }

    private void startPlayback(boolean reconnect) {
        // Order matters: the new helper must be initialised on videoContainer before the pull rate
        // is set and playMedia is called. The reconnect flag only decides whether success shows
        // the mode toast.
        showLoading();
        this.mediaHelper = new DdyDeviceMediaHelper(this);
        initMediaSdk(this.mediaConfig.getUserInfo());
        mediaHelper.setPullStreamRate(this.mediaConfig.getRate(), "1000");
        mediaHelper.playMedia(
                this.mediaConfig.getSessionId(), this.mediaConfig.getUrl(), this.mediaConfig.getHost(), new DdyDeviceMediaContract.Callback() {
                    @Override
                    public void success(Object o) {
                        hideLoading();
                        if (reconnect) {
                            ToastUtils.showShort(String.format("已切换到%s", mediaConfig.getModeTag()));
                        }
                    }

                    @Override
                    public void failuer(final DdyDeviceErrorConstants constants, final String o) {
                        // Besides the toast, the error and the session id, url and host are
                        // appended as two lines to playDdyDeviceMedia.txt in the VIP package
                        // directory. The writes run on a new thread so file I/O stays off the
                        // callback's thread.
                        hideLoading();
                        SlLog.e("playMedia", "failuer --> " + constants + "," + o);
                        ToastUtils.showShort(String.format(getString(R.string.device_connect_failure_prompt), o + constants));
                        final String params = String.format("Param->orderId:%d ucid:%s token:%s", mediaConfig.getSessionId(), mediaConfig.getUrl(), mediaConfig.getHost());
                        new Thread() {
                            @Override
                            public void run() {
                                FileUtils2.writeFile(PathUtils.getVipPackageDir() + "/playDdyDeviceMedia.txt", "failuer --> " + constants + "," + o + " \n", true);
                                FileUtils2.writeFile(PathUtils.getVipPackageDir() + "/playDdyDeviceMedia.txt", params + " \n", true);
                            }
                        }.start();
                    }
                });
    }

    @Override
    public void onPause() {
        // The stream is released and the screen finishes, so leaving the foreground ends the
        // session rather than pausing it.
        super.onPause();
        releaseMedia();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SlLog.i(TAG, "onDestroy --> ");
        // Asks CloudApi to prepare the device-list request.
        CloudApi.getInstance().prepare("http://api.example/UserDevice/GetDeviceList");
        if (resolutionPopup != null) {
            // The popup is nulled after dismissal; the rate-change and ping callbacks null-check
            // it, so late posts do nothing.
            resolutionPopup.dismiss();
            resolutionPopup = null;
        }
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The order id is read from the saved user info at stop time and sent to subscribers in
        // the refresh event.
        EventBus.getDefault().post(new DDYEvent.RefreshCloudMobileDeviceEvent(getUserInfo().OrderId));// 退出前刷新列表
    }

    private void reconnectMedia(boolean reconnect) {
        // A full teardown and rebuild: the old helper is uninitialised and startPlayback creates,
        // initialises and plays a new one at the rate mediaConfig now holds.
        releaseMedia();
        startPlayback(reconnect);
    }

    public DdyUserInfo getUserInfo() {
        // Reads a JSON string saved under USER_INFO_PREF_KEY. An empty or missing value gives a
        // toast and null; otherwise Gson builds a new DdyUserInfo on each call.
        String userInfoString = SPUtils.getInstance().getString(USER_INFO_PREF_KEY);
        if (TextUtils.isEmpty(userInfoString)) {
            ToastUtils.showShort("设备订单信息异常");
            return null;
        }
        return new Gson().fromJson(userInfoString, DdyUserInfo.class);
    }

    public static final String USER_INFO_PREF_KEY = "save_user_info_string";
    public static final String DEVICE_TOKEN_PREF_KEY = "save_device_token_string";

    public void setBottomViewVisible(boolean show) {
        // Keeps the bottom bar and the popup's virtual-key indicator in the same state.
        if (show) {
            bottomView.setVisibility(View.VISIBLE);
            resolutionPopup.setVirtualKeyVisible(true);
        } else {
            bottomView.setVisibility(View.GONE);
            resolutionPopup.setVirtualKeyVisible(false);
        }
    }

    /**
     * A null item is ignored.
     */
    private void switchDevice(final CloudDeviceInfo deviceItem, int position) {
        // 切换设备
        if (deviceItem != null) {
            // The new device's order details are requested in parallel with the stream switch,
            // which does not wait for them. On success, apps are uninstalled from it using the
            // whitelist from RequestManager and a preset app is set; failure is ignored.
            DdyOrderHelper.getInstance().requestOrderDetail(deviceItem.getDdyunDeviceOrderId(), Constants.UCID, "",
                    "", new DdyOrderContract.TCallback<DdyOrderInfo>() {
                        @Override
                        public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                            List<String> whitelistedApps = RequestManager.getInstance().getWhitelistedPackages();
                            DdyDeviceCommandHelper.getInstance().uninstallApps(ddyOrderInfo, whitelistedApps, null);
                            DdyDeviceCommandHelper.getInstance().setPresetApp(ddyOrderInfo, Constants.UCID, null);

                        }

                        @Override
                        public void onFail(DdyOrderErrorConstants type, String msg) {

                        }
                    });
            mediaConfig.setDuration(deviceItem.getDdyunDeviceOrderId());
            resolutionPopup.selectDevice(position);
            showLoading();
            // The stream moves to the new device through changeMedia on the existing helper,
            // without release and re-init, keeping the current url and host. The toast names the
            // device number on both outcomes.
            mediaHelper.changeMedia(deviceItem.getDdyunDeviceOrderId(), mediaConfig.getUrl(), mediaConfig.getHost(), new DdyDeviceMediaContract.Callback() {
                @Override
                public void success(Object o) {
                    hideLoading();
                    ToastUtils.showShort(deviceItem.getDeviceNo() + "切换成功");
                    SlLog.i(TAG, deviceItem.getDdyunDeviceOrderId() + "切换成功");
                }

                @Override
                public void failuer(DdyDeviceErrorConstants constants, String o) {
                    hideLoading();
                    ToastUtils.showShort(deviceItem.getDeviceNo() + "切换失败:" + o);
                    SlLog.i(TAG, deviceItem.getDdyunDeviceOrderId() + "切换失败：" + o);
                }
            });
        }
    }

    private void initMediaSdk(DdyUserInfo userInfo) {
        // Binds the SDK to videoContainer with the user info, the intent token and an empty third
        // value. A false return only shows a toast; startPlayback still goes on to play.
        if (!mediaHelper.init(userInfo, deviceToken, "", new IHwySDKListener() {
            @Override
            public void autoRotateScreen(int rotation) {
                String msg = TAG + "autoRotateScreen()";
                msg += " rotate:" + rotation;
            }

            @Override
            public void upFps(String fps) {
                String msg = TAG + "upFps()";
                msg += " fps:" + fps;
            }

            @Override
            public void upPing(final String pingRtt) {
                String msg = TAG + "upPing()";
                msg += " pingRtt:" + pingRtt;
                // The popup's speed display is updated on the UI thread, and only while the popup
                // is open.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resolutionPopup != null && resolutionPopup.isShowing()) {
                            resolutionPopup.updateSpeed(pingRtt);
                        }
                    }
                });
                // Every ping value is forwarded to mediaConfig, whose rate logic reports changes
                // back through networkChangeListener.
                mediaConfig.onNetworkStats(pingRtt);
            }

            @Override
            public void upFrameTime(long l) {
            }

            @Override
            public void upClipboard(String out) {
                String msg = TAG + "upClipboard()";
                msg += " value:" + out;
            }

            @Override
            public void upTraffic(long recvTotal, long sendTotal) {
            }

            @Override
            public void actionCodeCallback(int code, String value) {
                String msg = TAG + "actionCodeCallback()";
                msg += " code:" + code;
                msg += " value:" + value;
                // Codes that ActionCode marks as error-exit actions show the failure prompt with
                // the value and close the screen. All other codes are ignored.
                if (ActionCode.isErrExitAction(code)) {
                    // 触发退出
                    ToastUtils.showShort(String.format(getString(R.string.device_connect_failure_prompt), value));
                    finish();
                }
            }

            @Override
            public void upNoticeSyncInfo(NoticeSyncInfo noticeSyncInfo) {
                String msg = TAG + "upNoticeSyncInfo()";
                msg += noticeSyncInfo.toString();
            }

        }, videoContainer, false)) {
            ToastUtils.showShort("初始化失败，详见logcat");
        }
    }
}
