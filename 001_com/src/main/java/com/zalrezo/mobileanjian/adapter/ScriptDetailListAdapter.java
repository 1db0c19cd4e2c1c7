/*
 * Shows the user's saved scripts as rows with a name, a yyyy-MM-dd modification date, a file size
 * and, for some script types, a game name, and forwards row taps to an optional callback. Rows are
 * inflated once per holder and rebound from the shared list by position. Taps report the position
 * from the row's last bind.
 */
package com.zalrezo.mobileanjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import java.util.List;

public class ScriptDetailListAdapter extends RecyclerView.Adapter<ScriptDetailListAdapter.ScriptListViewHolder> {

    /**
     * Held by reference; changes made by the caller appear only after the adapter is notified.
     */
    private List<MyAppScript> myAppScripts;
    private Context mContext;
    private RecyclerItemOnClicker recyclerItemOnClicker;

    public ScriptDetailListAdapter(Context mContext, List<MyAppScript> myAppScripts) {
        this.mContext = mContext;
        this.myAppScripts = myAppScripts;
    }

    @Override
    public ScriptListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_script_detail_list, viewGroup, false);
        return new ScriptListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScriptListViewHolder mHolder, final int position) {
        MyAppScript myAppScript = myAppScripts.get(position);
        mHolder.mTvName.setText(myAppScript.script.getName());
        // The date pattern keeps only year, month and day. Two scripts changed on the same day
        // therefore show the same text.
        mHolder.mTvTime.setText(DateFormat.format("yyyy-MM-dd", myAppScript.lastModifyTime));
        mHolder.mTvSize.setText(myAppScript.fileLength);
        // The game name is shown only for CLICK or RECORD scripts that have a non-empty game name.
        // Every other case hides the view with GONE, so the row closes the gap. Setting both
        // branches explicitly keeps a recycled row from keeping the previous row's visibility.
        if ((myAppScript.type == ScriptType.CLICK || myAppScript.type == ScriptType.RECORD) && !TextUtils.isEmpty(myAppScript.script.getGameName())) {
            mHolder.mTvGameName.setVisibility(View.VISIBLE);
            mHolder.mTvGameName.setText(myAppScript.script.getGameName());
        } else {
            mHolder.mTvGameName.setVisibility(View.GONE);
        }
        // No listener is attached while the callback is unset. The index passed on a tap is the
        // one from this bind.
        if (recyclerItemOnClicker != null) {
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerItemOnClicker.itemOnclick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return myAppScripts.size();
    }

    class ScriptListViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName, mTvTime, mTvSize, mTvGameName;

        public ScriptListViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_item_script_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_item_script_generate_time);
            mTvSize = (TextView) itemView.findViewById(R.id.tv_script_file_size);
            mTvGameName = (TextView) itemView.findViewById(R.id.tv_item_script_gamename);

        }
    }

    /**
     * item 点击事件
     */
    public interface RecyclerItemOnClicker {
        void itemOnclick(View view, int position);
    }

    /**
     * Affects only rows bound after the call.
     */
    public void setRecyclerItemOnClicker(RecyclerItemOnClicker recyclerItemOnClicker) {
        this.recyclerItemOnClicker = recyclerItemOnClicker;
    }
}
