/*
 * Lists game topics, showing each topic's name, its script count put into a string resource, and
 * its icon. The adapter reads the list it was given for count, items and rows, and each row's id
 * is its position. Rows reuse a holder kept in the view's tag, and icons are loaded with Picasso
 * or reset to the default game icon.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 游戏配案数据源
 */
public class FwVipPairsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show here after the
     * view is refreshed.
     */
    private List<FwGameListInfo> data;
    private Context mContext;

    public FwVipPairsAdapter(List<FwGameListInfo> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeadHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fwvip_pairs_adapter, parent, false);
            holder = new HeadHolder();
            holder.mImgIcon = (ImageView) convertView.findViewById(R.id.iv_img_logo);
            holder.mTvCount = (TextView) convertView.findViewById(R.id.tv_script_auxiliary_count);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_script_name);
            convertView.setTag(holder);
        } else {
            holder = (HeadHolder) convertView.getTag();
        }

        FwGameListInfo info = data.get(position);
        holder.mTvName.setText(info.getTopicName());
        // The count is passed as a String, so the exclusive_assistance_count format must use a
        // string placeholder such as %s; a %d placeholder would make String.format throw.
        holder.mTvCount.setText(String.format(mContext.getString(R.string.exclusive_assistance_count), String.valueOf(info.getScriptCount())));
        // With an empty URL nothing is loaded, and the image view shows the default game icon.
        if (!TextUtils.isEmpty(info.getIconUrl())) {
            Picasso.with(mContext).load(info.getIconUrl()).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(holder.mImgIcon);
        } else {
            // A recycled view may still have a pending load for an earlier row's URL; cancelling
            // it stops that image from arriving later and replacing the default icon.
            Picasso.with(mContext).cancelRequest(holder.mImgIcon);
            holder.mImgIcon.setImageResource(R.drawable.icon_normal_game);
        }


        return convertView;
    }


    /**
     * Holds the three child views of one inflated row, stored as its tag.
     */
    class HeadHolder {
        ImageView mImgIcon;
        TextView mTvName;
        TextView mTvCount;
    }
}
