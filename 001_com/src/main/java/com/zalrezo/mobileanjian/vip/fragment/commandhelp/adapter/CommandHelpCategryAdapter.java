/*
 * Fills a list with exactly five rows inflated from item_command_category. Each row shows the same
 * fixed literal string. No data list is kept, so the position has no effect on what a row shows.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;

public class CommandHelpCategryAdapter extends RecyclerView.Adapter {

    public Context context;
    public int width;

    public CommandHelpCategryAdapter(Context context){
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder)holder;
        // Every position gets the same text, so a recycled view always looks identical.
        categoryViewHolder.textView.setText("啦啦啦");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_command_category, parent, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);
        return categoryViewHolder;
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the list shows five rows regardless of the context or any data
        // elsewhere.
        return 5;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public CategoryViewHolder(View view){
            super(view);
            textView = view.findViewById(R.id.item_commandhelp_category_tv);
        }

    }
}
