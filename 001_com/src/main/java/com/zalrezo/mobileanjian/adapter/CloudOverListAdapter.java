/*
 * Binds a plain list of names to rows, each row showing only its own string in the cloud overlay
 * name text view; no click target is added beyond those of the base adapter.
 */
package com.zalrezo.mobileanjian.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zalrezo.mobileanjian.R;

/**
 * 云覆盖列表适配器
 */
public class CloudOverListAdapter extends BGARecyclerViewAdapter<String> {

    public CloudOverListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, String name) {
        bgaViewHolderHelper.setText(R.id.textview_cloud_overlay_name, name);
    }

}
