/*
 * Lists script folders as rows with an icon, a title and a script count, and reports row taps
 * through an optional callback. The click and record folders are recognized by comparing the
 * folder name with localized menu strings and get their own images. Any other folder gets a
 * generic file image with the first character of its name drawn on it.
 */
package com.zalrezo.mobileanjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import java.util.List;

public class ScriptListDirectoryAdapter extends RecyclerView.Adapter<ScriptListDirectoryAdapter.ScriptDirectoryHolder> {

    private List<MyApp> myApps;
    private Context mContext;
    private RecyclerItemOnClicker recyclerItemOnClicker;

    public ScriptListDirectoryAdapter(List<MyApp> myApps, Context mContext) {
        this.myApps = myApps;
        this.mContext = mContext;
    }

    @Override
    public ScriptDirectoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_script_list_directory_layout, viewGroup, false);
        return new ScriptDirectoryHolder(view);
    }

    @Override
    public void onBindViewHolder(ScriptDirectoryHolder scriptDirectoryHolder, final int position) {
        MyApp myApp = myApps.get(position);
        // Matching uses the localized menu text, so it depends on the current locale's strings.
        // userName must be non-null here.
        if (myApp.userName.equals(mContext.getString(R.string.menu_click))) {
            scriptDirectoryHolder.mTvIcon.setBackgroundResource(R.drawable.img_float_click_icon);
            // The text is cleared because a recycled holder may still show a letter from an
            // ordinary folder.
            scriptDirectoryHolder.mTvIcon.setText("");
        } else if (myApp.userName.equals(mContext.getString(R.string.menu_record))) {
            scriptDirectoryHolder.mTvIcon.setBackgroundResource(R.drawable.img_float_record_icon);
            scriptDirectoryHolder.mTvIcon.setText("");
        } else {
            scriptDirectoryHolder.mTvIcon.setBackgroundResource(R.drawable.img_file);
            // Takes the first character as the icon letter; for example "Games" shows "G". The
            // name must be non-empty on this branch.
            scriptDirectoryHolder.mTvIcon.setText(myApp.userName.substring(0, 1));
        }
        scriptDirectoryHolder.mTvName.setText(myApp.userName);
        // Only a positive count is shown. Zero or below clears the text, so a recycled row never
        // keeps the previous row's number.
        if (myApp.scriptNum > 0) {
            scriptDirectoryHolder.mTvCount.setText(String.valueOf(myApp.scriptNum));
        } else {
            scriptDirectoryHolder.mTvCount.setText("");
        }
        // The listener captures the position from this bind and is attached only if a callback is
        // already set.
        if (recyclerItemOnClicker != null) {
            scriptDirectoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerItemOnClicker.itemOnclick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return myApps.size();
    }

    class ScriptDirectoryHolder extends RecyclerView.ViewHolder {

        TextView mTvCount, mTvName, mTvIcon;

        public ScriptDirectoryHolder(View itemView) {
            super(itemView);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_script_list_count);
            mTvName = (TextView) itemView.findViewById(R.id.tv_script_list_title);
            mTvIcon = (TextView) itemView.findViewById(R.id.tv_script_list_icon);
        }
    }

    /**
     * item 点击事件
     */
    public interface RecyclerItemOnClicker {
        void itemOnclick(View view, int position);
    }

    /**
     * Call before the rows are bound; rows bound earlier get no listener until they are rebound.
     */
    public void setRecyclerItemOnClicker(RecyclerItemOnClicker recyclerItemOnClicker) {
        this.recyclerItemOnClicker = recyclerItemOnClicker;
    }
}
