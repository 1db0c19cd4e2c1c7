/*
 * Shows one cloud phone as a page of a pager: newInstance packs the device record, page index and
 * page count into arguments, and initViews binds them to a header, a status line and a screenshot
 * area. Work runs through a Handler with two message codes. One captures the screen through the
 * order and device-command SDKs. The other reloads the record from CloudApi and rebinds it. Taps,
 * EventBus events and the return from the renew page feed into these same paths. They share the
 * fields deviceInfo, orderInfo, canRefresh and lastScreenShotTime.
 */
package com.zalrezo.mobileanjian.vip.ddy.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalrezo.ddy.media.bean.DdyUserInfo;
import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandContract;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandHelper;
import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.DeviceMediaActivity;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMBaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMWeViewPayInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import cloud.zaltadex.ZaltaDexDialog;
import app.cloud.api.CloudApi;
import app.cloud.api.RequestManager;
import d.h.g.c.f.callback.ResultCallback;
import app.crypto.prefs.AppSpUtils;
import app.crypto.prefs.ClickFilter;
import com.zalrezo.mobileanjian.vip.ddy.util.CommonUtil;
import app.util2.ToastUtil;
import app.dialogs.AlertDialogs;
import app.util2.ImageLoader2;
import app.util2.ToastUtils2;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener itself, so the single onClick switch handles every tappable view
 * registered in initListeners and initData.
 */
public class CMCloudMobileDeviceFragment extends CMBaseFragment implements View.OnClickListener {

    public static final String TAG5 = CMCloudMobileDeviceFragment.class.getSimpleName();

    /**
     * Created in initViews; queued capture and refresh work goes through it, so onDestroy can drop
     * all pending messages with one removeCallbacksAndMessages call.
     */
    private DeviceHandler handler;

    /**
     * What codes read by DeviceHandler: MSG_SCREEN_SHOT runs getDeviceScreenShot, MSG_SERVER_DATA
     * runs getServerDataJudgeOperate.
     */
    public static final int MSG_SCREEN_SHOT = 1;
    public static final int MSG_SERVER_DATA = 2;

    private ImageView gradeIcon;
    private TextView gradeDescText;
    private TextView renewText;
    private TextView deviceNameText;
    private TextView remarkText;
    private TextView saveDaysText;
    private TextView statusText;
    private ImageView contentImage;
    private TextView refreshText;
    private TextView moreText;
    private RelativeLayout rebootResetContainer;
    private LinearLayout rebootingLayout;
    private LinearLayout resetLayout;
    private TextView indexText;
    private ImageView remarkEditIcon;

    /**
     * Current device record; bindDeviceInfo replaces it with fresh server data, and its status is
     * also overwritten from order detail and from the action dialog.
     */
    private CloudDeviceInfo deviceInfo;
    /**
     * Latest order detail from the order SDK; null until a capture cycle or openCustomDevice
     * fetches it, and only once it is set can openCustomDevice skip its own request.
     */
    private DdyOrderInfo orderInfo;
    /**
     * Page position and page count come unchanged from the arguments and are shown as
     * "index/total".
     */
    private int pageIndex;
    private int totalPageSize;
    /**
     * Gate for the manual refresh button: cleared when a server fetch starts, set again by each
     * fetch and capture callback, so repeated taps do not stack requests.
     */
    private boolean canRefresh = true;
    /**
     * Milliseconds of the last capture attempt or result, or -1 when there is none or after an
     * order-detail failure; passed to CommonUtil.getScreenShotDelay for the action dialog.
     */
    private long lastScreenShotTime = -1;

    @Override
    public int getLayoutId() {
        return R.layout.cm_fragment_cloud_mobile_device;
    }

    @Override
    public void initViews() {
        // Created before binding because bindDeviceInfo may queue a capture through it.
        handler = new DeviceHandler(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys must match the ones written by newInstance.
            deviceInfo = bundle.getParcelable("CloudDeviceInfo");
            pageIndex = bundle.getInt("currentPageIndex");
            totalPageSize = bundle.getInt("totalPageSize");
            SlLog.i(TAG5, "DeviceNo=" + deviceInfo.getDeviceNo());
            if (deviceInfo != null) {
                bindDeviceInfo(deviceInfo);
            }
        }
    }

    /**
     * Copies the record into the views and, if the status allows capture, queues a screenshot 2000
     * ms later. It uses the view fields found in initListeners, so that method must already have
     * run; it is called at startup and after each successful server fetch.
     */
    private void bindDeviceInfo(CloudDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;

        SlLog.i(TAG5, "setUIData --> ");
        ImageLoader2.loadImage(getActivity(), this.deviceInfo.getCardIcon(), gradeIcon);
        CommonUtil.setTextColor(gradeDescText, this.deviceInfo.getNameColor());
        gradeDescText.setText(deviceInfo.getCardName());
        // Device number followed by the order id in brackets, e.g. 1234(5678).
        String deviceName = this.deviceInfo.getDeviceNo() + "(" + this.deviceInfo.getDdyunDeviceOrderId() + ")";
        deviceNameText.setText(deviceName);
        remarkText.setText(this.deviceInfo.getRemark());
        saveDaysText.setText(this.deviceInfo.getExpirationTime());
        updateStatusText(this.deviceInfo.getStatus(), this.deviceInfo.getStatusRemark());
        indexText.setText(pageIndex + "/" + totalPageSize);

        updateStatusViews(this.deviceInfo.getStatus());

        // Statuses -1, 5, 7 and 12 block capture here, so no screenshot is queued for them.
        if (canGetDeviceScreenShot(this.deviceInfo.getStatus())) {
            scheduleScreenShot(2000);
        }
    }

    /**
     * Factory that stores the record and paging values as arguments; initViews reads them back
     * under the same keys.
     */
    public static CMCloudMobileDeviceFragment newInstance(CloudDeviceInfo deviceInfo, int pageIndex, int totalPageSize) {
        CMCloudMobileDeviceFragment fragment = new CMCloudMobileDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CloudDeviceInfo", deviceInfo);
        bundle.putInt("currentPageIndex", pageIndex);
        bundle.putInt("totalPageSize", totalPageSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListeners() {
        // 确保 EventBus.getDefault().register(this);
        // 与 EventBus.getDefault().unregister(this); 成对调用
        EventBus.getDefault().register(this);

        // The view fields assigned below are used by bindDeviceInfo and initData, so they must be
        // set before either runs.
        View rootView = getRootView();
        gradeIcon = rootView.findViewById(R.id.iv_grade);
        gradeDescText = rootView.findViewById(R.id.tv_grade_description);
        renewText = rootView.findViewById(R.id.tv_renew_upgrade);
        deviceNameText = rootView.findViewById(R.id.tv_device_name);
        remarkText = rootView.findViewById(R.id.tv_remark);
        saveDaysText = rootView.findViewById(R.id.tv_save_days);
        statusText = rootView.findViewById(R.id.tv_status);
        contentImage = rootView.findViewById(R.id.iv_content);
        refreshText = rootView.findViewById(R.id.tv_refresh);
        moreText = rootView.findViewById(R.id.tv_more);
        indexText = rootView.findViewById(R.id.tv_index);

        rebootResetContainer = rootView.findViewById(R.id.rl_rebooting_and_reset_container);
        rebootingLayout = rootView.findViewById(R.id.ll_device_rebooting);
        resetLayout = rootView.findViewById(R.id.ll_device_reset);
        remarkEditIcon = rootView.findViewById(R.id.iv_remark_edit);

        rootView.findViewById(R.id.tv_more).setOnClickListener(this);
        // Tapping the screenshot routes through onClick to openCustomDevice.
        rootView.findViewById(R.id.iv_content).setOnClickListener(this);
    }

    @Override
    public void initData() {
        renewText.setOnClickListener(this);
        refreshText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        remarkEditIcon.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        SlLog.i(TAG5, "loadData --> orderID=" + (deviceInfo != null ? deviceInfo.getDdyunDeviceOrderId() : -1));
        // scheduleScreenShot removes any pending capture first, so this call and the one from
        // bindDeviceInfo merge into a single message.
        scheduleScreenShot(2000);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickFilter treats as too fast are dropped before any branch runs.
        if (ClickFilter.getInstance().isFastClick()) {
            return;
        }
        // Every action but renew first passes checkNotExpired, which returns false on an expired
        // device and offers renewal instead.
        switch (v.getId()) {
            case R.id.tv_renew_upgrade:
                openRenewWebView(deviceInfo);
                break;
            case R.id.tv_refresh:
                if (checkNotExpired()) {
                    refreshDeviceStatus();
                }
                break;
            case R.id.tv_more:
                if (checkNotExpired()) {
                    showDeviceActionDialog();
                }
                break;
            case R.id.iv_content:
                if (checkNotExpired()) {
                    openCustomDevice(v);
                }
                break;
            case R.id.iv_remark_edit:
                if (checkNotExpired()) {
                    showEditRemarkDialog();
                }
                break;
        }
    }

    /**
     * Applies the remark only when the device id matches this page's device; pages for other
     * devices ignore it.
     */
    private void updateRemark(long deviceId, String remark) {
        if (this.deviceInfo != null && this.deviceInfo.getDeviceId() == deviceId) {
            this.deviceInfo.setRemark(remark);
            remarkText.setText(remark);
        }
    }

    /**
     * Maps a status code to an icon, a color and a text. -2, 5 and 7 use the maintenance look, 2
     * the running look and 4 the connecting look, each with the server's remark as text. Any other
     * code keeps the not-running icon and the fixed text "未运行".
     */
    private void updateStatusText(int status, String statusRemark) {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_no_run);
        switch (status) {
            case -2:
                drawable = getResources().getDrawable(R.drawable.ic_maintain);
                statusText.setTextColor(getResources().getColor(R.color.game_maintain_color));
                statusText.setText(statusRemark);
                break;
            case 2: // 运行
                drawable = getResources().getDrawable(R.drawable.ic_run);
                statusText.setTextColor(getResources().getColor(R.color.game_run_color));
                statusText.setText(statusRemark);
                break;
            case 4: // 连接中
                drawable = getResources().getDrawable(R.drawable.ic_link);
                statusText.setTextColor(getResources().getColor(R.color.game_link_color));
                statusText.setText(statusRemark);
                break;
            case 5: // 启动中
                drawable = getResources().getDrawable(R.drawable.ic_maintain);
                statusText.setTextColor(getResources().getColor(R.color.game_maintain_color));
                statusText.setText(statusRemark);
                break;
            case 7: // 重置中
                drawable = getResources().getDrawable(R.drawable.ic_maintain);
                statusText.setTextColor(getResources().getColor(R.color.game_maintain_color));
                statusText.setText(statusRemark);
                break;
            default:
                statusText.setText("未运行");
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's own
            // minimum size is used as its bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        statusText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Holds the fragment through a WeakReference and sends the two message codes to the capture
     * and server-refresh routines.
     */
    public class DeviceHandler extends Handler {
        private WeakReference<CMCloudMobileDeviceFragment> activityRef;

        public DeviceHandler(CMCloudMobileDeviceFragment fragment) {
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CMCloudMobileDeviceFragment fragment = activityRef.get();
            switch (msg.what) {
                case MSG_SCREEN_SHOT:
                    fragment.getDeviceScreenShot();
                    break;
                case MSG_SERVER_DATA:
                    fragment.getServerDataJudgeOperate();
                    break;
            }
        }
    }

    /**
     * Keeps at most one capture pending, and the delay restarts from the latest call. Example:
     * calls at t=0 and t=1500 with 2000 give one capture at t=3500.
     */
    private void scheduleScreenShot(int delayMillis) {
        SlLog.i(TAG5, "getDeviceScreenShotOperate --> orderID=" + (deviceInfo != null ? deviceInfo.getDdyunDeviceOrderId() : -1));
        if (handler.hasMessages(MSG_SCREEN_SHOT)) {
            handler.removeMessages(MSG_SCREEN_SHOT);
        }
        handler.sendEmptyMessageDelayed(MSG_SCREEN_SHOT, delayMillis);
    }

    private void getDeviceScreenShot() {
        SlLog.i(TAG5, "getDeviceScreenShot --> orderID=" + (deviceInfo != null ? deviceInfo.getDdyunDeviceOrderId() : -1));
        // A missing device or status -1 ends the cycle without any request.
        if ((deviceInfo != null ? deviceInfo.getStatus() : -1) == -1) {
            return;
        }
        // Stamped before the request, so the action dialog's delay counts from this attempt even
        // while the capture is still in flight.
        lastScreenShotTime = System.currentTimeMillis();
        // Order detail comes first because screencap needs the DdyOrderInfo. Its OrderStatus then
        // overwrites the record's status and the status views before the capture check.
        DdyOrderHelper.getInstance().requestOrderDetail(deviceInfo.getDdyunDeviceOrderId(), Constants.DDY_SDK_APP_KEY, "",
                "", new DdyOrderContract.TCallback<DdyOrderInfo>() {
            @Override
            public void onSuccess(DdyOrderInfo order) {
                orderInfo = order;
                deviceInfo.setStatus(orderInfo.OrderStatus);
                updateStatusViews(orderInfo.OrderStatus);
                if (canGetDeviceScreenShot(orderInfo.OrderStatus)) {
                    // Requests a 720x1080 capture; the image or the error arrives on the IView
                    // callbacks below.
                    DdyDeviceCommandHelper.getInstance().screencap(order, 720, 1080, new DdyDeviceCommandContract.ScreenCap.IView() {
                        @Override
                        public void updateScreenCap(long orderId, byte[] bytes) {
                            SlLog.i(TAG5, "updateScreenCap long s, byte[] bytes --> ");
                            // Both capture outcomes re-enable refresh and restamp the time.
                            // Success shows the bytes with rounded corners, and failure shows a
                            // fallback phone image.
                            canRefresh = true;
                            lastScreenShotTime = System.currentTimeMillis();
                            RequestOptions options = ImageLoader2.phoneRequestOptions();
                            options.transform(new RoundedCorners(50));
                            ImageLoader2.loadBytes(getActivity(), bytes, contentImage, options);
                        }

                        @Override
                        public void updateScreenCapFailure(long orderId, DdyDeviceErrorConstants error, String s) {
                            SlLog.i(TAG5, "updateScreenCapFailure --> s=" + s);
                            canRefresh = true;
                            lastScreenShotTime = System.currentTimeMillis();
                            ImageLoader2.loadResource(getActivity(), R.drawable.bg_phone_bad, contentImage);
                        }
                    });
                }
            }

            @Override
            public void onFail(DdyOrderErrorConstants error, String s) {
                canRefresh = true;
                // Nothing in this method queues the next capture; a later bindDeviceInfo or
                // loadData call starts another one.
                lastScreenShotTime = -1;
                ImageLoader2.loadResource(getActivity(), R.drawable.bg_phone_bad, contentImage);
            }
        });
    }

    /**
     * Handler entry for MSG_SERVER_DATA; it does nothing when there is no device.
     */
    private void getServerDataJudgeOperate() {
        SlLog.i(TAG5, "getServerDataJudgeOperate -->");
        if (deviceInfo != null) {
            fetchServerData(deviceInfo.getDeviceId());
        }
    }

    /**
     * Reloads this device's record for the stored user id. A non-null result is rebound, which
     * also redraws the status and may queue a capture. Both outcomes reopen the canRefresh gate,
     * and failure shows the server message.
     */
    private void fetchServerData(long deviceId) {
        SlLog.i(TAG5, "getServerData --> orderID=" + (deviceInfo != null ? deviceInfo.getDdyunDeviceOrderId() : -1));
        CloudApi.getInstance().getDeviceInfo(getActivity(), AppSpUtils.getInstance().getUserIdLong(), deviceId, true, new ResultCallback<CloudDeviceInfo>() {
            @Override
            public void onSuccess(CloudDeviceInfo data) {
                canRefresh = true;
                if (data != null) {
                    bindDeviceInfo(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                canRefresh = true;
                ToastUtils2.show(getContext(), msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // CMCloudMobileDeviceFragment 被销毁后，取消正在请求中的 GetDeviceInfo
        CloudApi.getInstance().prepare("http://api.example/UserDevice/GetDeviceInfo");
        // Drops queued capture and refresh messages so none run on a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves the user info first, then opens the remote screen only when the order status is 2. Any
     * other status shows a wait toast and refetches the order detail, so the next tap sees the new
     * status. Without cached detail it requests the detail first and applies the same rule.
     */
    public void openCustomDevice(View v) {
        SlLog.i(TAG5, "toCustomDevice --> ");
        saveUserInfoForDevice();
        if (orderInfo != null) {
            SlLog.i(TAG5, "toCustomDevice --> mDdyOrderInfo != null ");
            // 订单状态 2 时才可进入设备
            if (orderInfo.OrderStatus == 2) {
                openDeviceMedia(orderInfo);
            } else {
                ToastUtils2.show(getContext(), "设备连接中，请稍后再试");
                refreshOrderDetail();
            }
        } else {
            DdyOrderHelper.getInstance().requestOrderDetail(deviceInfo.getDdyunDeviceOrderId(), Constants.DDY_SDK_APP_KEY, "",
                    "", new DdyOrderContract.TCallback<DdyOrderInfo>() {
                @Override
                public void onSuccess(DdyOrderInfo info) {
                    orderInfo = info;
                    if (orderInfo.OrderStatus == 2) {
                        openDeviceMedia(orderInfo);
                    } else {
                        ToastUtils2.show(getContext(), "设备连接中，请稍后再试");
                        refreshOrderDetail();
                    }
                }

                @Override
                public void onFail(DdyOrderErrorConstants error, String s) {
                    // The SDK's message is placed into the connect-failure string resource.
                    ToastUtils.showShort(String.format(getString(R.string.device_connect_failure_prompt), s));
                }
            });
        }
    }

    /**
     * Before launching, sends two device commands with null callbacks: uninstallApps with the list
     * from getWhitelistedPackages, and setPresetApp with Constants.UCID. The activity starts
     * without waiting for their results.
     */
    private void openDeviceMedia(DdyOrderInfo orderInfo) {
        List<String> packageList = RequestManager.getInstance().getWhitelistedPackages();
        DdyDeviceCommandHelper.getInstance().uninstallApps(orderInfo, packageList, null);
        DdyDeviceCommandHelper.getInstance().setPresetApp(orderInfo, Constants.UCID, null);
        DeviceMediaActivity.launch(getActivity(), deviceInfo.getDdyunDeviceOrderId(), deviceInfo.getDeviceToken());
    }

    /**
     * Stores a JSON DdyUserInfo with the UCID and this order id in shared preferences, and clears
     * the saved device token string.
     */
    private void saveUserInfoForDevice() {
        long orderID = deviceInfo.getDdyunDeviceOrderId();
        String ucid = Constants.UCID;
        DdyUserInfo info = new DdyUserInfo();
        info.UCID = ucid;
        // The long goes through a String only to become a Long; the value is unchanged.
        info.OrderId = Long.valueOf(String.valueOf(orderID));
        SPUtils.getInstance().put("save_user_info_string", GsonUtils.toJson(info));
        SPUtils.getInstance().put("save_device_token_string", "");
    }

    /**
     * Updates only the cached orderInfo; the views and the record's status are left as they are.
     */
    private void refreshOrderDetail() {
        DdyOrderHelper.getInstance().requestOrderDetail(deviceInfo.getDdyunDeviceOrderId(), Constants.DDY_SDK_APP_KEY, "",
                "", new DdyOrderContract.TCallback<DdyOrderInfo>() {
            @Override
            public void onSuccess(DdyOrderInfo order) {
                orderInfo = order;
            }

            @Override
            public void onFail(DdyOrderErrorConstants error, String s) {
                ToastUtils2.show(getContext(), "获取订单详情出错，请重试");
            }
        });
    }

    /**
     * Returns true only when the remaining expiry seconds are above zero. At zero or below it
     * shows a confirm dialog that opens the renew page, and returns false. A null device returns
     * false with no dialog.
     */
    private boolean checkNotExpired() {
        if (deviceInfo != null) {
            if (deviceInfo.getExpireTimeSecond() > 0) {
                return true;
            } else {
                AlertDialogs.showConfirmDialog(getActivity(), getString(R.string.tip), getString(R.string.device_out_of_date), getString(R.string.renew),
                        confirmed -> {
                            openRenewWebView(deviceInfo);
                        });
            }
        }
        return false;
    }

    /**
     * Status 5 or 7 only shows a starting or resetting toast. Otherwise a fetch starts only when
     * canRefresh is set, and it clears the flag until the fetch callback restores it.
     */
    private void refreshDeviceStatus() {
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getStatus() == 5) {
            ToastUtils2.show(getActivity(), "设备启动中...");
        } else if (deviceInfo.getStatus() == 7) {
            ToastUtils2.show(getActivity(), "设备重置中...");
        } else {
            if (canRefresh) {
                canRefresh = false;
                fetchServerData(deviceInfo.getDeviceId());
            }
        }
    }

    /**
     * 备注编辑弹窗
     */
    private void showEditRemarkDialog() {
        if (deviceInfo == null) {
            return;
        }
        AlertDialogs.showRemarkDialog(getActivity(), getString(R.string.index_phone_btm_more_edit_name),
                deviceInfo.getRemark(), (confirmed, bundle) -> {
                    if (confirmed) {
                        // The dialog returns the new text under the bundle key "remark"; it is
                        // saved only on confirm.
                        saveDeviceRemark(deviceInfo.getDeviceId(), bundle.getString("remark"));
                    }
                });
    }

    /**
     * On success updates the local record and label, then posts CMDeviceRemarkEvent with the id
     * and text for other subscribers. On failure it shows only the server message, and the label
     * keeps the old remark.
     */
    private void saveDeviceRemark(long deviceId, String remark) {
        CloudApi.getInstance().saveDeviceRemark(getActivity(), AppSpUtils.getInstance().getUserIdLong(), deviceId, remark,
                false, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils2.show(getActivity(), getString(R.string.edit_device_remark_success));
                deviceInfo.setRemark(remark);
                remarkText.setText(remark);
                EventBus.getDefault().post(new DDYEvent.CMDeviceRemarkEvent(deviceId, remark));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils2.show(getActivity(), msg);
            }
        });
    }

    private void showDeviceActionDialog() {
        // The dialog's first capture waits out what is left of 2000 ms since the last capture here.
        ZaltaDexDialog dialog = new ZaltaDexDialog(getActivity(), deviceInfo, CommonUtil.getScreenShotDelay(lastScreenShotTime, 2000));
        // Action 1 opens renewal for the reported record. Any other action copies the reported
        // status into deviceInfo without redrawing the status views.
        dialog.setStatusListener(new ZaltaDexDialog.StatusListener() {
            @Override
            public void onStatusChanged(int action, CloudDeviceInfo info) {
                if (action == 1) {
                    openRenewWebView(info);
                } else {
                    deviceInfo.setStatus(info.getStatus());
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the shared request fields, adds the user id and device id, appends them as query
     * parameters to the renew URL, and opens it in WebViewActivity with request code 1000, which
     * onActivityResult checks. An exception while building is printed, and no page opens.
     */
    private void openRenewWebView(CloudDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        try {
            CMBaseRequestValueInfo requestValueInfo = RequestManager.getInstance().buildCmRequestInfo(getContext());
            requestValueInfo.UserId = AppSpUtils.getInstance().getUserIdLong();
            CMWeViewPayInfo payInfo = new CMWeViewPayInfo(requestValueInfo);
            payInfo.DeviceId = deviceInfo.getDeviceId();
            String url = RequestManager.getInstance().appendParamsToUrl("http://order.example/CloudServicePack/RenewList", payInfo);
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("web_view_url", url);
            intent.putExtra("web_view_title", getString(R.string.renew_upgrade));
            startActivityForResult(intent, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These lifecycle overrides only log and pass through to the superclass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SlLog.i(TAG5, "setUserVisibleHint --> isVisibleToUser=" + isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SlLog.i(TAG5, "onCreate --> ");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SlLog.i(TAG5, "onCreateView --> ");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SlLog.i(TAG5, "onActivityCreated --> ");
    }

    @Override
    public void onResume() {
        super.onResume();
        SlLog.i(TAG5, "onResume --> ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SlLog.i(TAG5, "onHiddenChanged --> hidden=" + hidden);
    }

    /**
     * Returning from the renew page (request 1000) clears the inherited dataLoaded flag and queues
     * a server refresh, so new expiry and card data appear. The result code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            SlLog.i(TAG5, "onActivityResult --> ");
            dataLoaded = false;
            handler.sendEmptyMessage(MSG_SERVER_DATA);
        }
    }

    /**
     * Blocks capture for -1, 5, 7 and 12; every other code, including -2 and unknown ones, allows
     * it.
     */
    private boolean canGetDeviceScreenShot(int status) {
        boolean canGet = true;
        switch (status) {
            case -1:
            case 5: //启动中
            case 7: // 重置中
            case 12:
                canGet = false;
                break;
        }
        SlLog.i(TAG5, "canGetDeviceScreenShot --> status=" + status + ", result=" + canGet);
        return canGet;
    }

    /**
     * For 5 and 7, hides the screenshot with INVISIBLE, which keeps its space, and shows the
     * shared container with either the rebooting or the reset layout. Any other status shows the
     * screenshot and hides all three.
     */
    private void updateStatusViews(int status) {
        SlLog.i(TAG5, "displayDifferentStatusContent --> ");
        if (status == 5 || status == 7) { //设备重启、重置
            contentImage.setVisibility(View.INVISIBLE);
            rebootResetContainer.setVisibility(View.VISIBLE);
            if (status == 5) {
                rebootingLayout.setVisibility(View.VISIBLE);
                resetLayout.setVisibility(View.GONE);
            } else if (status == 7) {
                rebootingLayout.setVisibility(View.GONE);
                resetLayout.setVisibility(View.VISIBLE);
            }
        } else {
            contentImage.setVisibility(View.VISIBLE);
            rebootResetContainer.setVisibility(View.GONE);
            rebootingLayout.setVisibility(View.GONE);
            resetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initListeners, so events stop arriving once the views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRefreshCloudMobileDeviceEvent(DDYEvent.RefreshCloudMobileDeviceEvent event) {
        // Ignores events for other orders and posts nothing while a refresh is already queued, so
        // a burst of events leads to a single fetch.
        if (deviceInfo != null && event.getOrderId() == deviceInfo.getDdyunDeviceOrderId() && !handler.hasMessages(MSG_SERVER_DATA)) {
            handler.sendEmptyMessage(MSG_SERVER_DATA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCMDeviceRemarkInnerEvent(DDYEvent.CMDeviceRemarkInnerEvent innerEvent) {
        // Remark changes made elsewhere reach the label only when the device id matches.
        updateRemark(innerEvent.deviceId, innerEvent.remark);
    }
}
