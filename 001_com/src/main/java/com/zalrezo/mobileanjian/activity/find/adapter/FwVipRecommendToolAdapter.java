/*
 * Binds a list of recommended tools to rows of a list view, with a title and an icon for each row.
 * Each row view is inflated once, and its child views are cached in a Holder stored as the view
 * tag, so recycled rows skip the findViewById lookups. Icons load through Picasso from the item's
 * Icon URL, and the default game icon is used when the URL is empty.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.model.response.FwRecommendToolsInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FwVipRecommendToolAdapter extends BaseAdapter {
    private List<FwRecommendToolsInfo> info;
    private Context mContext;

    public FwVipRecommendToolAdapter(List<FwRecommendToolsInfo> info, Context pContext){
        this.info = info;
        this.mContext = pContext;

    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes the caller makes to it appear after
        // notifyDataSetChanged; a null list fails here.
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_tool_view, parent, false);
            mHolder = new Holder();
            mHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            mHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_game_name);
            convertView.setTag(mHolder);
        }else {
            mHolder = (Holder) convertView.getTag();
        }
        // Every field of the row is set again on each call, so a recycled row never keeps the
        // title or icon of the item it showed before.
        FwRecommendToolsInfo infoChild = info.get(position);
        mHolder.mTvName.setText(infoChild.Title);
        if (!TextUtils.isEmpty(infoChild.Icon)){
            Picasso.with(mContext).load(infoChild.Icon).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mHolder.imageView);
        } else {
            // Cancelling first stops a Picasso load still pending for this recycled ImageView from
            // overwriting the default icon after it is set.
            Picasso.with(mContext).cancelRequest(mHolder.imageView);
            mHolder.imageView.setImageResource(R.drawable.icon_normal_game);
        }
        return convertView;
    }

    class Holder{
        ImageView imageView;
        TextView mTvName;
    }
}
