package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxLinearLayout;

import java.util.List;

public class FindSearch4ToolAdapter extends CYJHAdapter<RecommendList> {
    public FindSearch4ToolAdapter(Context context, List<RecommendList> data) {
        super(context, data);
    }

    public static class ViewHolder {
        public ItemFindToolBoxLinearLayout linearLayout;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FindSearch4ToolAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new FindSearch4ToolAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_serach_find_tool_box, parent, false);
            holder.linearLayout = (ItemFindToolBoxLinearLayout) convertView.findViewById(R.id.iftb_root);
            convertView.setTag(holder);

        } else {
            holder = (FindSearch4ToolAdapter.ViewHolder) convertView.getTag();
        }
        // This checks only that mData is non-empty, not that the position is in range, so a
        // position past the end still throws from get. When the list is empty, a recycled row
        // keeps its old content.
        if (mData!=null && mData.size()>0) {
            holder.linearLayout.setData(mData.get(position));
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
