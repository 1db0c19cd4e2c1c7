/*
 * Binds BBSList search results into a list, one ItemFindSearchToolLinearLayout per row, which
 * receives its item through setData. The data list and context come from CYJHAdapter. This class
 * adds only view creation, recycling through a ViewHolder tag, and a position-based item id.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindSearchToolLinearLayout;

import java.util.List;

public class FindSearchResulttAdapter extends CYJHAdapter<BBSList> {

    public FindSearchResulttAdapter(Context context, List<BBSList> data) {
        super(context, data);
    }

    public static class ViewHolder {
        public ItemFindSearchToolLinearLayout linearLayout;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation happens only for a fresh row. Recycled rows reuse the layout found earlier and
        // stored in the tag, so only setData runs on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_find_search_tool, parent, false);
            viewHolder.linearLayout = (ItemFindSearchToolLinearLayout) convertView.findViewById(R.id.iftb_root);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.linearLayout.setData(mData.get(position));
        return convertView;
    }

}
