/*
 * Lists the user's device groups below a header row that holds a create-group button, and lets the
 * user create, rename and delete groups. Every change goes through submitGroupAction to
 * CloudApi.saveDeviceGroup with an action code: 1 create, 2 rename, 3 delete. On success, a create
 * reloads the whole list, while a rename or delete patches the row found by group id. The groups
 * list is shared with CMDeviceGroupAdapter, so it is changed in place and the adapter notified,
 * with positions shifted by the header count. The screen is registered on EventBus from
 * setupRecyclerView until onDestroy. It reloads when a CMDeviceGroupEvent arrives, which
 * CMDeviceManagerActivity posts after a save.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMDeviceGroupAdapter;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;

import app.cloud.api.CloudApi;
import d.h.g.c.f.callback.ResultCallback;
import app.crypto.prefs.AppSpUtils;
import app.util2.ToastUtils2;
import app.dialogs.AlertDialogs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CMDeviceGroupActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView deviceGroupList;
    public ImageView backButton;
    public TextView moveGroupText;
    public CMDeviceGroupAdapter adapter;
    /**
     * Created once and handed to the adapter; setGroupList, removeGroup and renameGroup change
     * this same list in place, so the adapter sees every change.
     */
    public List<CMDeviceGroup> groups;
    public static final String TAG = CMDeviceGroupActivity.class.getSimpleName();

    // 当前选中的那个组,主要用于修改和删除这个一个组
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_device_group);

        initView();
        setupRecyclerView();
        setListeners();
        // The first load passes true to getDeviceGroupList, while event-driven reloads pass false.
        loadGroups(true);
    }

    private void setListeners() {
        // Row child clicks come from the edit and delete icons; the position given is used
        // directly as an index into groups.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> onGroupChildClick(view, position));
        backButton.setOnClickListener(this);
        moveGroupText.setOnClickListener(this);
    }

    private void initView() {
        backButton = findViewById(R.id.iv_back);
        moveGroupText = findViewById(R.id.tv_move_group);
        deviceGroupList = findViewById(R.id.rv_device_group_list);
    }

    private void setupRecyclerView() {
        groups = new ArrayList<>();
        View headerView = createHeaderView();
        adapter = new CMDeviceGroupAdapter(groups);
        // With one header added, adapter positions sit one ahead of groups indices, which is why
        // removeGroup and renameGroup add getHeaderLayoutCount.
        adapter.addHeaderView(headerView);
        deviceGroupList.setLayoutManager(new LinearLayoutManager(this));
        deviceGroupList.setAdapter(adapter);
        // Paired with unregister in onDestroy; reGetServerData only receives events while this
        // registration stands.
        EventBus.getDefault().register(this);
    }

    private View createHeaderView() {
        // Inflated against the list's parent to get layout params but not attached (false),
        // because the adapter attaches the header itself.
        View headerView = LayoutInflater.from(this).inflate(R.layout.cm_device_group_adapter_header, (ViewGroup) deviceGroupList.getParent(), false);
        // Create passes action 1 and no group, so the dialog opens empty.
        headerView.findViewById(R.id.ll_create_groups).setOnClickListener(view -> showGroupEditDialog(1, null));
        return headerView;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_move_group:
                CMDeviceManagerActivity.start(this);
                break;
        }
    }

    private void onGroupChildClick(View view, int position) {
        // The position of the clicked row is kept. The success callback finds its row by group id.
        selectedPosition = position;
        CMDeviceGroup deviceGroup = groups.get(position);
        int id = view.getId();
        switch (id) {
            case R.id.iv_edit:
                // Action 2 renames, and the dialog is prefilled with this group's current name.
                showGroupEditDialog(2, deviceGroup);
                break;
            case R.id.iv_delete:
                // Only the id is needed; the actual delete waits for confirmation.
                confirmDeleteGroup(deviceGroup.getGroupId());
                break;
        }
    }

    /**
     * A null or empty result leaves the current rows in place instead of clearing them.
     */
    private void setGroupList(List<CMDeviceGroup> groups1) {
        if (groups1 != null && groups1.size() > 0) {
            groups.clear();
            groups.addAll(groups1);
            adapter.notifyDataSetChanged();
        }
    }

    // 编辑创建的对话框
    private void showGroupEditDialog(final int action, final CMDeviceGroup group) {
        String title = null;
        String groupName = null;
        // Action 1 opens an empty create dialog; any other action is treated as an edit and needs
        // a non-null group for its name.
        if (action == 1) {
            title = getString(R.string.index_apply_create_new_group);
            groupName = null;
        } else {
            title = getString(R.string.pop_title_edit_groups_name);
            groupName = group.getGroupName();
        }
        AlertDialogs.showGroupNameDialog(this, title, groupName, (value, result) -> {
            if (value) {
                // Holds the typed group name, read from the dialog's result bundle under
                // device_group_name.
                String deviceName = result.getString("device_group_name");
                // Stays -1 when creating, since no group exists yet.
                long groupId = -1;
                if (group != null) {
                    groupId = group.getGroupId();
                }
                // No device ids are sent for a create or a rename.
                List<Long> deviceIds = null;
                submitGroupAction(action, groupId, deviceName, deviceIds);
            }
        });
    }

    // 加载分组数据
    private void loadGroups(boolean b) {
        // On success, rows are replaced through setGroupList; on failure, only the server message
        // is shown.
        CloudApi.getInstance().getDeviceGroupList(this, AppSpUtils.getInstance().getUserIdLong(), b, new ResultCallback<List<CMDeviceGroup>>() {
            @Override
            public void onSuccess(List<CMDeviceGroup> groups) {
                setGroupList(groups);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils2.show(CMDeviceGroupActivity.this, msg);
            }
        });
    }

    // 创建、修改或删除分组
    private void submitGroupAction(final int action, long groupId, final String deviceName, List<Long> deviceIds) {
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
                        String message = cmBaseResult.getMessage();
                        // A created group is not in the local list, so the whole list is fetched.
                        // Rename and delete patch the local list row holding groupId.
                        int position = indexOfGroup(groupId);
                        // Each known action replaces the server message with a local success
                        // string; any other action keeps the server's message.
                        if (action == 1) {
                            //  创建新的组
                            loadGroups(true);
                            message = getString(R.string.create_device_group_success);
                        } else if (action == 2) {
                            // If the group is no longer in the list (-1), the patch is skipped but
                            // the success toast still shows.
                            if (position >= 0) {
                                renameGroup(position, deviceName);
                            }
                            message = getString(R.string.edit_group_name_create_success);
                        } else if (action == 3) {
                            if (position >= 0) {
                                removeGroup(position);
                            }
                            message = getString(R.string.delete_device_group_success);
                        }
                        ToastUtils2.show(CMDeviceGroupActivity.this, message);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils2.show(CMDeviceGroupActivity.this, msg);
                    }
                });
    }

    private void confirmDeleteGroup(long groupId) {
        AlertDialogs.showCommonDialogByResId(this, R.string.pop_delete_group_title, R.string.pop_delete_group_text, value -> {
            if (value) {
                // 告诉服务器要删除次创建的
                List<Long> deviceIds = null;
                // Action 3 with no name and no device ids asks the server to delete groupId.
                submitGroupAction(3, groupId, null, deviceIds);
            }
        });
    }

    /**
     * Removes from the shared list first, then notifies at the adapter position; for example,
     * groups index 2 with one header is adapter position 3.
     */
    private void removeGroup(int position) {
        groups.remove(position);
        int index = position + adapter.getHeaderLayoutCount();
        adapter.notifyItemRemoved(index);
    }

    /**
     * Linear search by id that returns the first match or -1, so duplicate ids resolve to the
     * earliest row.
     */
    private int indexOfGroup(long groupId) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getGroupId() == groupId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Changes the existing item in place, so only that one row is redrawn.
     */
    private void renameGroup(int position, String newName) {
        groups.get(position).setGroupName(newName);
        int index = position + adapter.getHeaderLayoutCount();
        adapter.notifyItemChanged(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each time the screen stops, CloudApi.prepare receives this screen's index endpoint.
        CloudApi.getInstance().prepare("http://api.example/App/Index");
    }

    /**
     * Delivered on the main thread, so loadGroups and the later adapter updates run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reGetServerData(DDYEvent.CMDeviceGroupEvent event) {
        // 需要调用网络请求接口
        loadGroups(false);
    }

    /**
     * Plain start, with no extras and no result expected.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CMDeviceGroupActivity.class);
        context.startActivity(starter);
    }

}
