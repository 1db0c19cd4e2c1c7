/*
 * Builds a bottom dialog that shows one cloud device's card, status, expiration time and remark
 * above a four-column grid of six actions, and loads a preview screenshot of the device. Device
 * data comes either as a ready CloudDeviceInfo or, given only an id, from a device-info request.
 * Both paths end in setUIData, which stores the info in mCloudDeviceInfo; most actions read that
 * field. Screenshots run through MyHandler: a delayed message starts an order-detail request, then
 * a screen capture, and failures schedule another attempt. Renew, reboot and reset report back
 * through the caller's OnItemClickListener, and closing the dialog cancels pending work and posts
 * a refresh event for the device.
 */
package com.zalrezo.mobileanjian.vip.ddy.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.CMExtendServiceActivity;
import com.zalrezo.mobileanjian.vip.ddy.activity.DeviceMediaActivity;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMZaltaDexDialogAdapter;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceMenu;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.ddy.util.AppDevicesUtils;
import app.crypto.prefs.AppSpUtils;
import com.zalrezo.mobileanjian.vip.ddy.util.CommonUtil;
import com.zalrezo.mobileanjian.vip.ddy.util.ToastUtils;
import app.dialogs.RotateTransformation;
import com.zalrezo.mobileanjian.vip.ddy.widget.SLAlertDialog;
import com.zalrezo.mobileanjian.vip.utils.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The dialog must be showing for screenshots to run, because getDeviceScreenShot returns early
 * once isShowing is false.
 */
public class CMZaltaDexDialog extends BaseDialog {
    public static final String TAG = CMZaltaDexDialog.class.getSimpleName();

    /**
     * These codes go to OnItemClickListener.onItemClick so the caller can tell renew, reboot and
     * reset apart. They are not grid positions: reboot is grid position 3 but reports code 2.
     */
    public static final int PAY_AND_UPDATE_ITEM = 1;
    public static final int REBOOTING_ITEM = 2;
    public static final int RESETTING_ITEM = 3;
    /**
     * This is the only message MyHandler handles, and each one starts a single getDeviceScreenShot
     * run.
     */
    public static final int MSG_DEVICE_SCREEN_SHOT = 1;

    /**
     * Default screenshot delay in milliseconds, used whenever mScreenShotDelay is -1.
     */
    private static final int MSG_DEVICE_SCREEN_SHOT_DELAY = 2 * 1000;

    private RecyclerView mRvMenuList;
    private ImageView mIvClose;
    private ImageView mIvGrade;
    private TextView mTvGradeDescription;
    private TextView mTvDeviceName;
    private TextView mTvStatus;
    private ImageView mIvContent;
    private LinearLayout mLlWaitContainer;
    private TextView mTvSaveDays;
    private TextView mTvDeviceRemark;

    OnItemClickListener mListener;

    private CMZaltaDexDialogAdapter mAdapter;
    private List<CMDeviceMenu> mCMDeviceMenuList;
    /**
     * -1 means no id was given. initData fetches from the server only when this is not -1 and no
     * CloudDeviceInfo was passed in.
     */
    private long mDeviceId = -1;
    /**
     * The current device. It stays null until setUIData runs when the dialog was built from an id.
     * The reboot and reset success callbacks change its status in place before handing it to the
     * listener.
     */
    CloudDeviceInfo mCloudDeviceInfo;
    /**
     * Screenshot delay in milliseconds, where -1 means the 2000 ms default. After any failed
     * attempt it is set to 2000, so a custom first delay such as 500 applies only to the first
     * attempt.
     */
    private int mScreenShotDelay = -1;
    private MyHandler mHandler;
    Context mContext;
    /**
     * Order detail cached by a successful screenshot lookup or by toCloudDevice. When it is set,
     * entering the device skips a second detail request.
     */
    private DdyOrderInfo mDdyOrderInfo;

    /**
     * When built from an id alone, the dialog shows no device data until getServerData answers in
     * initData.
     */
    public CMZaltaDexDialog(Context context, long deviceId) {
        super(context, R.style.bottom_dialog_animation);
        this.mContext = context;
        this.mDeviceId = deviceId;
    }

    public CMZaltaDexDialog(Context context, CloudDeviceInfo cloudDeviceInfo) {
        this(context, cloudDeviceInfo, -1);
    }

    /**
     * screenShotDelay sets how long after the info is shown the first screenshot is taken; -1
     * keeps the 2000 ms default.
     */
    public CMZaltaDexDialog(Context context, CloudDeviceInfo cloudDeviceInfo, int screenShotDelay) {
        super(context, R.style.bottom_dialog_animation);
        this.mScreenShotDelay = screenShotDelay;
        this.mCloudDeviceInfo = cloudDeviceInfo;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_dialog_device_more);

        // The order matters. initView must find the views before initData fills them, and initData
        // must create mAdapter before initListener attaches to it.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvMenuList = findViewById(R.id.rv_menu_list);
        mIvClose = findViewById(R.id.iv_close);
        mIvGrade = findViewById(R.id.iv_grade);
        mTvGradeDescription = findViewById(R.id.tv_grade_description);
        mTvDeviceName = findViewById(R.id.tv_device_name);
        mTvStatus = findViewById(R.id.tv_status);
        mIvContent = findViewById(R.id.iv_content);
        mLlWaitContainer = findViewById(R.id.ll_wait_container);
        mTvSaveDays = findViewById(R.id.tv_save_days);
        mTvDeviceRemark = findViewById(R.id.tv_device_remark);
    }

    private void initData() {
        // The handler is created first because setUIData, called later in this method, may
        // schedule the screenshot message on it.
        mHandler = new MyHandler(this);
        Point point = AppDevicesUtils.getResolution(getContext());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window takes the resolution's x as its width and fits its height to the content.
        params.width = point.x;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        // The menu order must match the positions in initListener's switch: 0 enter, 1 edit
        // remark, 2 renew/upgrade, 3 reboot, 4 reset, 5 extend service. With four columns, the six
        // items fill one row of four and a second row of two.
        mCMDeviceMenuList = new ArrayList<>();
        mCMDeviceMenuList.add(new CMDeviceMenu(getContext().getResources().getString(R.string.btn_enter), R.drawable.ic_enter_index_add_devices));
        mCMDeviceMenuList.add(new CMDeviceMenu(getContext().getResources().getString(R.string.index_phone_btm_more_edit_name), R.drawable.ic_edit_index_add_devices));
        mCMDeviceMenuList.add(new CMDeviceMenu(getContext().getResources().getString(R.string.btn_pay_and_update), R.drawable.ic_pay_index_add_devices));
        mCMDeviceMenuList.add(new CMDeviceMenu(getContext().getResources().getString(R.string.index_phone_btm_more_restart_phone), R.drawable.ic_restart_index_add_devices));
        mCMDeviceMenuList.add(new CMDeviceMenu(getContext().getResources().getString(R.string.index_devices_restore_setting), R.drawable.ic_restore_index_add_devices));
        mCMDeviceMenuList.add(new CMDeviceMenu(getContext().getResources().getString(R.string.nav_manage_extend), R.drawable.ic_extend_index_add_devices));

        mAdapter = new CMZaltaDexDialogAdapter(mCMDeviceMenuList);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRvMenuList.setLayoutManager(layoutManager);
        mRvMenuList.setAdapter(mAdapter);

        // Passed-in info takes precedence over an id. With neither, the dialog stays empty.
        if (mCloudDeviceInfo != null) {
            setUIData(mCloudDeviceInfo);
        } else {
            if (mDeviceId != -1) {
                getServerData(mDeviceId);
            }
        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index mCMDeviceMenuList as built in initData, so reordering that list
                // means changing these cases too.
                switch (position) {
                    case 0:
                        // 进入
                        toCloudDevice();
                        // This runs even when toCloudDevice returns early for missing info, so a
                        // tap before data arrives only closes the dialog.
                        dismiss();
                        break;

                    case 1:
                        // 编辑备注
                        showEditDeviceRemarkDialog();
                        break;

                    case 2:
                        // 续费/升级
                        toRenewUpgradePage();
                        break;

                    case 3:
                        // 重启
                        rebootDevice(mCloudDeviceInfo, Constants.UCID, mCloudDeviceInfo == null ? null : mCloudDeviceInfo.getDeviceToken());
                        break;

                    case 4:
                        // 恢复出厂设置
                        resetDevice(mCloudDeviceInfo, Constants.UCID, mCloudDeviceInfo == null ? null : mCloudDeviceInfo.getDeviceToken());
                        break;

                    case 5:
                        // 延时服务
                        CMExtendServiceActivity.start(getContext());
                        break;

                }
            }
        });

        mIvClose.setOnClickListener((v) -> dismiss());
    }

    private void getServerData(long deviceId) {
        // Fetches the device for the stored user id. A null result leaves the dialog empty without
        // any message, while a failure shows the server's message as a toast.
        OkHttpHelper.getInstance().getDeviceInfo(mContext, AppSpUtils.getInstance().getUserIdLong(), deviceId, false, new NetDataCallback<CloudDeviceInfo>() {
            @Override
            public void onSuccess(CloudDeviceInfo cloudDeviceInfo) {
                if (cloudDeviceInfo != null) {
                    setUIData(cloudDeviceInfo);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.showToastShort(getContext(), msg);
            }
        });
    }

    /**
     * Both construction paths end here. This method stores the info, fills the header views, picks
     * the placeholder image by status and, for statuses that canGetDeviceScreenShot allows,
     * schedules the first screenshot.
     */
    private void setUIData(CloudDeviceInfo cloudDeviceInfo) {
        SlLog.i(TAG, "setUIData --> ");
        mCloudDeviceInfo = cloudDeviceInfo;

        GlideUtils.load(getContext(), cloudDeviceInfo.getCardIcon(), mIvGrade);
        CommonUtil.setTextColor(mTvGradeDescription, cloudDeviceInfo.getNameColor());
        mTvGradeDescription.setText(cloudDeviceInfo.getCardName());

        // For example, device number 12 with order id 345 gives "12(345)".
        String deviceName = cloudDeviceInfo.getDeviceNo() + "(" + cloudDeviceInfo.getDdyunDeviceOrderId() + ")";
        mTvDeviceName.setText(deviceName);

        setDeviceStatus(cloudDeviceInfo.getStatus(), cloudDeviceInfo.getStatusRemark());

        mTvSaveDays.setText(cloudDeviceInfo.getExpirationTime());
        // A null or empty remark shows as an empty string.
        mTvDeviceRemark.setText(TextUtils.isEmpty(cloudDeviceInfo.getRemark()) ? "" : cloudDeviceInfo.getRemark());
        displayDifferentStatusContent(mCloudDeviceInfo.getStatus());

        if (canGetDeviceScreenShot(mCloudDeviceInfo.getStatus())) {
            getDeviceScreenShotOperate();
        }
    }

    /**
     * Picks the icon and text color by status. The listed statuses keep the server's remark as the
     * label. Any other status shows a fixed label and the default ic_no_run icon, and leaves the
     * text color unchanged.
     */
    private void setDeviceStatus(int status, String remark) {
        String statusRemark = remark;
        Resources resources = getContext().getResources();
        Drawable drawable = resources.getDrawable(R.drawable.ic_no_run);
        switch (status) {
            // Statuses -2 and 7 get the same icon and color as status 5.
            case -2:
            case 7:
                drawable = resources.getDrawable(R.drawable.ic_maintain);
                mTvStatus.setTextColor(resources.getColor(R.color.game_maintain_color));
                break;

            case 2:
                drawable = getContext().getResources().getDrawable(R.drawable.ic_run);
                mTvStatus.setTextColor(resources.getColor(R.color.game_run_color));
                break;

            case 4:
                drawable = resources.getDrawable(R.drawable.ic_link);
                mTvStatus.setTextColor(resources.getColor(R.color.game_link_color));
                break;

            case 5:
                drawable = resources.getDrawable(R.drawable.ic_maintain);
                mTvStatus.setTextColor(resources.getColor(R.color.game_maintain_color));
                break;

            default:
                statusRemark = "未运行";
                break;
        }

        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        mTvStatus.setText(statusRemark);
        mTvStatus.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 根据不同状态显示不同内容
     */
    private void displayDifferentStatusContent(int status) {
        // Only placeholder images are set here: 5 and 7 share one image, 12 and -1 share another,
        // and every other status gets a loading image that a successful capture replaces. These
        // four statuses are exactly the ones canGetDeviceScreenShot refuses.
        SlLog.i(TAG, "displayDifferentStatusContent --> status=" + status);
        if (status == 5) {
            GlideUtils.load(getContext(), R.drawable.ic_no_app_lock_index_device_bg, mIvContent);
        } else if (status == 7) {
            GlideUtils.load(getContext(), R.drawable.ic_no_app_lock_index_device_bg, mIvContent);
        } else if (status == 12
                || status == -1) {
            GlideUtils.load(getContext(), R.drawable.ic_no_normal_index_device_bg, mIvContent);
        } else {
            GlideUtils.load(getContext(), R.drawable.ic_loading_index_device_bg, mIvContent);
        }
    }

    private void getDeviceScreenShotOperate() {
        SlLog.i(TAG, "getDeviceScreenShotOperate --> screenShotDelay=" + mScreenShotDelay);
        // Any pending screenshot message is removed before a new one is queued, so at most one
        // attempt is waiting at a time.
        if (mHandler.hasMessages(MSG_DEVICE_SCREEN_SHOT)) {
            mHandler.removeMessages(MSG_DEVICE_SCREEN_SHOT);
        }
        // For example, a dialog built with 500 waits 500 ms for the first attempt, while one built
        // with -1 waits 2000 ms.
        mHandler.sendEmptyMessageDelayed(MSG_DEVICE_SCREEN_SHOT, mScreenShotDelay != -1 ? mScreenShotDelay : MSG_DEVICE_SCREEN_SHOT_DELAY);
    }

    /**
     * 获取云机截图
     */
    private void getDeviceScreenShot() {
        SlLog.i(TAG, "getDeviceScreenShot --> ");
        // A missing device is treated as status -1, which stops here, as does a retry that a
        // request answering after the dialog closed has scheduled.
        int status = mCloudDeviceInfo != null ? mCloudDeviceInfo.getStatus() : -1;
        if (status == -1 || !isShowing()) {
            return;
        }

        // This runs in two steps. First the order detail is fetched with the device token; then
        // the detail's own OrderStatus, not the cached info's status, decides the placeholder and
        // whether to capture.
        DdyOrderHelper.getInstance().requestOrderDetail(mCloudDeviceInfo.getDdyunDeviceOrderId(), Constants.UCID, mCloudDeviceInfo.getDeviceToken(), null, new DdyOrderContract.TCallback<DdyOrderInfo>() {
            @Override
            public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                SlLog.i(TAG, "getDeviceScreenShot requestOrderDetail onSuccess --> ");
                mDdyOrderInfo = ddyOrderInfo;
                // Only the placeholder is refreshed here; mCloudDeviceInfo keeps its old status.
                displayDifferentStatusContent(mDdyOrderInfo.OrderStatus);
                if (canGetDeviceScreenShot(mDdyOrderInfo.OrderStatus)) {
                    DdyDeviceCommandHelper.getInstance()
                            .screencap(ddyOrderInfo, 720, 1080, new DdyDeviceCommandContract.ScreenCap.IView() {
                                @Override
                                public void updateScreenCap(long sessionId, byte[] bytePic) {
                                    SlLog.i(TAG, "getDeviceScreenShot requestOrderDetail screencap updateScreenCap --> ");
                                    RequestOptions requestOptions = GlideUtils.getDefaultOption();
                                    requestOptions.transform(new RotateTransformation(270));
                                    GlideUtils.load(getContext(), bytePic, mIvContent, requestOptions);
                                }

                                @Override
                                public void updateScreenCapFailure(long sessionId, DdyDeviceErrorConstants errorConstants, String s) {
                                    SlLog.i(TAG, "getDeviceScreenShot requestOrderDetail screencap  updateScreenCapFailure --> s=" + s);
                                    // A failed capture sets the delay to 2000 ms and schedules
                                    // another attempt. Retries repeat every 2 s until the dialog
                                    // closes. A successful capture schedules nothing, so the
                                    // preview is taken once.
                                    mScreenShotDelay = 2 * 1000;
                                    getDeviceScreenShotOperate();
                                }
                            });
                }
            }

            @Override
            public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String s) {
                SlLog.i(TAG, "getDeviceScreenShot requestOrderDetail onFail --> s=" + s);
                // A failed detail lookup retries on the same 2000 ms schedule as a failed capture.
                mScreenShotDelay = 2 * 1000;
                getDeviceScreenShotOperate();
            }
        });
    }

    /**
     * 进入设备
     */
    private void toCloudDevice() {
        if (mCloudDeviceInfo == null) {
            return;
        }

        // The user record is saved before the jump, whichever branch runs next.
        updateUserInfo();
        // If the screenshot path already cached an order detail, it is reused. Otherwise one is
        // fetched here with the app key and empty strings in place of UCID and device token.
        if (mDdyOrderInfo != null) {
            SlLog.i(TAG, "toCloudDevice --> mDdyOrderInfo != null ");
            jumpToDeviceMediaActivity(mDdyOrderInfo);
        } else {
            DdyOrderHelper.getInstance().requestOrderDetail(mCloudDeviceInfo.getDdyunDeviceOrderId(),
                    Constants.DDY_SDK_APP_KEY, "", "", new DdyOrderContract.TCallback<DdyOrderInfo>() {
                        @Override
                        public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                            mDdyOrderInfo = ddyOrderInfo;
                            jumpToDeviceMediaActivity(mDdyOrderInfo);
                        }

                        @Override
                        public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String s) {
                            // On failure a formatted prompt shows the returned message, and the
                            // device is not opened.
                            com.blankj.utilcode.util.ToastUtils.showShort(String.format(StringUtils.getString(R.string.device_connect_failure_prompt), s));
                        }
                    });
        }
    }

    private void jumpToDeviceMediaActivity(DdyOrderInfo ddyOrderInfo) {

        List<String> uninstallAppList = VariableAndConstantsManager.getInstance().getUninstallAppList();
        // The uninstall and preset-app commands are sent with null callbacks, so the activity
        // launches without waiting for their results.
        DdyDeviceCommandHelper.getInstance().uninstallApps(ddyOrderInfo, uninstallAppList, null);
        DdyDeviceCommandHelper.getInstance().setPresetApp(ddyOrderInfo, Constants.UCID, null);

        // Launches with the order id and token from mCloudDeviceInfo, not from the order detail
        // passed in.
        DeviceMediaActivity.launch(mContext, mCloudDeviceInfo.getDdyunDeviceOrderId(), mCloudDeviceInfo.getDeviceToken());
    }

    private void updateUserInfo() {
        // Writes a user record holding the UCID and order id as JSON into shared preferences, and
        // clears the saved device token.
        String orderId = String.valueOf(mCloudDeviceInfo.getDdyunDeviceOrderId());
        String ucid = Constants.UCID;

        DdyUserInfo mUserInfo = new DdyUserInfo();
        mUserInfo.UCID = ucid;
        mUserInfo.OrderId = Long.valueOf(orderId);
        SPUtils.getInstance().put("save_user_info_string", GsonUtils.toJson(mUserInfo));
        SPUtils.getInstance().put("save_device_token_string", "");
    }

    /**
     * 显示编辑名称窗口
     */
    private void showEditDeviceRemarkDialog() {
        if (mCloudDeviceInfo == null) {
            return;
        }

        SLAlertDialog.showEditDeviceRemarkDialog(mContext,
                mContext.getString(R.string.index_phone_btm_more_edit_name),
                mCloudDeviceInfo.getRemark(),
                (isSubmit, arg) -> {
                    // Only a submit reads the "remark" entry from the result bundle; cancelling
                    // saves nothing.
                    if (isSubmit) {
                        String remark = arg.getString("remark");
                        saveDeviceRemark(mCloudDeviceInfo.getDeviceId(), remark);
                    }
                });
    }

    private void saveDeviceRemark(long deviceId, String remark) {
        // The UI changes only after the server accepts the save. Then the local copy and the
        // remark view are updated, and an EventBus event carries the device id and new remark to
        // other screens.
        OkHttpHelper.getInstance().saveDeviceRemark(mContext, AppSpUtils.getInstance().getUserIdLong(), deviceId, remark, false, new NetDataCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToastShort(mContext, mContext.getString(R.string.edit_device_remark_success));
                mCloudDeviceInfo.setRemark(remark);
                mTvDeviceRemark.setText(remark);

                EventBus.getDefault().post(new DDYEvent.CMDeviceRemarkEvent(deviceId, remark));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.showToastShort(mContext, msg);
            }
        });
    }

    /**
     * The handler holds the dialog weakly, so a queued message does not keep it reachable. Its
     * messages are removed in onStop and onDetachedFromWindow.
     */
    private class MyHandler extends Handler {

        private WeakReference<CMZaltaDexDialog> weakReference;

        public MyHandler(CMZaltaDexDialog dialog) {
            weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CMZaltaDexDialog dialog = weakReference.get();
            // Messages are dispatched on msg.what. Only MSG_DEVICE_SCREEN_SHOT is handled; any
            // other message is ignored.
            switch (msg.what) {
                case MSG_DEVICE_SCREEN_SHOT:
                    dialog.getDeviceScreenShot();
                    break;
            }
        }
    }

    /**
     * The renew/upgrade work is left to the listener, which receives PAY_AND_UPDATE_ITEM. Without
     * a listener the tap only closes the dialog, and without device info it does nothing at all.
     */
    private void toRenewUpgradePage() {
        if (mCloudDeviceInfo == null) {
            return;
        }

        if (mListener != null) {
            mListener.onItemClick(PAY_AND_UPDATE_ITEM, mCloudDeviceInfo);
        }
        dismiss();
    }

    private void rebootDevice(CloudDeviceInfo cloudDeviceInfo, String ucid, String deviceToken) {

        if (cloudDeviceInfo == null) {
            return;
        }

        // Statuses 5 and 7 stop the reboot with a toast. For any other status a confirmation
        // dialog appears first, and the reboot request is sent only on the positive button.
        if (cloudDeviceInfo.getStatus() == 5
                || cloudDeviceInfo.getStatus() == 7) {
            ToastUtils.showToastShort(mContext, "设备启动中...");
        } else {
            SLAlertDialog.showCommonDialog(getContext(), R.string.tip, R.string.pop_restart_tip, new SLAlertDialog.OnItemClickListener() {
                @Override
                public void onResult(boolean isPositive) {
                    if (isPositive) {
                        DdyOrderHelper.getInstance()
                                .requestOrderReboot(cloudDeviceInfo.getDdyunDeviceOrderId(), ucid, deviceToken, null, new DdyOrderContract.Callback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        ToastUtils.showToastShort(mContext, "重启设备成功！");
                                        // The status is set to 5 before notifying, so the listener
                                        // receives a device this dialog would block from reboot,
                                        // reset and screenshots.
                                        mCloudDeviceInfo.setStatus(5);
                                        if (mListener != null) {
                                            mListener.onItemClick(REBOOTING_ITEM, mCloudDeviceInfo);
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void onFail(DdyOrderErrorConstants errorConstants, String s) {
                                        ToastUtils.showToastShort(mContext, "重启设备失败！");
                                        // Both outcomes close the dialog; only success notifies
                                        // the listener.
                                        dismiss();
                                    }
                                });
                    }
                }
            });

        }
    }

    /**
     * Follows the same flow as rebootDevice but sends the reset request. On success the status
     * becomes 7, which, like 5, blocks further reboot, reset and screenshots.
     */
    private void resetDevice(CloudDeviceInfo cloudDeviceInfo, String ucid, String deviceToken) {

        if (cloudDeviceInfo == null) {
            return;
        }

        if (cloudDeviceInfo.getStatus() == 5
                || cloudDeviceInfo.getStatus() == 7) {
            ToastUtils.showToastShort(mContext, "设备重置中...");
        } else {
            SLAlertDialog.showCommonDialog(getContext(), R.string.tip, R.string.pop_reset_tip, new SLAlertDialog.OnItemClickListener() {
                @Override
                public void onResult(boolean isPositive) {
                    if (isPositive) {
                        DdyOrderHelper.getInstance()
                                .requestOrderReset(cloudDeviceInfo.getDdyunDeviceOrderId(), ucid, deviceToken, null, new DdyOrderContract.Callback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        ToastUtils.showToastShort(mContext, "恢复出厂设置成功！");
                                        // Status 7 is the value displayDifferentStatusContent maps
                                        // to the same placeholder as 5.
                                        mCloudDeviceInfo.setStatus(7);
                                        if (mListener != null) {
                                            mListener.onItemClick(RESETTING_ITEM, mCloudDeviceInfo);
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void onFail(DdyOrderErrorConstants errorConstants, String s) {
                                        ToastUtils.showToastShort(mContext, "恢复出厂设置失败！");
                                        dismiss();
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * 是否可以获取截图
     */
    private boolean canGetDeviceScreenShot(int status) {
        // Returns false for -1, 5, 7 and 12 and true for any other value, so -2 and 2, for
        // example, allow a capture.
        return status != -1
                && status != 5
                && status != 7
                && status != 12;
    }

    @Override
    protected void onStop() {
        SlLog.i(TAG, "onStop --> ");
        super.onStop();
        // Cancels any remark save that is still in flight, so its callback does not update views
        // after the dialog closes.
        OkHttpHelper.getInstance().cancelRequestByTag("http://api.example/UserDevice/SaveDeviceRemark");
        // Removing every message stops the queued retry. A later capture failure can still queue
        // one, which getDeviceScreenShot ignores while the dialog is not showing.
        mHandler.removeCallbacksAndMessages(null);

        if (mCloudDeviceInfo != null) {
            // Other screens get the order id so they can reload this device, including any remark
            // or status changed here.
            EventBus.getDefault().post(new DDYEvent.RefreshCloudMobileDeviceEvent(mCloudDeviceInfo.getDdyunDeviceOrderId()));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SlLog.i(TAG, "onDetachedFromWindow --> ");
        OkHttpHelper.getInstance().cancelRequestByTag("http://api.example/UserDevice/SaveDeviceRemark");
        // The retry loop is stopped here too, in case the window detaches without onStop running
        // first.
        mHandler.removeCallbacksAndMessages(null);

        if (mCloudDeviceInfo != null) {
            EventBus.getDefault().post(new DDYEvent.RefreshCloudMobileDeviceEvent(mCloudDeviceInfo.getDdyunDeviceOrderId()));
        }
    }

    /**
     * The listener is called only for renew, reboot and reset; reboot and reset call it only after
     * a successful request.
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * position is one of the *_ITEM codes, not a grid index, and the info is the dialog's current
     * device, possibly with its status already changed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, CloudDeviceInfo cloudDeviceInfo);
    }

}
