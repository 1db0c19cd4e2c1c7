/*
 * Hosts an upload page and a transfer-list page as two fragments in one container, switching
 * between them by hiding one and showing the other. EventBus messages drive the screen: a capacity
 * event re-queries storage usage, and an open event brings the transfer list forward with a
 * back-stack entry. The activity registers with the bus in onCreate and unregisters in onDestroy.
 * Intent extras set the upload fragment's cloud-device mode once the fragments are in place.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.upload.TransferListFragment;
import com.zalrezo.mobileanjian.vip.ddy.upload.UploadManagerFragment;

import com.zalrezo.mobileanjian.vip.ddy.manager.obs.CompletedListManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传文件管理页
 */
public class UploadManagerActivity extends BaseActivity {
    /**
     * These default instances are replaced in initView by the FragmentManager's restored copies
     * when the activity is recreated, so other code must use these fields and not keep its own
     * references.
     */
    public UploadManagerFragment uploadFragment = UploadManagerFragment.newInstance();
    public TransferListFragment transferListFragment = TransferListFragment.newInstance();
    /**
     * True while the transfer list is shown through a back-stack entry; it stops a second entry
     * from being pushed and keeps onKeyDown from offering Back to the upload fragment.
     */
    public boolean inTransferList;

    /**
     * start() sets none of these extras, so the upload fragment gets device mode false, order id
     * -1 and a null token.
     */
    public static final String EXTRA_IS_FROM_CLOUD_DEVICE = "is_from_cloud_device";
    public static final String EXTRA_CLOUD_DEVICE_ORDER_ID = "CLOUD_DEVICE_ORDER_ID";
    public static final String EXTRA_CLOUD_DEVICE_TOKEN = "CLOUD_DEVICE_TOKEN";

    public String capacityFormat;
    public TextView capacityText;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_manager);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        capacityFormat = getString(R.string.capacity_format);

        initView();
        EventBus.getDefault().register(this);
        initFromIntent();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        capacityText = findViewById(R.id.tv_capacity);

        // Restored fragments are found by their simple class names, the same tags used when adding
        // them below; only a found pair is reused.
        UploadManagerFragment restoredUpload = (UploadManagerFragment) getSupportFragmentManager()
                .findFragmentByTag(UploadManagerFragment.class.getSimpleName());
        TransferListFragment restoredTransfer = (TransferListFragment) getSupportFragmentManager()
                .findFragmentByTag(TransferListFragment.class.getSimpleName());
        if (restoredUpload != null && restoredTransfer != null) {
            uploadFragment = restoredUpload;
            transferListFragment = restoredTransfer;
            return;
        }

        // The transfer list is added hidden, so the upload page is the first one seen.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, uploadFragment, UploadManagerFragment.class.getSimpleName())
                .add(R.id.fragment_container, transferListFragment, TransferListFragment.class.getSimpleName())
                .hide(transferListFragment).show(uploadFragment).commitAllowingStateLoss();
    }

    private void checkDeviceSupport() {
        ObsManager.getInstance().getCompletedListManager().listObjects(getPackageManager(),
                new CompletedListManager.ListCompletedListener() {
                    @Override
                    public void onListCompleted() {
                    }
                });
    }

    /**
     * 根据参数映射到不同的状态
     */
    private void initFromIntent() {
        checkDeviceSupport();

        updateCapacity();

        boolean isFromCloudDevice = getIntent().getBooleanExtra(EXTRA_IS_FROM_CLOUD_DEVICE, false);
        long orderId = getIntent().getLongExtra(EXTRA_CLOUD_DEVICE_ORDER_ID, -1);
        String token = getIntent().getStringExtra(EXTRA_CLOUD_DEVICE_TOKEN);
        // This must run after initView so the mode reaches whichever upload fragment, new or
        // restored, is attached.
        uploadFragment.setDeviceMode(isFromCloudDevice, orderId, token);
    }

    private void showTransferList() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.hide(uploadFragment);
        trans.show(transferListFragment);
        // Only the first switch is stacked, so one pop returns to the upload page even if the open
        // event arrives repeatedly.
        if (!inTransferList) {
            inTransferList = true;
            trans.addToBackStack(TransferListFragment.class.getSimpleName());
        }
        trans.commitAllowingStateLoss();
    }

    public void hideTransferList() {
        inTransferList = false;
        getSupportFragmentManager().popBackStack();
    }

    /**
     * 更新空间占用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMainThread(DDYEvent.UpdateCapacityEvent event) {
        updateCapacity();
    }

    private void updateCapacity() {
        /**
         * 容量4G
         */
        ObsManager.getInstance().getStorageInfo(new ObsManager.CapacityListener() {
            @Override
            public void onCapacityCompleted(Long aLong) {
                // Bytes become megabytes rounded up, e.g. 1,500,000 / 1,048,576 ≈ 1.43 → 2, shown
                // against the fixed 4000 total.
                capacityText.setText(String.format(capacityFormat, (int) Math.ceil(aLong.doubleValue() / 1024 / 1024),
                        4000));
            }
        });
    }

    /**
     * 显示传输列表页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMainThread(DDYEvent.OpenTransferListEvent event) {
        showTransferList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the transfer list shows, the flag is cleared and default handling pops the stacked
        // entry; otherwise Back goes first to the upload fragment, and a true result consumes it.
        if (inTransferList) {
            inTransferList = false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (uploadFragment.handleBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadManagerActivity.class));
    }

    public static void startWithCloudDevice(Context context, boolean isFromCloudDevice, long orderId, String token) {
        Intent intent = new Intent(context, UploadManagerActivity.class);
        intent.putExtra(UploadManagerActivity.EXTRA_IS_FROM_CLOUD_DEVICE, isFromCloudDevice);
        intent.putExtra(UploadManagerActivity.EXTRA_CLOUD_DEVICE_ORDER_ID, orderId);
        intent.putExtra(UploadManagerActivity.EXTRA_CLOUD_DEVICE_TOKEN, token);
        context.startActivity(intent);
    }
}
