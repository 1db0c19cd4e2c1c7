/*
 * A full-width, top-anchored dialog that lists device groups and reports which one the user picks.
 * onCreate inflates the layout, finds the views, sizes the window and seeds the list, attaches
 * click handling, and then requests the groups from the cloud API. That order matters because each
 * step uses fields set by the one before it. The shared groups list starts with two fixed entries,
 * and fetched groups are inserted between them. A tap either opens group management or passes the
 * chosen group to the listener, and then the dialog closes.
 */
package cloud.zaltadex;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.CMDeviceGroupActivity;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMDeviceListDialogAdapter;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.widget.DividerItemDecoration;

import app.cloud.api.CloudApi;
import app.crypto.prefs.AppSpUtils;
import app.util2.ScreenUtils;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import d.h.g.c.f.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupDialog extends BaseDialog {
    public interface GroupSelectListener {
        void onGroupSelected(CMDeviceGroup group);
    }

    public Context context;
    public LinearLayout container;
    public RecyclerView recyclerView;
    public CMDeviceListDialogAdapter adapter;
    public List<CMDeviceGroup> groups;
    /**
     * May be null, in which case a normal selection just closes the dialog without reporting
     * anything.
     */
    public GroupSelectListener listener;

    public GroupSelectListener getListener() {
        return listener;
    }

    public void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }

    public DeviceGroupDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        this.context = context;
    }

    private void findViews() {
        container = findViewById(cj.mobile.R.id.ll_container);
        recyclerView = findViewById(R.id.rv_device_group_list);
    }

    private void setupLayout() {
        Point point = ScreenUtils.getScreenSize(getContext());
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = point.x;
        // Multiplying before the integer division keeps precision; for example, a 1920-pixel-tall
        // screen gives a height of 1920 * 3 / 5 = 1152.
        attributes.height = point.y * 3 / 5;
        attributes.gravity = Gravity.TOP;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);

        groups = new ArrayList<>();
        // The entry with id -1 is added first, so it stays at index 0 after fetched groups are
        // inserted at index 1.
        groups.add(new CMDeviceGroup(getContext().getResources().getString(R.string.index_head_all), -1L));
        // The entry with id -2 stays last and is the one onItemSelected treats specially.
        groups.add(new CMDeviceGroup(getContext().getResources().getString(R.string.ddy_head_nav_group), -2L));
        adapter = new CMDeviceListDialogAdapter(groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1, R.color.unfocused_color, 1);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemSelected(position);
            }
        });
        // Taps that land on the container itself, rather than on a list row, close the dialog.
        container.setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_dialog_device_group);
        findViews();
        setupLayout();
        bindListeners();
        // This must run after setupLayout, because the callback's addGroups writes to groups and
        // adapter.
        loadGroups();
    }

    private void loadGroups() {
        ResultCallback<List<CMDeviceGroup>> callback = new ResultCallback<List<CMDeviceGroup>>() {
            @Override
            public void onSuccess(List<CMDeviceGroup> response) {
                addGroups(response);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        };
        CloudApi.getInstance().getDeviceGroupList(context, AppSpUtils.getInstance().getUserIdLong(), false, callback);
    }

    private void addGroups(List<CMDeviceGroup> groupList) {
        // A null or empty response leaves the list unchanged and skips the refresh.
        if (groupList != null && groupList.size() > 0) {
            // Loaded groups go between the "all" entry and the group-management entry
            groups.addAll(1, groupList);
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemSelected(int index) {
        // The adapter position is used directly as an index into groups, so this relies on the
        // adapter showing groups in the same order.
        CMDeviceGroup group = groups.get(index);
        // Id -2 marks the entry that opens group management
        if (-2L == group.getGroupId()) {
            CMDeviceGroupActivity.start(context);
        } else {
            if (listener != null) {
                listener.onGroupSelected(group);
            }
        }
        // Runs on both branches, so the dialog also closes when no listener is set.
        dismiss();
    }
}
