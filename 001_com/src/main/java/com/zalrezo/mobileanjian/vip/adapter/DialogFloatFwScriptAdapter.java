/*
 * RecyclerView adapter that shows SZScriptInfo entries with name, icon, update time and star
 * rating. onCreateViewHolder inflates a row, and the holder looks up its views once.
 * onBindViewHolder fills those views from the item at that position and, when a click callback is
 * set, wires the row to report taps with its position. The constructor keeps the given list
 * itself, so later changes to it appear once the adapter is notified.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 总脚本列表的适配器
 */
public class DialogFloatFwScriptAdapter extends RecyclerView.Adapter<DialogFloatFwScriptAdapter.ViewHolderScriptInfo> {
    private List<SZScriptInfo> szScriptInfos;
    private Context mContext;
    /**
     * Optional, and read only at bind time. A callback set after rows are bound reaches them only
     * when they are bound again.
     */
    private RecyclerItemOnClicker recyclerItemOnClicker;


    public DialogFloatFwScriptAdapter(List<SZScriptInfo> szScriptInfos, Context mContext) {
        this.szScriptInfos = szScriptInfos;
        this.mContext = mContext;
    }

    @Override
    public ViewHolderScriptInfo onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_float_script_list, parent, false);
        return new ViewHolderScriptInfo(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderScriptInfo holder, final int position) {
        SZScriptInfo szScriptInfo = szScriptInfos.get(position);
        holder.mScriptName.setText(szScriptInfo.ScriptName);
        // With an empty icon URL nothing is loaded and the default game icon is shown.
        if (!TextUtils.isEmpty(szScriptInfo.ScriptIco)) {
            // Picasso shows the default game icon both while loading and if the load fails.
            Picasso.with(mContext).load(szScriptInfo.ScriptIco).error(R.drawable.icon_normal_game)
                    .placeholder(R.drawable.icon_normal_game).into(holder.mScriptImg);
        } else {
            // A recycled holder may still have a load pending from its previous item. Cancelling
            // it stops that image from replacing the default icon set next.
            Picasso.with(mContext).cancelRequest(holder.mScriptImg);
            holder.mScriptImg.setImageResource(R.drawable.icon_normal_game);
        }
        holder.mScriptReleaseTime.setText(szScriptInfo.UpdateTime);
        holder.mRatingBar.setRating(szScriptInfo.StarLevel);

        if (recyclerItemOnClicker != null) {
            // Each bind makes a new listener that captures the current position. With no callback,
            // a recycled row keeps any listener it got in an earlier bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerItemOnClicker.itemOnclick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return szScriptInfos.size();
    }


    /**
     * 每一项的点击事件
     */
    public interface RecyclerItemOnClicker {
        void itemOnclick(View view, int position);
    }

    public void setRecyclerItemOnClicker(RecyclerItemOnClicker clicker) {
        this.recyclerItemOnClicker = clicker;
    }

    class ViewHolderScriptInfo extends RecyclerView.ViewHolder {
        public TextView mScriptName;
        public ImageView mScriptImg;
        public RatingBar mRatingBar;
        public TextView mScriptReleaseTime;
        public ImageView mArrowImg;

        /**
         * Looks each child up once per holder, so binds reuse the references.
         */
        public ViewHolderScriptInfo(View view) {
            super(view);
            mScriptReleaseTime = (TextView) view.findViewById(R.id.item_script_release_date);
            mScriptName = (TextView) view.findViewById(R.id.item_script_name_tv);
            mScriptImg = (ImageView) view.findViewById(R.id.item_script_img);
            mArrowImg = (ImageView) view.findViewById(R.id.item_next_iv);
            mRatingBar = (RatingBar) view.findViewById(R.id.item_rating);
        }
    }

}
