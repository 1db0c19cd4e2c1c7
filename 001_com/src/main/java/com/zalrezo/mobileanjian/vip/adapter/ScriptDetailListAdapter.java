/*
 * Binds a list of MyAppScript entries to RecyclerView rows showing name, modification date, file
 * size and, for some script types, a game name. onCreateViewHolder inflates the row layout, and
 * the holder caches its four text views once. onBindViewHolder then fills them from the list entry
 * at each position. The list is held by reference, so callers that change it must notify the
 * adapter for the row count and contents to update.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import java.util.List;

public class ScriptDetailListAdapter extends RecyclerView.Adapter<ScriptDetailListAdapter.ScriptDetailViewHolder> {
    /**
     * Held by reference; getItemCount reads its size on every call, so it must not be null.
     */
    public List<MyAppScript> scripts;
    public ItemClickListener itemClickListener;
    public Context context;

    public class ScriptDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView generateTimeView;
        public TextView fileSizeView;
        public TextView gameNameView;

        public ScriptDetailViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_script_name);
            generateTimeView = itemView.findViewById(R.id.tv_item_script_generate_time);
            fileSizeView = itemView.findViewById(R.id.tv_script_file_size);
            gameNameView = itemView.findViewById(R.id.tv_item_script_gamename);
        }
    }

    public ScriptDetailListAdapter(Context context, List<MyAppScript> scripts) {
        this.scripts = scripts;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return scripts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScriptDetailViewHolder holder, final int position) {
        MyAppScript script = scripts.get(position);
        holder.nameView.setText(script.script.getName());
        // Renders only the year, month and day of lastModifyTime, dropping the time of day.
        holder.generateTimeView.setText(DateFormat.format("yyyy-MM-dd", script.lastModifyTime));
        holder.fileSizeView.setText(script.fileLength);
        // The game name is only shown for click and record scripts
        if ((script.type == ScriptType.CLICK || script.type == ScriptType.RECORD)
                && !TextUtils.isEmpty(script.script.getGameName())) {
            holder.gameNameView.setVisibility(View.VISIBLE);
            holder.gameNameView.setText(script.script.getGameName());
        } else {
            // Hidden explicitly because holders are recycled; without this a row could keep the
            // game name of a previously bound script.
            holder.gameNameView.setVisibility(View.GONE);
        }
        // The listener is read at bind time, so one set after rows are bound only reaches rows
        // bound later; the position reported is the one captured in this bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public ScriptDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_script_detail_list, parent, false);
        return new ScriptDetailViewHolder(v);
    }

    /**
     * Replaces the previous listener; rows already bound keep the click handler from their last
     * bind.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
