/*
 * Binds MyApp directory entries to RecyclerView rows showing an icon, the directory name and its
 * script count. onBindViewHolder picks the icon by comparing the entry's userName with the
 * localized click and record menu strings. Those two directories get their own images, while every
 * other directory gets a file image labelled with its first character. A listener registered
 * before binding receives the clicked view and the bound position.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import java.util.List;

public class ScriptListDirectoryAdapter extends RecyclerView.Adapter<ScriptListDirectoryAdapter.DirectoryViewHolder> {
    /**
     * Held by reference; callers must notify the adapter after changing it.
     */
    public List<MyApp> dirs;
    public ItemClickListener itemClickListener;
    public Context context;

    public class DirectoryViewHolder extends RecyclerView.ViewHolder {
        public TextView countView;
        public TextView titleView;
        public TextView iconView;

        public DirectoryViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.tv_script_list_count);
            titleView = (TextView) itemView.findViewById(R.id.tv_script_list_title);
            iconView = (TextView) itemView.findViewById(R.id.tv_script_list_icon);
        }
    }

    public ScriptListDirectoryAdapter(List<MyApp> dirs, Context context) {
        this.dirs = dirs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dirs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DirectoryViewHolder holder, final int position) {
        MyApp app = dirs.get(position);
        if (app.userName.equals(context.getString(R.string.menu_click))) {
            holder.iconView.setBackgroundResource(R.drawable.img_float_click_icon);
            // Clears text left on a recycled holder that previously showed a first-character
            // label.
            holder.iconView.setText("");
        } else if (app.userName.equals(context.getString(R.string.menu_record))) {
            holder.iconView.setBackgroundResource(R.drawable.img_float_record_icon);
            holder.iconView.setText("");
        } else {
            // Other directories show the first character of their name on a file icon
            holder.iconView.setBackgroundResource(R.drawable.img_file);
            // Requires a non-empty userName; for example "Games" shows "G" on the file image.
            holder.iconView.setText(app.userName.substring(0, 1));
        }
        holder.titleView.setText(app.userName);
        // Zero or negative counts show an empty label instead of a number; the else branch also
        // clears a count left from a recycled row.
        if(app.scriptNum > 0)
            holder.countView.setText(String.valueOf(app.scriptNum));
        else holder.countView.setText("");
        // Rows bound while no listener is set get no click handler.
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
    public DirectoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_script_list_directory_layout, parent, false);
        return new DirectoryViewHolder(v);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
