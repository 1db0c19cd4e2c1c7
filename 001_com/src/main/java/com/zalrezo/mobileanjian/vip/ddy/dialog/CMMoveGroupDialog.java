/*
 * Shows a full-width, bottom-anchored list of the user's device groups, three fifths of the screen
 * high, for picking a target group. A header row above the list offers to create a new group, and
 * a cancel button closes the dialog. Picking a group passes it to the OnItemClickListener, and
 * picking the header passes null; both then close the dialog. The list starts empty and is filled
 * from the server after onCreate has set up the views, the adapter and the listeners.
 */
package com.zalrezo.mobileanjian.vip.ddy.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMMoveGroupDialogAdapter;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.util.AppDevicesUtils;
import app.crypto.prefs.AppSpUtils;
import com.zalrezo.mobileanjian.vip.ddy.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CMMoveGroupDialog extends BaseDialog {
    private Context mContext;

    private RecyclerView mRvDeviceGroupList;
    //设备组列表集合
    private List<CMDeviceGroup> mCMDeviceGroupList;
    private CMMoveGroupDialogAdapter mAdapter;
    /**
     * Receives the chosen group, or null for the create-new-group header; it may be left unset.
     */
    private OnItemClickListener mListener;

    public CMMoveGroupDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_dialog_move_group);
        initView();
        initData();
        initListener();
        getServerDeviceGroup();
    }

    private void initView() {
        mRvDeviceGroupList = findViewById(R.id.rv_device_group_list);
    }

    private void initData() {
        Point resolution = AppDevicesUtils.getResolution(getContext());
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = resolution.x;
        // Integer math with the multiplication first: a 2400-pixel-high screen gives 2400 * 3 / 5
        // = 1440.
        lp.height = resolution.y * 3 / 5;
        //靠下边显示
        lp.gravity = Gravity.BOTTOM;

        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(true);

        mCMDeviceGroupList = new ArrayList<>();
        // The adapter is built over an empty list, so group rows appear only after a successful
        // server reply.
        mAdapter = new CMMoveGroupDialogAdapter(mCMDeviceGroupList);
        //加上一个创建分组的头部
        mAdapter.addHeaderView(initHeaderView());
        mRvDeviceGroupList.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.color.unfocused_color, 1);
        mRvDeviceGroupList.addItemDecoration(dividerItemDecoration);
        mRvDeviceGroupList.setAdapter(mAdapter);
    }

    private void initListener() {
        // Child-click events, not whole-row clicks, select a group. The position indexes
        // mCMDeviceGroupList directly, so it must be a data position that does not count the
        // header row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> dealWithItemClickEvent(position));
        setCanceledOnTouchOutside(true);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

    }


    private View initHeaderView() {
        // Passing the RecyclerView's parent with attachToRoot false gives the header layout params
        // from that parent without adding it there; the adapter adds it instead.
        // mRvDeviceGroupList must already be found, which initView ensures.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.cm_move_group_dialog_adapter_header, (ViewGroup) mRvDeviceGroupList.getParent(), false);
        headerView.findViewById(R.id.tv_header_view_create_new_group).setOnClickListener(v -> createNewGroup());

        return headerView;
    }

    /**
     * 从服务器获取设备组列表数据
     */
    private void getServerDeviceGroup() {
        long userId = AppSpUtils.getInstance().getUserIdLong();
        OkHttpHelper.getInstance().getDeviceGroupList(mContext, userId, false, new NetDataCallback<List<CMDeviceGroup>>() {
            @Override
            public void onSuccess(List<CMDeviceGroup> cmDeviceGroups) {
                afterGetServerDataSuccess(cmDeviceGroups);
            }

            // Failures are ignored; the dialog then shows only the header and the cancel button.
            @Override
            public void onFail(int errorId, String errorMessage) {

            }
        });
    }

    private void afterGetServerDataSuccess(List<CMDeviceGroup> cmDeviceGroups) {
        // A null or empty reply keeps the current list. Otherwise the list is replaced rather than
        // appended: [] followed by [A, B] gives [A, B], so a repeated reply never duplicates rows.
        if (cmDeviceGroups != null && cmDeviceGroups.size() > 0) {
            mCMDeviceGroupList.clear();
            mCMDeviceGroupList.addAll(cmDeviceGroups);

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理item点击事件
     */
    private void dealWithItemClickEvent(int position) {
        CMDeviceGroup cmDeviceGroup = mCMDeviceGroupList.get(position);
        if (mListener != null) {
            mListener.onItemClick(cmDeviceGroup);
        }
        // Closes whether or not a listener is set.
        dismiss();
    }

    // 回调 null 表示要新建分组
    private void createNewGroup() {
        if (mListener != null) {
            mListener.onItemClick(null);
        }
        dismiss();
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public OnItemClickListener getListener() {
        return mListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CMDeviceGroup cmDeviceGroup);
    }
}
