/*
 * Binds a list of FwRecommendToolsInfo to RecyclerView cards showing each tool's title and icon,
 * with edge spacing chosen by position. Each bind either loads the icon through Picasso or resets
 * it to the default game icon, forwards taps to an optional OnAdapterItemOnClicker, and adjusts
 * the root padding and the inner container's right margin. setData swaps the whole list and
 * redraws; the list must be non-null before getItemCount is called.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.model.response.FwRecommendToolsInfo;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FindFwRecommendToolsListAdapter extends RecyclerView.Adapter<FindFwRecommendToolsListAdapter.ViewHolderFW> {
    private List<FwRecommendToolsInfo> fwRecommendToolsInfoList;
    private Context context;
    /**
     * Receives item taps; it must be set before rows are bound, because listeners are attached
     * only while it is non-null.
     */
    private OnAdapterItemOnClicker adapterItemOnClicker;

    public void setData(List<FwRecommendToolsInfo> fwRecommendToolsInfoList) {
        this.fwRecommendToolsInfoList = fwRecommendToolsInfoList;
        notifyDataSetChanged();
    }

    public FindFwRecommendToolsListAdapter(List<FwRecommendToolsInfo> fwRecommendToolsInfoList, Context context) {
        this.fwRecommendToolsInfoList = fwRecommendToolsInfoList;
        this.context = context;
    }

    @Override
    public ViewHolderFW onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_tool_games, viewGroup, false);
        return new ViewHolderFW(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderFW viewHolderFW, int position) {
        FwRecommendToolsInfo fwRecommendToolsInfo = fwRecommendToolsInfoList.get(position);
        viewHolderFW.mTvGameName.setText(fwRecommendToolsInfo.Title);
        // Loads the icon with the default icon as placeholder and error fallback, or cancels any
        // pending load on this reused view and shows the default icon directly.
        if (!TextUtils.isEmpty(fwRecommendToolsInfo.Icon)) {
            Picasso.with(context).load(fwRecommendToolsInfo.Icon).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(viewHolderFW.mImgGameLogo);
        } else {
            Picasso.with(context).cancelRequest(viewHolderFW.mImgGameLogo);
            viewHolderFW.mImgGameLogo.setImageResource(R.drawable.icon_normal_game);
        }
        if (adapterItemOnClicker != null) {
            viewHolderFW.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, so it
                    // reflects where the holder currently sits if items have moved.
                    int position = viewHolderFW.getPosition();
                    adapterItemOnClicker.onItemClicker(v, position);
                }
            });
        }

        // The inner container's parent in the layout must be a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolderFW.mRlInternalContainer.getLayoutParams();
        // Spacing is given in dp and converted to pixels: the first card gets 16 left padding and
        // the others 4, all with 4 top and 3 bottom. With three items, only the third also gets a
        // 16 right margin, giving matching outer gaps at both ends of the row.
        if (position == 0) {
            viewHolderFW.mRlRootContainer.setPadding(Util.dip2px(context, 16f), Util.dip2px(context, 4f), 0, Util.dip2px(context, 3f));
        } else if (position > 0 && position < getItemCount()) {
            viewHolderFW.mRlRootContainer.setPadding(Util.dip2px(context, 4f), Util.dip2px(context, 4f), 0, Util.dip2px(context, 3f));
        }

        if ((position + 1) == getItemCount()) {
            params.rightMargin = Util.dip2px(context, 16f);
        } else {
            // The margin is reset to zero for other positions because a holder that once showed
            // the last item may be reused elsewhere.
            params.rightMargin = Util.dip2px(context, 0f);
        }
        viewHolderFW.mRlInternalContainer.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return fwRecommendToolsInfoList.size();
    }

    class ViewHolderFW extends RecyclerView.ViewHolder {
        public TextView mTvGameName;
        public ImageView mImgGameLogo;
        public RelativeLayout mRlInternalContainer, mRlRootContainer;

        public ViewHolderFW(View itemView) {
            super(itemView);
            mTvGameName = (TextView) itemView.findViewById(R.id.tv_item_games_name);
            mImgGameLogo = (ImageView) itemView.findViewById(R.id.iv_item_games_logo);
            mRlInternalContainer = (RelativeLayout) itemView.findViewById(R.id.rl_internal_container);
            mRlRootContainer = (RelativeLayout) itemView.findViewById(R.id.rl_root_container);
        }
    }


    /**
     * Tap callbacks for the host; both receive the tapped view and its adapter position.
     */
    public interface OnAdapterItemOnClicker {
        void onItemClicker(View view, int position);

        void onLongItemClicker(View view, int position);
    }

    public void setAdapterItemOnClicker(OnAdapterItemOnClicker adapterItemOnClicker) {
        this.adapterItemOnClicker = adapterItemOnClicker;
    }
}
