/*
 * Fills community subject rows from CommentList items, handing each item to a custom row view that
 * draws it. The row view is cached in a holder stored in the row view's tag, so findViewById runs
 * only when a row is first inflated. getItemId returns 0 for every position.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindCommunitySubjectLinearLayout;

import java.util.List;

/**
 * item 广场主题的适配器
 */

public class FindCommunitySubjectAdapter extends CYJHAdapter<CommentList> {
    public FindCommunitySubjectAdapter(Context context, List<CommentList> data) {
        super(context, data);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_find_community_subject, parent, false);
            holder.linearLayout = (ItemFindCommunitySubjectLinearLayout) convertView.findViewById(R.id.ifcs_root);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // No bounds check is made here, so mData must be non-null and long enough for every
        // position the list asks for, otherwise get throws.
        holder.linearLayout.setData(mData.get(position));

        return convertView;
    }

    public static class ViewHolder {
        public ItemFindCommunitySubjectLinearLayout linearLayout;

    }
}
