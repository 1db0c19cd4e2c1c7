/*
 * Lists installed apps with an alphabetic index header above the first app of each initial letter.
 * The header letter is the first character of each item's pinyin, compared with the previous
 * item's letter, so the list must already be sorted by pinyin for each letter to get a single
 * header. Row views are recycled through a ViewHolder kept in the view tag.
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
import com.zalrezo.mobileanjian.activity.find.model.bean.InstallAppInfo;

import java.util.ArrayList;

public class SelectInstallAppAdapter extends BaseAdapter {
    private ArrayList<InstallAppInfo> datas;
    private Context mContext;
    private LayoutInflater mInflater;

    public SelectInstallAppAdapter(ArrayList<InstallAppInfo> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_app_adapter, parent, false);
            mHolder = new ViewHolder();
            mHolder.mImage = (ImageView) convertView.findViewById(R.id.iv_game_icon);
            mHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_game_name);
            mHolder.mTvIndex = (TextView) convertView.findViewById(R.id.tv_item_index);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        InstallAppInfo data = datas.get(position);

        String title = null;
        // getPinyin() must be non-empty here, because charAt(0) throws on an empty string and a
        // null pinyin throws NullPointerException.
        String curStr = "" + data.getPinyin().charAt(0);
        // The first row always gets a header. A later row gets one only when its letter differs
        // from the row above: for pinyin "a", "an", "b", headers show at positions 0 and 2 and
        // stay hidden at 1.
        if (position == 0) {
            title = curStr;
        } else {
            String lastStr = "" + datas.get(position - 1).getPinyin().charAt(0);
            if (!TextUtils.equals(curStr, lastStr)) {
                title = curStr;
            }
        }
        mHolder.mTvIndex.setVisibility(title == null ? View.GONE : View.VISIBLE);
        // The letter is set even when the header is hidden, so title is only used to decide
        // visibility.
        mHolder.mTvIndex.setText(curStr);

        if (!TextUtils.isEmpty(data.getAppName())) {
            mHolder.mTvName.setText(data.getAppName());
        } else {
            // Clearing the text on an empty name keeps a recycled row from showing the previous
            // app's name.
            mHolder.mTvName.setText("");
        }

        // An icon drawable held in the item is used directly, and the default game icon covers
        // items without one.
        if (data.icon != null) {
            mHolder.mImage.setImageDrawable(data.icon);
        } else {
            mHolder.mImage.setImageResource(R.drawable.icon_normal_game);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView mImage;
        TextView mTvName;
        TextView mTvIndex;
    }
}
