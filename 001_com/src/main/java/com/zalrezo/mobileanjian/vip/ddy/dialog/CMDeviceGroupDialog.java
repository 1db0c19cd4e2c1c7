/*
 * Shows a full-width, top-anchored picker of device groups that is three fifths of the screen
 * high. The list starts with an "all" row (id -1) and a group-management row (id -2), and the
 * user's groups from the server are inserted between them. A tap on the management row opens
 * CMDeviceGroupActivity, a tap on any other row goes to the OnItemClickListener, and either tap
 * closes the dialog.
 */
package com.zalrezo.mobileanjian.vip.ddy.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.CMDeviceGroupActivity;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMDeviceListDialogAdapter;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.util.AppDevicesUtils;
import app.crypto.prefs.AppSpUtils;
import com.zalrezo.mobileanjian.vip.ddy.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 选择设备组的dialog
 */
public class CMDeviceGroupDialog extends BaseDialog {
    private RecyclerView mRvDeviceGroupList;
    private LinearLayout mLlContainer;
    //设备组列表集合
    private List<CMDeviceGroup> mCMDeviceGroupList;
    private CMDeviceListDialogAdapter mAdapter;
    private Context mContext;
    /**
     * Optional; when null, a tap on a normal row only closes the dialog.
     */
    private OnItemClickListener mListener;

    public CMDeviceGroupDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData needs the RecyclerView found by initView, and initListener
        // needs the adapter built by initData. The request comes last so its callback always finds
        // the list and adapter in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_dialog_device_group);
        initView();
        initData();
        initListener();
        getServerDeviceGroup();
    }

    private void initView() {
        mLlContainer = findViewById(R.id.ll_container);
        mRvDeviceGroupList = findViewById(R.id.rv_device_group_list);
    }

    private void initData() {
        Point resolution = AppDevicesUtils.getResolution(getContext());
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = resolution.x;
        // Multiplying before dividing keeps integer math from losing the fraction: a
        // 1920-pixel-high screen gives 1920 * 3 / 5 = 1152, whereas 3 / 5 alone would be 0.
        lp.height = resolution.y * 3 / 5;
        //靠上边显示
        lp.gravity = Gravity.TOP;

        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(true);

        mCMDeviceGroupList = new ArrayList<>();
        mCMDeviceGroupList.add(new CMDeviceGroup(getContext().getResources().getString(R.string.index_head_all), -1L));
        //-2 代表进入设备组管理界面的入口
        mCMDeviceGroupList.add(new CMDeviceGroup(getContext().getResources().getString(R.string.ddy_head_nav_group), -2L));
        mAdapter= new CMDeviceListDialogAdapter(mCMDeviceGroupList);
        mRvDeviceGroupList.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.color.unfocused_color, 1);
        mRvDeviceGroupList.addItemDecoration(dividerItemDecoration);
        mRvDeviceGroupList.setAdapter(mAdapter);
    }

    private void initListener() {
        // The adapter position is used as an index into mCMDeviceGroupList, so the adapter's rows
        // must stay in the same order as this list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> dealWithItemClickEvent(position));

        // A tap on the outer container closes the dialog without calling the listener.
        mLlContainer.setOnClickListener(v -> {
            dismiss();
        });
        setCanceledOnTouchOutside(true);
    }

    /**
     * 从服务器获取设备组列表数据
     */
    private void getServerDeviceGroup() {
        long userId = AppSpUtils.getInstance().getUserIdLong();

        //设置回调来获取设备组信息
        OkHttpHelper.getInstance().getDeviceGroupList(mContext, userId, false, new NetDataCallback<List<CMDeviceGroup>>() {
            @Override
            public void onSuccess(List<CMDeviceGroup> cmDeviceGroups) {
                afterGetServerDataSuccess(cmDeviceGroups);
            }

            // Failures are ignored, so the dialog keeps showing only the all and management rows.
            @Override
            public void onFail(int errorId, String errorMessage) {

            }
        });
    }

    private void afterGetServerDataSuccess(List<CMDeviceGroup> cmDeviceGroups) {
        // A null or empty reply leaves the two fixed rows untouched.
        if (cmDeviceGroups != null && cmDeviceGroups.size() > 0) {
            // Inserting at index 1 keeps the management row last: [all, manage] plus [A, B]
            // becomes [all, A, B, manage].
            mCMDeviceGroupList.addAll(1, cmDeviceGroups);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void dealWithItemClickEvent(int position) {
        CMDeviceGroup cmDeviceGroup = mCMDeviceGroupList.get(position);
        // Id -2 marks the management row, so it navigates instead of being reported as a chosen
        // group.
        if (-2 == cmDeviceGroup.getGroupId()) {
            //跳到设备组界面
            CMDeviceGroupActivity.start(mContext);
        } else if (mListener != null) {
            mListener.onItemClick(cmDeviceGroup);
        }

        // Runs after either branch, and also when no listener is set.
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
