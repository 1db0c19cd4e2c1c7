/*
 * Lists device groups by name in a dialog and makes the name text a child-click target, so
 * choosing a group reaches the owner's child-click listener together with the row position.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;

import java.util.List;

public class CMMoveGroupDialogAdapter extends BaseQuickAdapter<CMDeviceGroup, BaseViewHolder> {
    public CMMoveGroupDialogAdapter(@Nullable List<CMDeviceGroup> data) {
        super(R.layout.cm_move_group_dialog_adapter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CMDeviceGroup item) {
        helper.setText(R.id.tv_content, item.getGroupName());
        helper.addOnClickListener(R.id.tv_content);
    }
}
