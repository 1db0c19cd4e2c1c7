/*
 * Lets the user pick cloud devices, optionally narrowed to one group, and apply a bulk restart or
 * reset to them. On creation it reads the operation code from the intent and wires the views. It
 * then loads the group list and, only when that list is non-empty, the device list, which it shows
 * unfiltered. Selection lives in each CloudDeviceInfo's isSelect flag, which the adapter and this
 * screen both read and write. Confirm collects the selected visible devices, asks for
 * confirmation, sends one order request per device, posts an event and closes.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMDeviceManagerAdapter;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import app.cloud.api.CloudApi;
import d.h.g.c.f.callback.ResultCallback;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import com.zalrezo.mobileanjian.vip.ddy.dialog.CMSelectDeviceWithOptionGroupDialog;
import app.dialogs.AlertDialogs;
import app.crypto.prefs.AppSpUtils;
import app.util2.ToastUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CMSelectDeviceWithOptionGroupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Operation codes passed through the "operate_type" extra; 1001 has no constant and falls to
     * the default branch in updateConfirmText.
     */
    public static final int OPERATE_RESET = 1004;
    public static final int OPERATE_RESTART = 1003;
    public static final int OPERATE_START = 1000;
    public static final int OPERATE_STOP = 1002;
    public static final String TAG = CMSelectDeviceWithOptionGroupActivity.class.getSimpleName();
    /**
     * Full server list; setAllDevices replaces the reference wholesale, and filterByGroup reads
     * from it.
     */
    public List<CloudDeviceInfo> allDevices;
    public TextView confirmButton;
    public CMDeviceManagerAdapter deviceAdapter;
    public List<CMDeviceGroup> deviceGroups;
    public RecyclerView deviceListView;
    /**
     * The same list instance is given to the adapter at construction and again via setNewData, so
     * filtering clears and refills it in place rather than replacing it.
     */
    public List<CloudDeviceInfo> displayDevices;
    public TextView groupButton;
    public ImageView backButton;
    public CheckBox selectAllCheckBox;
    public TextView selectCountView;
    /**
     * Written only by the adapter's select listener; confirmOperation ignores it and reads the
     * isSelect flags instead.
     */
    public List<Long> selectedIds;
    public ActivityHandler handler = new ActivityHandler(this);
    public boolean serverDataLoaded = true;
    public int operateType;

    /**
     * Sets every visible device's flag, so the count is either the visible size or zero: with 5
     * shown, checking gives 5 and unchecking gives 0. On an empty list nothing is updated.
     */
    private void selectAllDevices(boolean isSelect) {
        List<CloudDeviceInfo> list = this.displayDevices;
        if (list != null && list.size() > 0) {
            Iterator<CloudDeviceInfo> it = displayDevices.iterator();
            while (it.hasNext()) {
                CloudDeviceInfo deviceInfo = it.next();
                deviceInfo.isSelect = isSelect;
            }
            deviceAdapter.notifyDataSetChanged();
            selectAllCheckBox.setChecked(isSelect);
            int selectSize = 0;
            if (isSelect) {
                selectSize = displayDevices.size();
            }
            selectCountView.setText(String.format(getString(R.string.already_select_blank_item), selectSize));
        }
    }

    /**
     * operateType should be one of the OPERATE_* codes; any other value leaves the confirm text
     * unset and makes confirm do nothing after selection.
     */
    public static void start(Context context, int operateType) {
        Intent intent = new Intent(context, CMSelectDeviceWithOptionGroupActivity.class);
        intent.putExtra("operate_type", operateType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_select_device_with_option_group);
        // The order matters: updateConfirmText in initData needs confirmButton from initView.
        // bindListeners needs the adapter that initData creates.
        initView();
        initData();
        bindListeners();
        loadDeviceGroups();
    }

    private void initView() {
        this.backButton = findViewById(R.id.iv_back);
        this.deviceListView = findViewById(R.id.rv_device_list);
        this.selectAllCheckBox = findViewById(R.id.cb_all_select_status);
        this.selectCountView = findViewById(R.id.tv_all_select);
        this.confirmButton = findViewById(R.id.tv_confirm);
        this.groupButton = findViewById(R.id.tv_select_device_group);
    }

    private void initData() {
        // A missing extra defaults to OPERATE_START.
        this.operateType = getIntent().getIntExtra("operate_type", OPERATE_START);
        updateConfirmText();
        this.allDevices = new ArrayList<>();
        this.displayDevices = new ArrayList<>();
        this.deviceAdapter = new CMDeviceManagerAdapter(this.displayDevices);
        this.deviceListView.setLayoutManager(new LinearLayoutManager(this));
        this.deviceListView.setAdapter(this.deviceAdapter);
    }

    /**
     * Codes 1001 and unknown values return without touching the button, leaving its layout text.
     */
    private void updateConfirmText() {
        switch (this.operateType) {
            case OPERATE_START:
                this.confirmButton.setText(R.string.bulk_start);
                return;
            case 1001:
            default:
                return;
            case OPERATE_STOP:
                this.confirmButton.setText(R.string.bulk_stop);
                return;
            case OPERATE_RESTART:
                this.confirmButton.setText(R.string.service_bulk_restart);
                return;
            case OPERATE_RESET:
                this.confirmButton.setText(R.string.bulk_reset);
                return;
        }
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(this);
        this.deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            CMSelectDeviceWithOptionGroupActivity.this.onItemClicked(position);
        });
        this.backButton.setOnClickListener(this);
        this.selectAllCheckBox.setOnClickListener(this);
        // The adapter reports whether all items are selected plus the selected ids; the id count
        // drives the "selected" label.
        this.deviceAdapter.setSelectListener((allSelect, ids) -> {
            selectedIds = ids;
            selectAllCheckBox.setChecked(allSelect);
            selectCountView.setText(String.format(getString(R.string.already_select_blank_item), ids.size()));
        });
        this.confirmButton.setOnClickListener(this);
        this.groupButton.setOnClickListener(this);
    }

    private void loadDeviceGroups() {
        // The device list is requested only after a non-empty group list arrives, so a failed or
        // empty group load leaves the screen with no devices.
        CloudApi.getInstance().getDeviceGroupList(this, AppSpUtils.getInstance().getUserIdLong(), true, new ResultCallback<List<CMDeviceGroup>>() {
            @Override
            public void onFail(int code, String msg) {
                handleGroupsUnavailable();
            }

            @Override
            public void onSuccess(List<CMDeviceGroup> list) {
                if (list != null && list.size() > 0) {
                    deviceGroups = list;
                    loadDeviceList();
                } else {
                    handleGroupsUnavailable();
                }
            }
        });
    }

    /**
     * Picking a group shows its name on the group button and re-filters allDevices by that group's
     * id.
     */
    private void showGroupPicker() {
        CMSelectDeviceWithOptionGroupDialog groupPickerDialog = new CMSelectDeviceWithOptionGroupDialog(this);
        groupPickerDialog.setListener(group -> {
            groupButton.setText(group.getGroupName());
            filterByGroup(group.getGroupId());
        });
        if (!groupPickerDialog.isShowing()) {
            groupPickerDialog.show();
        }
    }

    private void loadDeviceList() {
        SlLog.i(TAG, "getServerData --> ");
        // Both outcomes mark serverDataLoaded; a failure is routed to the same handler as an
        // unavailable group list.
        CloudApi.getInstance().getDeviceList(this, AppSpUtils.getInstance().getUserIdLong(), true, new ResultCallback<List<CloudDeviceInfo>>() {
            @Override
            public void onFail(int code, String msg) {
                SlLog.i(TAG, "onFail --> ");
                serverDataLoaded = true;
                handleGroupsUnavailable();
            }

            @Override
            public void onSuccess(List<CloudDeviceInfo> list) {
                SlLog.i(TAG, "onSuccess --> ");
                serverDataLoaded = true;
                setAllDevices(list);
            }
        });
    }

    /**
     * A null or empty result skips filtering, so displayDevices keeps its previous contents (empty
     * on first load); otherwise every group is shown.
     */
    private void setAllDevices(List<CloudDeviceInfo> list) {
        this.allDevices = list;
        List<CloudDeviceInfo> devices = this.allDevices;
        if (devices != null && devices.size() > 0) {
            filterByGroup(-1L);
        }
    }

    private void handleGroupsUnavailable() {
    }

    // A group id of -1 shows the devices of all groups.
    private void filterByGroup(long groupId) {
        // When allDevices is empty the clear is skipped and the current view stays. Example:
        // devices in groups [7, 9, 7] filtered by 7 keep the first and third; filtered by -1 keep
        // all three.
        List<CloudDeviceInfo> list = this.allDevices;
        if (list != null && list.size() > 0) {
            this.displayDevices.clear();
            for (CloudDeviceInfo cloudDeviceInfo : this.allDevices) {
                if (cloudDeviceInfo.getGroupId() == groupId || -1 == groupId) {
                    this.displayDevices.add(cloudDeviceInfo);
                }
            }
            this.deviceAdapter.setNewData(this.displayDevices);
        }
    }

    private void onItemClicked(int position) {
    }

    @Override
    public void onClick(View view) {
        // The checkbox has already toggled when onClick runs, so isChecked gives the new state to
        // apply to all devices.
        int id = view.getId();
        if (id == R.id.cb_all_select_status) {
            selectAllDevices(selectAllCheckBox.isChecked());
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            confirmOperation();
        } else if (id == R.id.tv_select_device_group) {
            showGroupPicker();
        }
    }

    private void confirmOperation() {
        // Only visible devices are scanned, so a device selected under one group and then hidden
        // by another filter is not included.
        List<CloudDeviceInfo> selectedDevices = new ArrayList<>();
        List<CloudDeviceInfo> list = this.displayDevices;
        if (list != null && list.size() > 0) {
            for (CloudDeviceInfo it : this.displayDevices) {
                if (it.isSelect) {
                    selectedDevices.add(it);
                }
            }
        }
        if (selectedDevices.size() == 0) {
            ToastUtils2.show(this, "请选择设备！");
        } else if (this.operateType == OPERATE_RESTART) {
            AlertDialogs.showCommonDialog(this, getString(R.string.tip), getString(R.string.pop_restart_tip), confirmed -> {
                if (confirmed) {
                    batchRestartDevices(selectedDevices);
                }
            });
        } else if (this.operateType == OPERATE_RESET) {
            AlertDialogs.showCommonDialog(this, getString(R.string.tip), getString(R.string.pop_reset_tip), confirmed -> {
                if (confirmed) {
                    batchResetDevices(selectedDevices);
                }
            });
        }
    }

    /**
     * Each reboot request is asynchronous; the toast, the event and finish run right after the
     * requests are issued, not after their callbacks.
     */
    private void batchRestartDevices(List<CloudDeviceInfo> devices) {
        for (CloudDeviceInfo device : devices) {
            // Each request needs the device's order id, the fixed UCID and that device's token;
            // the fourth argument is passed as null.
            DdyOrderHelper.getInstance().requestOrderReboot(device.getDdyunDeviceOrderId(), Constants.UCID, device.getDeviceToken(), null, new DdyOrderContract.Callback() {
                @Override
                public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String str) {
                    SlLog.i(TAG, "batchStartupDevice onFail --> s=" + str);
                }

                @Override
                public void onSuccess(Object obj) {
                    SlLog.i(TAG, "batchStartupDevice onSuccess --> ");
                }
            });
        }
        ToastUtils2.show(this, "批量重启设备操作成功！");
        // Event code 3000 is posted on the default EventBus so that subscribers elsewhere can
        // react to the bulk operation.
        EventBus.getDefault().post(new DDYEvent.CMDeviceGroupEvent(3000));
        finish();
    }

    /**
     * Same flow as the restart path, using reset requests whose callbacks do nothing.
     */
    private void batchResetDevices(List<CloudDeviceInfo> devices) {
        for (CloudDeviceInfo device : devices) {
            DdyOrderHelper.getInstance().requestOrderReset(device.getDdyunDeviceOrderId(), Constants.UCID, device.getDeviceToken(), null, new DdyOrderContract.Callback() {
                @Override
                public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String str) {
                }

                @Override
                public void onSuccess(Object obj) {
                }
            });
        }
        ToastUtils2.show(this, "批量恢复出厂操作成功！");
        EventBus.getDefault().post(new DDYEvent.CMDeviceGroupEvent(3000));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CloudApi.getInstance().prepare("http://api.example/UserDevice/GetDeviceGroupList");
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the activity only through a weak reference so queued messages do not keep it alive;
     * handleMessage only delegates to the base class.
     */
    public class ActivityHandler extends Handler {
        public WeakReference<CMSelectDeviceWithOptionGroupActivity> activityRef;

        public ActivityHandler(CMSelectDeviceWithOptionGroupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
