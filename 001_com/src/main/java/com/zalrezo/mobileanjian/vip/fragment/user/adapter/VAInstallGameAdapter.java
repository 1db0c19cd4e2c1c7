/*
 * Lists installed apps from InstallAppInfo entries, each with an icon, name, size text and an
 * update button. The adapter keeps the list passed to its constructor as its own data, and
 * getCount, getItem and getView all read that same list, so changes made to it through the
 * caller's reference appear after the list view refreshes. Rows are inflated only when none is
 * recycled, and their views are cached in an InstallGameViewHolder kept as the row tag. The update
 * button's enabled state and style follow each entry's isEnableBtn flag.
 */
package com.zalrezo.mobileanjian.vip.fragment.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;

import java.util.List;

public class VAInstallGameAdapter extends BaseAdapter {

    /**
     * Held by reference; a null list makes getCount throw NullPointerException.
     */
    private List<InstallAppInfo> data;
    private LayoutInflater mInflater;
    private Context mContext;

    public VAInstallGameAdapter(List<InstallAppInfo> list, Context context) {
        this.data = list;
        this.mInflater = LayoutInflater.from(context);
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
        // Ids are positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InstallGameViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new InstallGameViewHolder();
            convertView = mInflater.inflate(R.layout.item_user_va_install_game, parent, false);
            viewHolder.mImgGameIcon = convertView.findViewById(R.id.iv_item_user_va_game_icon);
            viewHolder.mTvGameName = convertView.findViewById(R.id.tv_item_user_va_game_name);
            viewHolder.mTvGameSize = convertView.findViewById(R.id.tv_item_user_va_game_size);
            viewHolder.mTvGameUpdate = convertView.findViewById(R.id.tv_item_user_va_game_update);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InstallGameViewHolder) convertView.getTag();
        }

        InstallAppInfo item = data.get(position);
        viewHolder.mTvGameName.setText(item.getAppName());
        viewHolder.mImgGameIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The icon is a Drawable already held by the entry, so no image loading happens here.
        viewHolder.mImgGameIcon.setImageDrawable(item.icon);
        viewHolder.mTvGameSize.setText(item.appSize);
        // Both branches set the enabled flag, text colour and background, because a recycled row
        // can still carry the other state: disabled is grey #d1d1d1 on bg_gray_solid, enabled is
        // green #4aa550 on bt_green_solid.
        if (!item.isEnableBtn) {
            viewHolder.mTvGameUpdate.setEnabled(false);
            viewHolder.mTvGameUpdate.setTextColor(Color.parseColor("#d1d1d1"));
            viewHolder.mTvGameUpdate.setBackgroundResource(R.drawable.bg_gray_solid);
        } else {
            viewHolder.mTvGameUpdate.setEnabled(true);
            viewHolder.mTvGameUpdate.setTextColor(Color.parseColor("#4aa550"));
            viewHolder.mTvGameUpdate.setBackgroundResource(R.drawable.bt_green_solid);
        }

        viewHolder.mTvGameUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    class InstallGameViewHolder {
        ImageView mImgGameIcon;
        TextView mTvGameName;
        TextView mTvGameSize;
        TextView mTvGameUpdate;
    }
}
