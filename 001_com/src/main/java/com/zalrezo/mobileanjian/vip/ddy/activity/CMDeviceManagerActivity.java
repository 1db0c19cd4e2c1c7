/*
 * Lists the user's cloud devices with per-row and select-all checkboxes, and moves the selected
 * devices into a group chosen in CMMoveGroupDialog, or creates a new group from that dialog. Moves
 * and creates both go through submitGroupAction to CloudApi.saveDeviceGroup, using action 4 to
 * move and 1 to create. On success it shows a toast, then after 300 ms posts a CMDeviceGroupEvent
 * and closes the screen. isRequesting is one in-flight flag shared by loadDevices and
 * submitGroupAction. It is cleared when a request starts and set again in both callbacks, so a
 * save tapped while the list is loading is dropped. Selection lives in each
 * CloudDeviceInfo.isSelect.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMDeviceManagerAdapter;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import app.cloud.api.CloudApi;
import com.zalrezo.mobileanjian.vip.ddy.dialog.CMMoveGroupDialog;
import d.h.g.c.f.callback.ResultCallback;
import app.crypto.prefs.AppSpUtils;
import app.util2.ToastUtils2;
import app.dialogs.AlertDialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CMDeviceManagerActivity extends FragmentActivity implements View.OnClickListener {
    public CheckBox selectAllCheckBox;
    public ImageView backButton;
    public TextView selectAllText;
    public RecyclerView deviceRecyclerView;
    public CMDeviceManagerAdapter adapter;
    public List<CloudDeviceInfo> devices;
    public List<Long> selectedIds;
    public LinearLayout moveGroupLayout;
    public static final String TAG = CMDeviceManagerActivity.class.getSimpleName();
    /**
     * True means no request is pending; loadDevices and submitGroupAction both test and clear it.
     */
    public boolean isRequesting = true;
    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it
     * posts to the main thread's Looper.
     */
    public ActivityHandler handler = new ActivityHandler(this);

    /**
     * Static nested class with a weak reference, so the handler object itself does not hold the
     * activity strongly; it defines no message handling and is only used for postDelayed.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<CMDeviceManagerActivity> activityRef;

        public ActivityHandler(CMDeviceManagerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * =======================================================================
     * lifeCircle
     * <p>
     * =======================================================================
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_device_manager);
        // Views, then the adapter, then listeners (which need the adapter), then the first load.
        initView();
        setupRecyclerView();
        setListeners();
        loadDevices();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        CloudApi.getInstance().prepare("http://api.example/UserDevice/GetDeviceList");
    }

    private void setListeners() {
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> onDeviceClick(position));
        backButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        // The adapter reports whether every row is selected, plus the selected ids; the select-all
        // box and the count text follow it. For example, 3 of 5 chosen leaves the box unchecked
        // and shows 3.
        adapter.setSelectListener((bool, selectedDeviceIds) -> {
            CMDeviceManagerActivity.this.selectedIds = selectedDeviceIds;
            selectAllCheckBox.setChecked(bool);
            selectAllText.setText(String.format(getString(R.string.already_select_blank_item), selectedDeviceIds.size()));
        });
        moveGroupLayout.setOnClickListener(this);
    }

    private void initView() {
        backButton = findViewById(R.id.iv_back);
        deviceRecyclerView = findViewById(R.id.rv_device_list);
        selectAllCheckBox = findViewById(R.id.cb_all_select_status);
        selectAllText = findViewById(R.id.tv_all_select);
        moveGroupLayout = findViewById(R.id.ll_move_group);
    }

    private void loadDevices() {
        SlLog.i(TAG, "getServerData --> ");
        // Skips the load while another request is pending; both callbacks set the flag again.
        if (isRequesting) {
            isRequesting = false;
            CloudApi.getInstance().getDeviceList(this, AppSpUtils.getInstance().getUserIdLong(), true, new ResultCallback<List<CloudDeviceInfo>>() {
                @Override
                public void onSuccess(List<CloudDeviceInfo> devices) {
                    SlLog.i(TAG, "onSuccess --> ");
                    isRequesting = true;
                    setDevices(devices);
                }

                @Override
                public void onFail(int code, String message) {
                    SlLog.i(TAG, "onFail --> ");
                    isRequesting = true;
                    ToastUtils2.show(CMDeviceManagerActivity.this, message);
                    onMoveDone();
                }
            });
        }
    }

    private void setupRecyclerView() {
        devices = new ArrayList<>();
        adapter = new CMDeviceManagerAdapter(devices);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceRecyclerView.setAdapter(adapter);
    }

    private void onDeviceClick(int position) {

    }

    private void setDevices(List<CloudDeviceInfo> devices) {
        // Replaces the field with the server's list and gives that list to the adapter, so
        // selectAll and moveSelectedToGroup work on the rows shown.
        this.devices = devices;
        adapter.setNewData(this.devices);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_all_select_status:
                // isChecked already reflects the tap, so the box's new state is what gets applied.
                selectAll(selectAllCheckBox.isChecked());
                break;
            case R.id.ll_move_group:
                showGroupPicker();
                break;
        }
    }

    /**
     * Sets isSelect on every device, redraws all rows and sets the count to all or none; for
     * example, checking with 5 devices shows 5. With no devices, nothing changes.
     */
    private void selectAll(boolean b) {
        if (devices != null && devices.size() > 0) {
            for (CloudDeviceInfo deviceInfo : devices) {
                deviceInfo.isSelect = b;
            }
            adapter.notifyDataSetChanged();
            selectAllCheckBox.setChecked(b);
            int selectSize = 0;
            if (b) {
                selectSize = devices.size();
            }
            selectAllText.setText(String.format(getString(R.string.already_select_blank_item), selectSize));
        }
    }

    // 移动分组
    private void showGroupPicker() {
        // A new dialog is built for each tap, with this activity as its context.
        CMMoveGroupDialog groupPickerDialog = new CMMoveGroupDialog(this);
        // group 为空表示新建分组
        groupPickerDialog.setListener(group -> {
            if (group == null) {
                showCreateGroupDialog();
            } else {
                moveSelectedToGroup(group);
            }
        });
        if (!groupPickerDialog.isShowing()) {
            groupPickerDialog.show();
        }
    }

    // 弹出新建分组选项
    private void showCreateGroupDialog() {
        // Action 1 with id -1 and no device ids creates an empty group; on success this screen
        // closes as well.
        AlertDialogs.showGroupNameDialog(this, getString(R.string.index_apply_create_new_group), null, new AlertDialogs.InputCallback() {
            @Override
            public void onInput(boolean value, Bundle result) {
                if (value) {
                    final String deviceName = result.getString("device_group_name");
                    long groupId = -1;
                    List<Long> deviceIds = null;
                    submitGroupAction(1, groupId, deviceName, deviceIds);
                }
            }
        });
    }

    // 创建分组或移动设备到分组
    private void submitGroupAction(final int action, long groupId, final String deviceName, List<Long> deviceIds) {
        // The call is dropped while loadDevices or an earlier save is still pending.
        if (isRequesting) {
            isRequesting = false;
            CloudApi.getInstance().saveDeviceGroup(this,
                    AppSpUtils.getInstance().getUserIdLong(),
                    groupId,
                    action,
                    deviceName,
                    deviceIds,
                    true,
                    new ResultCallback<CMBaseResult>() {
                        @Override
                        public void onSuccess(CMBaseResult cmBaseResult) {
                            isRequesting = true;
                            String message = cmBaseResult.getMessage();
                            // Move and create get local success text; any other action keeps the
                            // server's message.
                            if (action == 4) {
                                message = getString(R.string.movie_group_success);
                            } else if (action == 1) {
                                message = getString(R.string.create_device_group_success);
                            }
                            ToastUtils2.show(CMDeviceManagerActivity.this, message);
                            // After 300 ms the event is posted and the screen closes;
                            // CMDeviceGroupActivity reloads its groups when it receives that
                            // event.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new DDYEvent.CMDeviceGroupEvent());
                                    finish();
                                }
                            }, 300);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            isRequesting = true;
                            ToastUtils2.show(CMDeviceManagerActivity.this, msg);
                        }
                    });
        }
    }

    /**
     * Collects the ids of rows whose isSelect is set, in list order; if none are selected, it
     * shows a toast and sends nothing.
     */
    private void moveSelectedToGroup(CMDeviceGroup group) {
        final List<Long> deviceIds = new ArrayList<>();
        for (CloudDeviceInfo device : devices) {
            if (device.isSelect) {
                deviceIds.add(device.getDeviceId());
            }
        }

        if (deviceIds.size() == 0) {
            ToastUtils2.show(this, "请选择设备");
            return;
        }
        // The group's name is sent along with the move, but groupId picks the target group.
        final String deviceName = group.getGroupName();
        long groupId = group.getGroupId();
        submitGroupAction(4, groupId, deviceName, deviceIds);
    }

    private void onMoveDone() {
    }

    /**
     * Plain start, with no extras and no result expected.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CMDeviceManagerActivity.class);
        context.startActivity(starter);
    }

}
