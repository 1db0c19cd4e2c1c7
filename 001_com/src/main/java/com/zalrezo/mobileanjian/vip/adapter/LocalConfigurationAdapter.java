/*
 * Binds locally saved configurations, one row each, with a display name from
 * ScriptCfgConfigurationManager, the item's time text and a status icon. Taps on the status icon
 * and the row root are reported as child clicks, so the host handles them through
 * BaseQuickAdapter's child-click listener.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.ScriptCfgConfigurationManager;
import com.zalrezo.mobileanjian.vip.model.bean.LocalCfgConfig;

import java.util.List;

public class LocalConfigurationAdapter extends BaseQuickAdapter<LocalCfgConfig, BaseViewHolder> {

    public LocalConfigurationAdapter(@Nullable List<LocalCfgConfig> data) {
        super(R.layout.item_local_configuration_adapter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalCfgConfig item) {
        String configName = item.getName();
        helper.setText(R.id.tv_name, ScriptCfgConfigurationManager.get().getDealConfigurationName(configName));
        helper.setText(R.id.tv_time, item.getTime());
        helper.addOnClickListener(R.id.iv_status);
        helper.addOnClickListener(R.id.rl_root);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Set on every bind, so a recycled row always mirrors its current item's isSelected().
        ivStatus.setSelected(item.isSelected());

    }
}
