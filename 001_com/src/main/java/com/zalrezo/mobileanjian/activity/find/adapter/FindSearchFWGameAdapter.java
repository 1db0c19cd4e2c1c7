/*
 * ListView adapter for search results: each FwGameListInfo becomes a row with its topic name and
 * icon, recycled through a ScriptGameHolder kept in the row tag. setSearchList replaces the whole
 * list and tells the list to redraw, so new results appear without rebuilding the adapter.
 * searchList must be non-null, since getCount reads its size directly.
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
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *脚本搜索
 */
public class FindSearchFWGameAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<FwGameListInfo> searchList;


    public FindSearchFWGameAdapter(List<FwGameListInfo> searchList, Context context) {
        this.searchList = searchList;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }


    public void setSearchList(List<FwGameListInfo> searchList) {
        this.searchList = searchList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they change whenever the result list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScriptGameHolder mHolder;
        // Child lookups happen only for freshly inflated rows; recycled rows reuse the cached
        // views.
        if (convertView == null) {
            mHolder = new ScriptGameHolder();
            convertView = mInflater.inflate(R.layout.item_search_script_game, null);
            mHolder.mImgLogo = (ImageView) convertView.findViewById(R.id.iv_item_game_logo);
            mHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_item_person_name);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ScriptGameHolder) convertView.getTag();
        }
        FwGameListInfo info = searchList.get(position);
        mHolder.mTvName.setText(info.getTopicName());
        // An icon URL is loaded with the default game icon as placeholder and error image. Without
        // a URL, any pending Picasso load for this reused ImageView is cancelled before the
        // default icon is set, so an older result's image cannot arrive late.
        if (!TextUtils.isEmpty(info.getIconUrl())) {
            Picasso.with(mContext).load(info.getIconUrl()).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mHolder.mImgLogo);
        } else {
            Picasso.with(mContext).cancelRequest(mHolder.mImgLogo);
            mHolder.mImgLogo.setImageResource(R.drawable.icon_normal_game);
        }
        return convertView;
    }

    class ScriptGameHolder {
        public ImageView mImgLogo;
        public TextView mTvName;
    }

}
