/*
 * Shows recommended tools as rows with a title and an icon, one for each FwRecommendToolsInfo in
 * the list passed in. Rows are inflated once and then reused through a holder kept in the view's
 * tag, and each row's id is its position. The icon is loaded with Picasso when a URL exists, and
 * the default game icon is set when it does not.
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
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FwVipRecommendToolAdapter extends BaseAdapter {

    /**
     * Kept by reference; the adapter reads this same list for its count, its items and each row.
     */
    private List<FwRecommendToolsInfo> info;

    private Context mContext;

    public FwVipRecommendToolAdapter(List<FwRecommendToolsInfo> info, Context context) {
        this.info = info;
        this.mContext = context;
    }

    @Override
    public int getCount() {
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
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_tool_view, parent, false);
            holder = new Holder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_game_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FwRecommendToolsInfo fwRecommendToolsInfo = info.get(position);
        holder.mTvName.setText(fwRecommendToolsInfo.Title);

        // With an empty Icon nothing is loaded, and the recycled image view shows the default
        // game icon.
        if (!TextUtils.isEmpty(fwRecommendToolsInfo.Icon)) {
            // Picasso shows the default game icon as a placeholder while the image loads, and as
            // the error image if the load fails.
            Picasso.with(mContext).load(fwRecommendToolsInfo.Icon).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(holder.imageView);
        } else {
            // A pending request on a reused view could finish later and put another tool's icon
            // over this row's default icon, so it is cancelled first.
            Picasso.with(mContext).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.icon_normal_game);
        }


        return convertView;
    }

    /**
     * Caches the icon and title views of one inflated row.
     */
    class Holder {
        ImageView imageView;
        TextView mTvName;
    }
}
