/*
 * Shows one cloud phone in a full-width dialog: its grade, number with order id, status, expiry
 * and remark, above a six-tile menu whose click position picks the action. Device data either
 * comes in through a constructor or is fetched by id in setupMenu, and both routes end in
 * bindDeviceInfo, which also starts screenshot polling when the status counts as online. Polling
 * runs through MenuHandler: a delayed MSG_SCREENSHOT calls fetchScreenShot, which refreshes the
 * order detail and requests a capture, and only failed requests post the next message. Confirm,
 * reboot and reset update the shared deviceInfo and reach the caller through StatusListener.
 * Stopping or detaching clears pending messages and posts a refresh event for the order.
 */
package cloud.zaltadex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.ddy.media.bean.DdyUserInfo;
import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandContract;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandHelper;
import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.ddy.activity.CMExtendServiceActivity;
import com.zalrezo.mobileanjian.vip.ddy.activity.DeviceMediaActivity;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMZaltaDexDialogAdapter;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceMenu;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import d.h.g.c.f.callback.ResultCallback;
import app.cloud.api.CloudApi;
import app.cloud.api.RequestManager;
import app.crypto.prefs.AppSpUtils;
import app.util2.ScreenUtils;
import com.zalrezo.mobileanjian.vip.ddy.util.CommonUtil;
import app.util2.ToastUtil;
import app.dialogs.AlertDialogs;
import app.dialogs.RotateTransformation;
import app.util2.ImageLoader2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多弹窗
 */
public class ZaltaDexDialog extends BaseDialog {

    public static final String TAG = ZaltaDexDialog.class.getSimpleName();

    /**
     * Sent to StatusListener by confirmAndDismiss (menu position 2); RESULT_REBOOT comes from
     * RebootCallback and RESULT_RESET from the reset success callback.
     */
    public static final int RESULT_ENTER = 1;
    /**
     * 重启状态
     */
    public static final int RESULT_REBOOT = 2;
    /**
     * 重置状态
     */
    public static final int RESULT_RESET = 3;
    /**
     * 获取云手机截屏
     */
    public static final int MSG_SCREENSHOT = 1;
    /**
     * 刷新截图间隔时间(毫秒)
     */
    public static final int SCREENSHOT_DELAY_MS = 2000;

    /**
     * 云机设备的id，-1 表示未设置
     */
    public long deviceId = -1;
    public RecyclerView menuList;
    public List<CMDeviceMenu> menuItems;
    /**
     * Created in setupMenu during onCreate; onStop and onDetachedFromWindow empty its queue, which
     * ends screenshot polling.
     */
    public MenuHandler handler;
    /**
     * 获取截图刷新时间(毫秒)
     */
    public int screenShotDelay = -1;
    /**
     * Last order detail fetched; openCloudDevice reuses it to skip a request, and each successful
     * poll in fetchScreenShot overwrites it.
     */
    public DdyOrderInfo orderInfo;
    /**
     * Context given to a constructor, used for toasts, string lookups, the remark dialog and
     * launching DeviceMediaActivity.
     */
    public Context dialogContext;
    public ImageView closeButton;
    public ImageView gradeIcon;
    public TextView gradeDescription;
    public TextView deviceName;
    public TextView statusText;
    public ImageView contentImage;
    public LinearLayout waitContainer;
    public TextView saveDaysText;
    public TextView remarkText;
    public CMZaltaDexDialogAdapter menuAdapter;
    /**
     * Mutable record shared with callers: bindDeviceInfo replaces it, the reboot, reset and rename
     * callbacks change its status or remark in place, and the same object is handed to
     * StatusListener. It stays null until a fetch binds it when the dialog is built from an id.
     */
    public CloudDeviceInfo deviceInfo;
    /**
     * Optional; every call site checks it for null first.
     */
    public StatusListener statusListener;


    /**
     * A delay of -1 makes scheduleScreenShotNow fall back to SCREENSHOT_DELAY_MS.
     */
    public ZaltaDexDialog(Context context, CloudDeviceInfo deviceInfo) {
        this(context, deviceInfo, -1);
    }


    /**
     * ms is the first polling delay; a failed poll later overwrites it with SCREENSHOT_DELAY_MS.
     * Example: with ms 500 the first poll after binding waits 500 ms, and retries after a failure
     * wait 2000 ms.
     */
    public ZaltaDexDialog(Context context, CloudDeviceInfo deviceInfo, int ms) {
        super(context, R.style.bottom_dialog_animation);
        this.screenShotDelay = ms;
        this.deviceInfo = deviceInfo;
        dialogContext = context;
    }


    /**
     * Leaves deviceInfo null; setupMenu loads it by id unless deviceId is -1, in which case
     * nothing is bound and the menu actions that need a device return early.
     */
    public ZaltaDexDialog(Context context, long deviceId) {
        super(context, R.style.bottom_dialog_animation);
        dialogContext = context;
        this.deviceId = deviceId;
    }


    /**
     * The order is required: bindViews must find the views before setupMenu builds the adapter and
     * may bind device data into them, and bindListeners needs the adapter that setupMenu creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_dialog_device_more);
        bindViews();
        setupMenu();
        bindListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SlLog.i(TAG, "onDetachedFromWindow --> ");
        CloudApi.getInstance().prepare("http://api.example/UserDevice/SaveDeviceRemark");
        // Removing every queued message keeps a pending MSG_SCREENSHOT from firing after the
        // window is gone.
        handler.removeCallbacksAndMessages(null);
        if (deviceInfo != null) {
            // Asks EventBus subscribers to refresh this order by its id, so changes made in the
            // dialog can be picked up elsewhere.
            EventBus.getDefault().post(new DDYEvent.RefreshCloudMobileDeviceEvent(deviceInfo.getDdyunDeviceOrderId()));
        }
    }


    /**
     * Does the same cleanup as onDetachedFromWindow; whichever runs first empties the queue, and
     * each one posts its own refresh event.
     */
    @Override
    public void onStop() {
        SlLog.i(TAG, "onStop --> ");
        super.onStop();
        CloudApi.getInstance().prepare("http://api.example/UserDevice/SaveDeviceRemark");
        handler.removeCallbacksAndMessages(null);
        if (deviceInfo != null) {
            EventBus.getDefault().post(new DDYEvent.RefreshCloudMobileDeviceEvent(deviceInfo.getDdyunDeviceOrderId()));
        }
    }

    private void bindListeners() {
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of menuItems in setupMenu: 0 enter, 1 edit name, 2
                // pay and upgrade, 3 restart, 4 reset, 5 extend.
                switch (position) {
                    case 0:
                        openCloudDevice();
                        // The dialog closes at once, while openCloudDevice may still be waiting on
                        // an order-detail request whose callback runs after the close.
                        dismiss();
                        break;
                    case 1:
                        editRemark();
                        break;
                    case 2:
                        confirmAndDismiss();
                        break;
                    case 3:
                        // The token is read only when deviceInfo exists; with no device
                        // confirmRestart returns on the null check before the token matters.
                        confirmRestart(deviceInfo, Constants.UCID, deviceInfo != null ? deviceInfo.getDeviceToken() : null);
                        break;
                    case 4:
                        confirmReset(deviceInfo, Constants.UCID, deviceInfo != null ? deviceInfo.getDeviceToken() : null);
                        break;
                    case 5:
                        CMExtendServiceActivity.start(getContext());
                        break;
                }
            }
        });
        closeButton.setOnClickListener((v) -> {
            dismiss();
        });
    }


    private void bindViews() {
        // findViewById returns null for an id missing from cm_dialog_device_more, so each id here
        // must exist in that layout for the later calls on these fields to work.
        menuList = (RecyclerView) findViewById(R.id.rv_menu_list);
        closeButton = (ImageView) findViewById(com.gan.lib.banner.R.id.iv_close);
        gradeIcon = (ImageView) findViewById(R.id.iv_grade);
        gradeDescription = (TextView) findViewById(R.id.tv_grade_description);
        deviceName = (TextView) findViewById(R.id.tv_device_name);
        statusText = (TextView) findViewById(cj.mobile.R.id.tv_status);
        contentImage = (ImageView) findViewById(R.id.iv_content);
        waitContainer = (LinearLayout) findViewById(R.id.ll_wait_container);
        saveDaysText = (TextView) findViewById(R.id.tv_save_days);
        remarkText = (TextView) findViewById(R.id.tv_device_remark);

    }


    /**
     * 设置 Menu
     */
    private void setupMenu() {
        // The handler is created first so that scheduling triggered by bindDeviceInfo at the end
        // of this method has a queue to post to.
        handler = new MenuHandler(this);

        // 弹窗的宽度铺满全屏
        Point point = ScreenUtils.getScreenSize(getContext());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the full screen width in pixels and height wraps the content; a 1080-pixel-wide
        // screen gives params.width 1080.
        params.width = point.x;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        // Order matters: bindListeners maps click positions 0 to 5 to actions by index, so
        // reordering these entries changes which action each tile runs.
        menuItems = new ArrayList<>();
        // 进入
        menuItems.add(new CMDeviceMenu(getContext().getResources().getString(R.string.btn_enter),
                R.drawable.ic_enter_index_add_devices));
        // 编辑名称
        menuItems.add(new CMDeviceMenu(getContext().getResources().getString(R.string.index_phone_btm_more_edit_name),
                R.drawable.ic_edit_index_add_devices));
        // 支付并升级
        menuItems.add(new CMDeviceMenu(getContext().getResources().getString(R.string.btn_pay_and_update),
                R.drawable.ic_pay_index_add_devices));
        // 重启手机
        menuItems.add(new CMDeviceMenu(getContext().getResources().getString(R.string.index_phone_btm_more_restart_phone),
                R.drawable.ic_restart_index_add_devices));
        // 重置手机
        menuItems.add(new CMDeviceMenu(getContext().getResources().getString(R.string.index_devices_restore_setting),
                R.drawable.ic_restore_index_add_devices));
        // 订单延期
        menuItems.add(new CMDeviceMenu(getContext().getResources().getString(R.string.nav_manage_extend),
                R.drawable.ic_extend_index_add_devices));
        menuAdapter = new CMZaltaDexDialogAdapter(menuItems);
        // 4 个 一行
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
        // Six items in a four-column vertical grid lay out as two rows, four tiles then two.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        menuList.setLayoutManager(mLayoutManager);
        menuList.setAdapter(menuAdapter);
        // Constructor data is bound at once; otherwise a fetch by id binds it when the response
        // arrives, and with neither the header stays unfilled.
        if (deviceInfo != null) {
            // 展示设备信息
            bindDeviceInfo(deviceInfo);
        } else {
            // 查询设备信息
            if (deviceId != -1) {
                loadDeviceInfo(deviceId);
            }
        }

    }


    /**
     * Holds the dialog weakly so queued screenshot messages do not keep it reachable. Built with
     * no Looper argument, it runs on the looper of the thread that calls setupMenu, and it ignores
     * every what value except MSG_SCREENSHOT.
     */
    public class MenuHandler extends Handler {
        public WeakReference<ZaltaDexDialog> moreDialogWeakReference;

        public MenuHandler(ZaltaDexDialog zaltaDexDialog) {
            moreDialogWeakReference = new WeakReference<>(zaltaDexDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ZaltaDexDialog dialog = moreDialogWeakReference.get();
            switch (msg.what) {
                case MSG_SCREENSHOT:
                    dialog.fetchScreenShot();
                    break;
            }
        }

    }


    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // Refreshes orderInfo only and does not enter the device, so after the still-connecting
        // toast the user must tap enter again; a failure only shows a toast.
        DdyOrderHelper.getInstance().requestOrderDetail(deviceInfo.getDdyunDeviceOrderId(), Constants.DDY_SDK_APP_KEY, "", "", new DdyOrderContract.TCallback<DdyOrderInfo>() {
            @Override
            public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                orderInfo = ddyOrderInfo;
            }

            @Override
            public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String s) {
                ToastUtil.showToast(getContext(), "获取订单详情出错，请重试");
            }
        });
    }


    /**
     * 设置云手机名称。
     */
    private void editRemark() {
        // Nothing happens until device data is bound.
        if (deviceInfo == null) {
            return;
        }
        String title = dialogContext.getString(R.string.index_phone_btm_more_edit_name);
        String defaultRemark = deviceInfo.getRemark();
        // Only a positive answer saves; the new name is read from the result under the key remark.
        AlertDialogs.showRemarkDialog(dialogContext, title, defaultRemark, (isPositive, result) -> {
            if (!isPositive) {
                return;
            }
            String name = result.getString("remark");
            // Uses the record's own device id, not the deviceId field, which is -1 when the dialog
            // was built from a record.
            saveRemark(deviceInfo.getDeviceId(), name);
        });

    }


    /**
     * 连接设备
     */
    private void openCloudDevice() {
        if (deviceInfo == null) {
            return;
        }
        // User info is stored before the order status is checked, so it is written even when entry
        // is refused.
        saveUserInfo();
        if (orderInfo != null) {
            SlLog.i(TAG, "toCloudDevice --> mDdyOrderInfo != null ");
            // OrderStatus 2 is the only value that enters the device; any other shows a wait toast
            // and refetches the detail for the next tap.
            if (orderInfo.OrderStatus != 2) {
                ToastUtil.showToast(getContext(), "设备连接中，请稍后再试");
                loadOrderDetail();
            } else {
                enterCloudDevice(orderInfo);
            }
        } else {
            // With no cached order, fetches it first, caches it, and applies the same status-2
            // check in the callback.
            DdyOrderHelper.getInstance().requestOrderDetail(deviceInfo.getDdyunDeviceOrderId(), Constants.DDY_SDK_APP_KEY, "", "", new DdyOrderContract.TCallback<DdyOrderInfo>() {
                @Override
                public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                    orderInfo = ddyOrderInfo;
                    if (orderInfo.OrderStatus != 2) {
                        ToastUtil.showToast(getContext(), "设备连接中，请稍后再试");
                        loadOrderDetail();
                    } else {
                        enterCloudDevice(orderInfo);
                    }

                }

                @Override
                public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String s) {

                    // The SDK's error text is the format argument for
                    // device_connect_failure_prompt.
                    ToastUtils.showShort(String.format(getContext().getString(R.string.device_connect_failure_prompt), s));
                }
            });
        }
    }


    /**
     * Reports RESULT_ENTER with the current record and closes; what follows is up to the listener.
     * With no device it neither reports nor closes.
     */
    private void confirmAndDismiss() {
        if (deviceInfo == null) {
            return;
        }
        if (statusListener != null) {
            statusListener.onStatusChanged(RESULT_ENTER, deviceInfo);
        }
        dismiss();
    }


    /**
     * Stores the order id and UCID as JSON under save_user_info_string in the default SPUtils
     * preferences, and writes the device token key beside it.
     */
    private void saveUserInfo() {
        long ddyunDeviceOrderId = deviceInfo.getDdyunDeviceOrderId();
        String ucid = Constants.UCID;
        String deviceToken = "";
        DdyUserInfo ddyUserInfo = new DdyUserInfo();
        ddyUserInfo.UCID = ucid;
        // The long id goes through a String and back into a Long with its value unchanged; 12345
        // stays 12345.
        ddyUserInfo.OrderId = Long.valueOf(String.valueOf(ddyunDeviceOrderId));

        SPUtils.getInstance().put("save_user_info_string", GsonUtils.toJson(ddyUserInfo));
        SPUtils.getInstance().put("save_device_token_string", deviceToken);
    }


    private void loadDeviceInfo(long deviceId) {
        CloudApi.getInstance().getDeviceInfo(dialogContext, AppSpUtils.getInstance().getUserIdLong(), deviceId, false, new ResultCallback<CloudDeviceInfo>() {
            @Override
            public void onSuccess(CloudDeviceInfo device) {
                // A null response leaves the dialog unbound without any message; a failure toasts
                // the server's description.
                if (device == null) {
                    return;
                }
                bindDeviceInfo(device);
            }

            @Override
            public void onFail(int code, String des) {
                ToastUtil.showToast(getContext(), des);
            }
        });

    }


    /**
     * 显示设备信息
     */
    private void bindDeviceInfo(CloudDeviceInfo device) {
        SlLog.i(TAG, "setUIData --> ");
        // Replaces the shared record, so later menu actions and polling use this object.
        this.deviceInfo = device;
        ImageLoader2.loadImage(getContext(), device.getCardIcon(), gradeIcon);
        CommonUtil.setTextColor(gradeDescription, device.getNameColor());
        gradeDescription.setText(device.getCardName());
        StringBuilder builder = new StringBuilder();
        // The header reads device number, then the order id in parentheses; number N and order 345
        // give N(345).
        builder.append(device.getDeviceNo());
        builder.append("(");
        builder.append(device.getDdyunDeviceOrderId());
        builder.append(")");
        deviceName.setText(builder.toString());
        // 更新设备状态
        updateStatusView(device.getStatus(), device.getStatusRemark());
        saveDaysText.setText(device.getExpirationTime());
        // 更新Remark
        remarkText.setText(TextUtils.isEmpty(device.getRemark()) ? "" : device.getRemark());
        // 根据设备状态决定是否定时获取截屏
        displayStatusContent(this.deviceInfo.getStatus());
        // Offline statuses (-1, 5, 7, 12) keep their placeholder image and start no polling; any
        // other schedules the first poll after screenShotDelay, or SCREENSHOT_DELAY_MS when that
        // is -1.
        if (this.isOnlineStatus(this.deviceInfo.getStatus())) {
            // 启动定时获取截屏
            scheduleScreenShotNow();
        }

    }


    /**
     * Every status except -1, 5, 7 and 12 counts as online, so unknown values poll too. Status 2
     * returns true; status 7 returns false.
     */
    private boolean isOnlineStatus(int deviceStatus) {
        return deviceStatus != -1
                && deviceStatus != 5
                && deviceStatus != 7
                && deviceStatus != 12;
    }


    private void displayStatusContent(int status) {
        SlLog.i(TAG, "displayDifferentStatusContent --> status=" + status);
        // 5 and 7 share one placeholder, -1 and 12 another, and every other status shows the
        // loading image, which a delivered screenshot later replaces.
        switch (status) {
            case 5:
            case 7:
                ImageLoader2.loadResource(getContext(), R.drawable.ic_no_app_lock_index_device_bg, contentImage);
                break;
            case -1:
            case 12:
                ImageLoader2.loadResource(getContext(), R.drawable.ic_no_normal_index_device_bg, contentImage);
                break;
            default:
                ImageLoader2.loadResource(getContext(), R.drawable.ic_loading_index_device_bg, contentImage);
                break;
        }
    }


    /**
     * 确认后恢复出厂设置
     */
    private void confirmReset(CloudDeviceInfo device, String ucid, String deviceToken) {
        if (device == null) {
            return;
        }
        // Statuses 5 and 7 are refused with a toast and no dialog; the same pair blocks
        // confirmRestart.
        if (device.getStatus() == 5
                || device.getStatus() == 7) {
            ToastUtil.showToast(dialogContext, "设备重置中...");
            return;
        }
        AlertDialogs.showCommonDialogByResId(getContext(), R.string.tip, R.string.pop_reset_tip, new AlertDialogs.ResultCallback() {
            @Override
            public void onResult(boolean isPositive) {
                if (isPositive) {
                    // The request targets the device argument while the success callback updates
                    // the deviceInfo field; bindListeners passes that field, so both are the same
                    // object.
                    DdyOrderHelper.getInstance().requestOrderReset(device.getDdyunDeviceOrderId(), ucid, deviceToken, null, new DdyOrderContract.Callback() {

                        @Override
                        public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String s) {
                            // Failure also closes the dialog, and the status listener is not told.
                            ToastUtil.showToast(dialogContext, "恢复出厂设置失败！");
                            dismiss();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            ToastUtil.showToast(dialogContext, "恢复出厂设置成功！");
                            // 更新本地设备状态
                            deviceInfo.setStatus(7);
                            if (statusListener != null) {
                                statusListener.onStatusChanged(RESULT_RESET, deviceInfo);
                            }
                            dismiss();
                        }

                    });
                }
            }
        });
    }


    /**
     * 确认后重启设备
     */
    private void confirmRestart(CloudDeviceInfo deviceInfo, String ucid, String deviceToken) {
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getStatus() == 5
                || deviceInfo.getStatus() == 7) {
            ToastUtil.showToast(dialogContext, "设备启动中...");
            return;
        }
        // On confirmation the reboot runs, and RebootCallback handles its answer and closes this
        // dialog.
        AlertDialogs.showCommonDialogByResId(getContext(), R.string.tip, R.string.pop_restart_tip, (b) -> {
            if (b) {
                // this is the dialog here, since the lambda captures the enclosing instance.
                DdyOrderHelper.getInstance().requestOrderReboot(deviceInfo.getDdyunDeviceOrderId(), ucid, deviceToken, null, new RebootCallback(this));
            }
        });

    }

    /**
     * 更新状态文字
     */
    private void updateStatusView(int status, String statusDescription) {
        Resources resources = getContext().getResources();
        // Starts from the not-running icon, which statuses 2, -2, 5, 7 and 4 replace.
        Drawable topDrawable = resources.getDrawable(R.drawable.ic_no_run);
        switch (status) {
            case 2:
                topDrawable = getContext().getResources().getDrawable(R.drawable.ic_run);
                statusText.setTextColor(resources.getColor(R.color.game_run_color));
                break;
            case -2:
            case 5:
            case 7:
                topDrawable = resources.getDrawable(R.drawable.ic_maintain);
                statusText.setTextColor(resources.getColor(R.color.game_maintain_color));
                break;
            case 4:
                topDrawable = resources.getDrawable(R.drawable.ic_link);
                statusText.setTextColor(resources.getColor(R.color.game_link_color));
                break;
            default:
                // Any other status discards the given description and shows the fixed not-running
                // text, with the default icon and whatever text color the view already had.
                statusDescription = "未运行";
        }

        if (topDrawable != null) {
            // setCompoundDrawables draws with the bounds as set, so they must be set first; the
            // icon sits at its minimum size to the left of the text.
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        }
        statusText.setText(statusDescription);
        statusText.setCompoundDrawables(topDrawable, null, null, null);
    }


    /**
     * Only failures re-arm the timer. A delivered capture, an offline order status, a missing
     * device or a closed dialog schedules nothing further, so polling stops there.
     */
    private void fetchScreenShot() {
        SlLog.i(TAG, "getDeviceScreenShot --> ");
        // With no device info the status is taken as -1, and the method returns without
        // rescheduling. So does a fetch that a request answering after the dialog closed re-armed.
        int status = deviceInfo != null ? deviceInfo.getStatus() : -1;
        if (status == -1 || !isShowing()) {
            return;
        }
        // Each poll refetches the order detail with the device token, so orderInfo and the
        // placeholder follow the live order status, not the status seen at bind time.
        DdyOrderHelper.getInstance().requestOrderDetail(deviceInfo.getDdyunDeviceOrderId(), Constants.UCID, deviceInfo.getDeviceToken(), null, new DdyOrderContract.TCallback<DdyOrderInfo>() {
            @Override
            public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                SlLog.i(TAG, "getDeviceScreenShot requestOrderDetail onSuccess --> ");
                orderInfo = ddyOrderInfo;
                displayStatusContent(orderInfo.OrderStatus);
                if (isOnlineStatus(orderInfo.OrderStatus)) {
                    // Requests a 720 by 1080 capture for the freshly fetched order.
                    DdyDeviceCommandHelper.getInstance().screencap(ddyOrderInfo, 720, 1080, new DdyDeviceCommandContract.ScreenCap.IView() {
                        @Override
                        public void updateScreenCap(long l, byte[] bytes) {
                            SlLog.i(TAG, "getDeviceScreenShot requestOrderDetail screencap updateScreenCap --> ");
                            RequestOptions requestOptions = ImageLoader2.normalRequestOptions();
                            // Each frame is rotated 270 degrees before it fills contentImage.
                            requestOptions.transform(new RotateTransformation(270));
                            ImageLoader2.loadBytes(getContext(), bytes, contentImage, requestOptions);

                        }

                        @Override
                        public void updateScreenCapFailure(long l, DdyDeviceErrorConstants ddyDeviceErrorConstants, String s) {
                            SlLog.i(TAG, "getDeviceScreenShot requestOrderDetail screencap  updateScreenCapFailure --> s=" + s);
                            // A failure pins the delay to SCREENSHOT_DELAY_MS, replacing any
                            // constructor delay for all later polls.
                            screenShotDelay = SCREENSHOT_DELAY_MS;
                            scheduleScreenShotNow();
                        }
                    });
                }
            }

            @Override
            public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String s) {
                SlLog.i(TAG, "getDeviceScreenShot requestOrderDetail onFail --> s=" + s);
                // A failed detail request retries the same way as a failed capture.
                screenShotDelay = SCREENSHOT_DELAY_MS;
                scheduleScreenShotNow();
            }
        });
    }


    /**
     * Keeps at most one MSG_SCREENSHOT pending by removing any queued one before posting. Example:
     * screenShotDelay 500 posts at 500 ms; -1 falls back to 2000 ms.
     */
    private void scheduleScreenShotNow() {
        SlLog.i(TAG, "getDeviceScreenShotOperate --> screenShotDelay=" + screenShotDelay);
        if (handler.hasMessages(MSG_SCREENSHOT)) {
            handler.removeMessages(MSG_SCREENSHOT);
        }
        handler.sendEmptyMessageDelayed(MSG_SCREENSHOT, screenShotDelay != -1 ? screenShotDelay : SCREENSHOT_DELAY_MS);
    }


    private void enterCloudDevice(DdyOrderInfo ddyOrderInfo) {
        // Before launching the media screen, asks the SDK to uninstall apps, passing the whitelist
        // from RequestManager, and to set preset apps; both pass null callbacks, so the launch
        // does not wait for either result.
        List<String> allowList = RequestManager.getInstance().getWhitelistedPackages();
        DdyDeviceCommandHelper.getInstance().uninstallApps(ddyOrderInfo, allowList, null);
        DdyDeviceCommandHelper.getInstance().setPresetApp(ddyOrderInfo, Constants.UCID, null);
        DeviceMediaActivity.launch(dialogContext, deviceInfo.getDdyunDeviceOrderId(), deviceInfo.getDeviceToken());
    }


    /**
     * 设置云手机备注
     */
    private void saveRemark(long deviceId, String deviceRemark) {
        CloudApi.getInstance().saveDeviceRemark(dialogContext, AppSpUtils.getInstance().getUserIdLong(), deviceId, deviceRemark, false, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.showToast(dialogContext, dialogContext.getString(R.string.edit_device_remark_success));
                // 刷新设备列表
                deviceInfo.setRemark(deviceRemark);
                remarkText.setText(deviceRemark);
                EventBus.getDefault().post(new DDYEvent.CMDeviceRemarkEvent(deviceId, deviceRemark));
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast(dialogContext, message);
            }
        });

    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }


    /**
     * Receives RESULT_ENTER, RESULT_REBOOT or RESULT_RESET with the dialog's record, which the
     * reboot and reset paths have already updated.
     */
    public interface StatusListener {

        void onStatusChanged(int status, CloudDeviceInfo deviceInfo);
    }


}
