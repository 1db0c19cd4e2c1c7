/*
 * Lists apps, each with its userName and an icon loaded through Universal Image Loader using
 * no-cache display options. The last position is always treated as the add entry, whatever its
 * data.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SelectAppAdapter extends CYJHAdapter<MyApp> {

    public SelectAppAdapter(Context context, List<MyApp> lstData) {
        super(context, lstData);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        ViewHolder viewHolder;
        if (v == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(this.mContext).inflate(R.layout.item_select_app, parent, false);
            viewHolder.titleTv = (TextView) v.findViewById(R.id.isa_title);
            viewHolder.titleIcon = (ImageView) v.findViewById(R.id.isa_icon);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        viewHolder.titleTv.setText(mData.get(position).userName);

        //如果是最后一项就显示添加的按钮
        if (position == mData.size() - 1) {
            // The last row's imagePath is ignored; the options carry the add-game drawable
            // instead.
            ImageLoader.getInstance().displayImage("", viewHolder.titleIcon, ImageLoaderManager.getDisplayImageOptionsNoCache(R.drawable.icon_add_game));
        } else {
            ImageLoader.getInstance().displayImage("file://" + mData.get(position).imagePath, viewHolder.titleIcon, ImageLoaderManager.getDisplayImageOptionsNoCache(R.drawable.img_file));

        }

        return v;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    private class ViewHolder {
        public TextView titleTv;
        private ImageView titleIcon;
    }
}
