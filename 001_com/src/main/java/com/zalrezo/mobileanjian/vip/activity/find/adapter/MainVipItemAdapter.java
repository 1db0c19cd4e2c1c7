/*
 * Shows a fixed list of membership privilege entries, each a text label with its icon drawn above
 * the text. Labels and icons are parallel static arrays read at the same position, so they must
 * stay the same length. The item count comes from the titles array.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;

/**
 * 会员特权列表适配器
 */

public class MainVipItemAdapter extends RecyclerView.Adapter<MainVipItemAdapter.MainVipViewHolder> {

    /**
     * Entry 0 contains a line break, so its label takes two lines.
     */
    public final static String[] titles = {"不含小精灵\n免广告", "双开挂机", "辅助专享", "敬请期待"};
    public final static int[] icons = {R.drawable.icon_privilege_01, R.drawable.icon_privilege_02, R.drawable.icon_privilege_03, R.drawable.icon_privilege_waiting};

    @Override
    public MainVipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_vip_layout, parent, false);
        return new MainVipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainVipViewHolder holder, int position) {
        holder.titleView.setText(titles[position]);
        // The icon is looked up by the same position as the title; an icons array shorter than
        // titles would throw here.
        Drawable drawable = holder.titleView.getContext().getResources().getDrawable(icons[position]);
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public class MainVipViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public MainVipViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_main_vip_item_display);
        }
    }
}
