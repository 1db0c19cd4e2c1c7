/*
 * Shows each device group as a single line of text holding its group name, for a list inside a
 * dialog; no child click targets are registered here, so row taps are handled by whoever owns the
 * adapter.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;

import java.util.List;

public class CMDeviceListDialogAdapter extends BaseQuickAdapter<CMDeviceGroup, BaseViewHolder> {
    public CMDeviceListDialogAdapter(@Nullable List<CMDeviceGroup> data) {
        super(R.layout.cm_device_list_dialog_adapter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CMDeviceGroup item) {
        helper.setText(R.id.tv_content, item.getGroupName());
    }
}
