/*
 * Lists installed apps under letter headers, one row per InstallAppInfo, showing its name and
 * icon. The header letter is the first character of the app's pinyin. A row shows its header only
 * when its letter differs from the row above it. Grouping therefore depends on the list already
 * being ordered by pinyin, because each row is compared only with its neighbour.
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
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;

import java.util.ArrayList;

public class SelectInstallAppAdapter extends BaseAdapter {

    private ArrayList<InstallAppInfo> datas;
    private Context mContext;
    /**
     * Created once in the constructor and reused for every row that getView inflates.
     */
    private LayoutInflater mInflater;

    public SelectInstallAppAdapter(ArrayList<InstallAppInfo> datas, Context context) {
        this.datas = datas;
        mContext = context;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_app_adapter, parent, false);
            holder = new ViewHolder();
            holder.mImage = (ImageView) convertView.findViewById(R.id.iv_game_icon);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.mTvIndex = (TextView) convertView.findViewById(R.id.tv_item_index);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InstallAppInfo info = datas.get(position);
        // getPinyin() must return a non-empty string, because charAt(0) throws on an empty one.
        String index = info.getPinyin().charAt(0) + "";
        String title = index;
        // 最开始的相同不显示Title
        if (position != 0) {

            // For pinyin starting a, a, b, rows 0 and 2 show headers "a" and "b", while row 1
            // matches the row above, so its title becomes null and its header is hidden.
            if (TextUtils.equals(index, datas.get(position - 1).getPinyin().charAt(0) + "")) {
                title = null;
            }
        }

        holder.mTvIndex.setVisibility(title == null ? View.GONE:View.VISIBLE);
        // The letter is set even when the header is hidden, so a recycled view never keeps an
        // older row's letter.
        holder.mTvIndex.setText(index);
        if (!TextUtils.isEmpty(info.getAppName())) {
            holder.mTvName.setText(info.getAppName());
        } else {
            // Clearing the name stops a recycled row from showing the previous app's name.
            holder.mTvName.setText("");
        }

        if (info.icon != null) {
            holder.mImage.setImageDrawable(info.icon);
        } else {
            // The default game icon replaces any icon left over from the recycled row when this
            // app has no drawable.
            holder.mImage.setImageResource(R.drawable.icon_normal_game);
        }


        return convertView;
    }

    class ViewHolder {

        TextView mTvIndex;
        ImageView mImage;
        TextView mTvName;
    }
}
