/*
 * Binds recommended tool entries to cards that show a title and an icon loaded with Picasso, with
 * a default game icon as placeholder, on error and when no icon URL is given. Click handling is
 * optional: a listener set before binding receives the clicked view and the holder's position at
 * click time. Spacing is decided per position, giving the first card a wider left padding and only
 * the last card a right margin.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsInfo;
import com.squareup.picasso.Picasso;

import app.util2.AndroidUtils2;

import java.util.List;

/**
 * 推荐工具集
 */

public class FindFwRecommendToolsListAdapter extends RecyclerView.Adapter<FindFwRecommendToolsListAdapter.ToolViewHolder> {

    /**
     * Replaced wholesale by setTools; read directly by onBindViewHolder and getItemCount.
     */
    private List<FwRecommendToolsInfo> tools;
    private OnToolClickListener itemClickListener;
    private Context context;

    public FindFwRecommendToolsListAdapter(List<FwRecommendToolsInfo> tools, Context context) {
        this.tools = tools;
        this.context = context;
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_tool_games, parent, false);
        return new ToolViewHolder(view);
    }

    public void setTools(List<FwRecommendToolsInfo> tools) {
        this.tools = tools;
        // Rebinds every row, because the new list may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ToolViewHolder holder, int position) {
        FwRecommendToolsInfo title = tools.get(position);
        holder.titleView.setText(title.Title);
        // With a null or empty Icon no request is made, and the icon view shows the default
        // game icon.
        if (!TextUtils.isEmpty(title.Icon)) {
            Picasso.with(context)
                    .load(title.Icon)
                    .error(R.drawable.icon_normal_game)
                    .placeholder(R.drawable.icon_normal_game)
                    .into(holder.iconView);
        } else {
            // Cancelling stops a pending Picasso load started for this recycled view from writing
            // an older icon over the default one.
            Picasso.with(context).cancelRequest(holder.iconView);
            holder.iconView.setImageResource(R.drawable.icon_normal_game);
        }
        // The listener is checked at bind time, so setItemClickListener must be called before rows
        // are bound. Rows bound earlier get no click handler.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than taken from the bind
                    // call, so it stays correct after items shift without a rebind.
                    int position = holder.getPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.internalContainer.getLayoutParams();
        // The first card gets 16dp left padding and any later card gets 4dp. All cards get 4dp top
        // and 3dp bottom padding.
        if (position == 0) {
            holder.rootContainer.setPadding(AndroidUtils2.dpToPx(context, 16f), AndroidUtils2.dpToPx(context, 4f), 0, AndroidUtils2.dpToPx(context, 3f));
        } else if (position > 0 && position < getItemCount()) {
            holder.rootContainer.setPadding(AndroidUtils2.dpToPx(context, 4f), AndroidUtils2.dpToPx(context, 4f), 0, AndroidUtils2.dpToPx(context, 3f));
        }
        // lastIndex is a one-based count: with 5 items, position 4 gives 5, which equals
        // getItemCount. So only the last card gets a 16dp right margin, and others are reset to 0
        // because holders are reused.
        int lastIndex = position + 1;
        if (lastIndex == getItemCount()) {
            layoutParams.rightMargin = AndroidUtils2.dpToPx(context, 16f);
        } else {
            layoutParams.rightMargin = AndroidUtils2.dpToPx(context, 0f);
        }

        // The params object was changed in place; setting it back makes the container lay out
        // again with the new margin.
        holder.internalContainer.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public void setItemClickListener(OnToolClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public RelativeLayout internalContainer;
        public RelativeLayout rootContainer;

        public ToolViewHolder(View view) {
            super(view);

            titleView = (TextView) view.findViewById(R.id.tv_item_games_name);
            iconView = (ImageView) view.findViewById(R.id.iv_item_games_logo);
            internalContainer = (RelativeLayout) view.findViewById(R.id.rl_internal_container);
            rootContainer = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        }
    }

    /**
     * The adapter calls only onItemClick.
     */
    public interface OnToolClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }
}
