/*
 * Fills community square rows from BBSList items, handing each item to a custom row view that does
 * the drawing. The row view is cached in a holder stored in the row view's tag, so recycled rows
 * skip findViewById. getView binds an item only when the position lies inside mData.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindCommunityLinearLayout;

import java.util.List;

/**
 * item 广场的适配器
 */

public class FindCommunityAdapter extends CYJHAdapter<BBSList> {
    public FindCommunityAdapter(Context context, List<BBSList> data) {
        super(context, data);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_find_community, parent, false);
            holder.linearLayout = (ItemFindCommunityLinearLayout) convertView.findViewById(R.id.ifc_root);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If mData is null, empty, or too short for this position, no bind happens and a recycled
        // row keeps the item it showed before.
        if (mData!=null && mData.size()>0 && position <mData.size()) {
            holder.linearLayout.setData(mData.get(position));
        }

        return convertView;
    }

    public static class ViewHolder {
        public ItemFindCommunityLinearLayout linearLayout;

    }
}
