/*
 * Binds each device group to a row showing its name and a formatted device count. The edit/delete
 * controls are hidden on the first data row, and taps on the edit and delete icons go to the
 * adapter's child-click listener.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;

import java.util.List;

public class CMDeviceGroupAdapter extends BaseQuickAdapter<CMDeviceGroup, BaseViewHolder> {


    public CMDeviceGroupAdapter(@Nullable List<CMDeviceGroup> data) {
        super(R.layout.cm_device_group_adapter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CMDeviceGroup item) {
        helper.setText(R.id.tv_name, item.getGroupName());
        helper.setText(R.id.tv_size, String.format(mContext.getString(R.string.device_group_adapter_blank_item), item.getDeviceCount()));

        // The first group (position 0 after headers) cannot be edited or deleted
        LinearLayout ll_edit_delete_container=helper.getView(R.id.ll_edit_delete_container);
        // Visibility is set both ways on every bind because rows are recycled. Header rows are
        // subtracted, so with one header the row at adapter position 1 counts as the first group.
        ll_edit_delete_container.setVisibility((helper.getAdapterPosition() - getHeaderLayoutCount() == 0)?View.GONE:View.VISIBLE);

        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);

    }

}
