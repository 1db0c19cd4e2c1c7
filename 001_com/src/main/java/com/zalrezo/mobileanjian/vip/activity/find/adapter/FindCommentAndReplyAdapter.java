/*
 * Fills comment and reply rows by handing each CommentList, with its position, to the custom row
 * view found in the inflated layout. The row view is given the current user id when it is first
 * created, and each bind then only calls bindComment. The holder is cached in the row view's tag
 * so that recycled rows skip the lookup.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindCommentAndReplyLinearLayout;

import java.util.List;

/**
 * item 评论信息和回帖信息适配器
 */

public class FindCommentAndReplyAdapter extends CYJHAdapter<CommentList> {

    /**
     * This value reaches a row view only when the row is inflated, so an id set through
     * addAuthorId goes only to rows inflated after that call.
     */
    private String reaseUserID;

    public FindCommentAndReplyAdapter(Context context, List<CommentList> data) {
        super(context, data);
    }

    public FindCommentAndReplyAdapter(FragmentActivity context, List<CommentList> data,String reaseUserID) {
        super(context, data);
        this.reaseUserID = reaseUserID;

    }

    @Override
    public long getItemId(int position) {
        // Unlike the sibling adapters, the row id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_find_comment_and_reply, parent, false);
            holder.linearLayout = (ItemFindCommentAndReplyLinearLayout) convertView.findViewById(R.id.ifcs_root);
            holder.linearLayout.setCurrentUserId(reaseUserID);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is passed along with the item, so the row view also knows where the row
        // sits in the list.
        holder.linearLayout.bindComment(mData.get(position),position);


        return convertView;
    }

    public static class ViewHolder {
        public ItemFindCommentAndReplyLinearLayout linearLayout;
    }

    public void addAuthorId(String reaseUserID) {
        this.reaseUserID = reaseUserID;
    }
}
