/*
 * Shows a fixed grid of four privilege entries, each a caption with its icon drawn above it. The
 * captions and icons come from two parallel static arrays, so the entry at each position pairs
 * TITLE[i] with TITLE_ICON[i].
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

public class MainVipItemAdapter extends RecyclerView.Adapter<MainVipItemAdapter.ViewHolderVip> {
    private static final String[] TITLE = new String[]{"不含小精灵\n免广告", "双开挂机", "辅助专享", "敬请期待"};
    /**
     * Must stay the same length as TITLE and in the same order, because onBindViewHolder indexes
     * both arrays with the same position.
     */
    private static final int[] TITLE_ICON = new int[]{R.drawable.icon_privilege_01, R.drawable.icon_privilege_02, R.drawable.icon_privilege_03, R.drawable.icon_privilege_waiting};

    @Override
    public ViewHolderVip onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_vip_layout, viewGroup, false);

        return new ViewHolderVip(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderVip viewHolderVip, int position) {
        viewHolderVip.mTvDisplay.setText(TITLE[position]);
        Drawable mDrawable = viewHolderVip.mTvDisplay.getContext().getResources().getDrawable(TITLE_ICON[position]);
        // Passing the drawable as the top argument places the icon above the caption, sized to its
        // intrinsic bounds.
        viewHolderVip.mTvDisplay.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable, null, null);
    }

    @Override
    public int getItemCount() {
        // The count comes from TITLE only, so adding a caption without an icon throws
        // ArrayIndexOutOfBoundsException when that row binds.
        return TITLE.length;
    }

    class ViewHolderVip extends RecyclerView.ViewHolder {
        public TextView mTvDisplay;

        public ViewHolderVip(View itemView) {
            super(itemView);
            mTvDisplay = (TextView) itemView.findViewById(R.id.tv_main_vip_item_display);
        }
    }
}
