/*
 * Renders each menu entry as a text label whose background is the entry's resource id, and
 * registers the row container as a child-click target so the owner receives taps through the
 * adapter's child-click listener.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceMenu;

import java.util.List;

public class CMExtendServiceAdapter extends BaseQuickAdapter<CMDeviceMenu, BaseViewHolder> {

    public CMExtendServiceAdapter(@Nullable List<CMDeviceMenu> data) {
        super(R.layout.cm_extend_service_adapter_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CMDeviceMenu item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        textView.setBackgroundResource(item.getResId());

        helper.addOnClickListener(R.id.rl_container);
    }
}
