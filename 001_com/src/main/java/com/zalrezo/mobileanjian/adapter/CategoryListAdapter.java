/*
 * Binds each Category to a list row. The row shows the category name and a script count formatted
 * through the script_count string resource, and the base adapter supplies the view holder and
 * context.
 */
package com.zalrezo.mobileanjian.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.Category;

/**
 * 分类列表项适配器
 */
public class CategoryListAdapter extends BGARecyclerViewAdapter<Category> {

    public CategoryListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, Category category) {
        // Both setters chain on the same holder, and the count goes in as the format argument of
        // script_count.
        bgaViewHolderHelper
                .setText(R.id.textview_category_name, category.getName())
                .setText(R.id.textview_category_count, mContext.getString(R.string.script_count, category.getScriptCounts()));
    }

}
