/*
 * Shows a full-width, top-anchored picker of device groups, three fifths of the screen high, whose
 * first row is an "all" entry with id -1. The user's groups from the server are appended after
 * that row. A tap reports the row's group to the OnItemClickListener unless its id is -2. Every
 * tap closes the dialog, and so does a tap on the outer container. onCreate builds the views, the
 * list, the adapter and the listeners before it requests the groups, so the reply always has a
 * list to go into.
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
 * @desc 选择设备组带有选项的dialog
 */
public class CMSelectDeviceWithOptionGroupDialog extends BaseDialog {
    private RecyclerView mRvDeviceGroupList;
    private LinearLayout mLlContainer;
    //设备组列表集合
    private List<CMDeviceGroup> mCMDeviceGroupList;
    private CMDeviceListDialogAdapter mAdapter;
    private Context mContext;
    private OnItemClickListener mListener;

    public CMSelectDeviceWithOptionGroupDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_dialog_select_device_with_option_group);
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
        // Multiplying first keeps the integer result right: 1920 * 3 / 5 = 1152 pixels.
        lp.height = resolution.y * 3 / 5;
        //靠上边显示
        lp.gravity = Gravity.TOP;

        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(true);

        mCMDeviceGroupList = new ArrayList<>();
        // This is the only fixed row; no management entry follows it in this dialog.
        mCMDeviceGroupList.add(new CMDeviceGroup(getContext().getResources().getString(R.string.index_head_all), -1L));
        mAdapter = new CMDeviceListDialogAdapter(mCMDeviceGroupList);
        mRvDeviceGroupList.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.color.unfocused_color, 1);
        mRvDeviceGroupList.addItemDecoration(dividerItemDecoration);
        mRvDeviceGroupList.setAdapter(mAdapter);
    }

    private void initListener() {
        // The position is used as an index into mCMDeviceGroupList, so the adapter rows must match
        // its order.
        mAdapter.setOnItemClickListener((adapter, view, position) -> dealWithItemClickEvent(position));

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
        OkHttpHelper.getInstance().getDeviceGroupList(mContext, userId, false, new NetDataCallback<List<CMDeviceGroup>>() {
            @Override
            public void onSuccess(List<CMDeviceGroup> cmDeviceGroups) {
                afterGetServerDataSuccess(cmDeviceGroups);
            }

            // Failures are ignored, and the list keeps only the all row.
            @Override
            public void onFail(int errorId, String errorMessage) {

            }
        });
    }

    private void afterGetServerDataSuccess(List<CMDeviceGroup> cmDeviceGroups) {
        // Null or empty replies change nothing. Otherwise the groups are appended after the all
        // row, so [all] plus [A, B] becomes [all, A, B], and the adapter is handed the whole list
        // again.
        if (cmDeviceGroups != null && cmDeviceGroups.size() > 0) {
            mCMDeviceGroupList.addAll(cmDeviceGroups);

            mAdapter.setNewData(mCMDeviceGroupList);
        }
    }

    private void dealWithItemClickEvent(int position) {
        CMDeviceGroup cmDeviceGroup = mCMDeviceGroupList.get(position);
        // A row with id -2 is never reported, but the dialog still closes below; a missing
        // listener likewise just closes it.
        if (-2 != cmDeviceGroup.getGroupId() && mListener != null) {
            mListener.onItemClick(cmDeviceGroup);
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
        /**
         * 点击事件回调
         */
        void onItemClick(CMDeviceGroup cmDeviceGroup);
    }


}
