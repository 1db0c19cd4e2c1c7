/*
 * Feeds a spinner with LocalCfgConfig entries. The closed view and the drop-down rows use
 * different layouts but bind the same way: the raw name is passed through
 * ScriptCfgConfigurationManager for display, and a cloud icon marks every type other than 1. Both
 * methods inflate a fresh view on every call and never use the view passed in for reuse.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.ScriptCfgConfigurationManager;
import com.zalrezo.mobileanjian.vip.model.bean.LocalCfgConfig;

import java.util.List;

public class ScriptFunctionSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context mContext;
    private List<LocalCfgConfig> mLocalCfgConfigList;

    public ScriptFunctionSpinnerAdapter(@NonNull Context mContext, List<LocalCfgConfig> localCfgConfigList) {
        this.mContext = mContext;
        this.mLocalCfgConfigList = localCfgConfigList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner never asks getItem for a position.
        return mLocalCfgConfigList != null ? mLocalCfgConfigList.size() : 0;
    }

    @Override
    public LocalCfgConfig getItem(int i) {
        // No null or range check; callers rely on getCount having bounded the index.
        return mLocalCfgConfigList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so convertView is ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_script_function_fragment_config_spinner, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);

        LocalCfgConfig localCfgConfig = getItem(position);
        String name = localCfgConfig.getName();
        // The displayed text comes from the manager's processing of the stored name, not the raw
        // name.
        textView.setText(ScriptCfgConfigurationManager.get().getDealConfigurationName(name));

        ImageView ivCloud = (ImageView) view.findViewById(R.id.iv_cloud);
        // Type 1 is a local configuration: no cloud icon
        if (localCfgConfig.getType() == 1) {
            // INVISIBLE, unlike GONE, keeps the icon's space, so text lines up with rows that do
            // show the cloud.
            ivCloud.setVisibility(View.INVISIBLE);
        } else {
            ivCloud.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        // The drop-down list gets its own layout, and the view argument is not reused.
        View viewDrop = LayoutInflater.from(mContext).inflate(R.layout.item_script_function_fragment_config_spinner_drop, null);
        TextView textView = (TextView) viewDrop.findViewById(R.id.tv_content);

        LocalCfgConfig localCfgConfig = getItem(position);
        String name = localCfgConfig.getName();
        textView.setText(ScriptCfgConfigurationManager.get().getDealConfigurationName(name));

        ImageView ivCloud = (ImageView) viewDrop.findViewById(R.id.iv_cloud);
        // Same type rule as the closed view, so both show the same icon state for an item.
        if (localCfgConfig.getType() == 1) {
            ivCloud.setVisibility(View.INVISIBLE);
        } else {
            ivCloud.setVisibility(View.VISIBLE);
        }

        return viewDrop;
    }
}
