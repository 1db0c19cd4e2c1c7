/*
 * Binds recorded scripts to rows that show their name, and registers each row's run button as a
 * child click target for the base adapter's item child click listener.
 */
package com.zalrezo.mobileanjian.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.Script;

/**
 * 录制脚本列表项适配器
 */
public class ScriptRecordListAdapter extends BGARecyclerViewAdapter<Script> {

    public ScriptRecordListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper, int viewType) {
        super.setItemChildListener(viewHolderHelper, viewType);
        viewHolderHelper.setItemChildClickListener(R.id.button_script_record_run);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, Script script) {
        // A null item leaves the row's text as it was, which on a recycled row is the previously
        // bound script's name.
        if (script != null) {
            bgaViewHolderHelper.setText(R.id.textview_script_record_name, script.getName());
        }
    }

}
