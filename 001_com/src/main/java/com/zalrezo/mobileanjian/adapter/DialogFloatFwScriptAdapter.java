/*
 * Binds a list of script info entries to rows in a RecyclerView that show each script's name,
 * icon, update time and star rating, and reports row taps through an optional callback. The list
 * is held by reference, so the caller must notify the adapter after changing it. A callback only
 * reaches rows bound after it is set. Rows already on screen need a rebind to pick it up.
 */
package com.zalrezo.mobileanjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DialogFloatFwScriptAdapter extends RecyclerView.Adapter<DialogFloatFwScriptAdapter.ViewHolderScriptInfo> {

    /**
     * Same list object the caller passed in, not a copy; row count and row contents are read from
     * it on every bind.
     */
    private List<SZScriptInfo> szScriptInfos;
    private Context mContext;
    /**
     * Null until setRecyclerItemOnClicker is called; while null, binding attaches no click
     * listener.
     */
    private RecyclerItemOnClicker recyclerItemOnClicker;

    /**
     * 构造方法
     *
     * @param fwScriptList 数据实体
     * @param mContext     上下文对象
     */
    public DialogFloatFwScriptAdapter(List<SZScriptInfo> fwScriptList, Context mContext) {
        this.szScriptInfos = fwScriptList;
        this.mContext = mContext;
    }


    @Override
    public ViewHolderScriptInfo onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_float_script_list, viewGroup, false);
        return new ViewHolderScriptInfo(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderScriptInfo viewHolderScriptInfo, final int position) {
        SZScriptInfo szScriptInfo = szScriptInfos.get(position);
        viewHolderScriptInfo.mScriptName.setText(szScriptInfo.ScriptName);

        // With an empty or null icon address nothing is loaded and the default game icon is shown;
        // while loading or on failure the default game icon is shown.
        if (!TextUtils.isEmpty(szScriptInfo.ScriptIco)) {
            Picasso.with(mContext)
                    .load(szScriptInfo.ScriptIco).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game)
                    .into(viewHolderScriptInfo.mScriptImg);
        } else {
            // Clears any pending image load left on a recycled holder, so a late download from an
            // earlier row cannot replace the default icon set next.
            Picasso.with(mContext).cancelRequest(viewHolderScriptInfo.mScriptImg);
            viewHolderScriptInfo.mScriptImg.setImageResource(R.drawable.icon_normal_game);
        }
        viewHolderScriptInfo.mScriptReleaseTime.setText(szScriptInfo.UpdateTime);

        viewHolderScriptInfo.mRatingBar.setRating(szScriptInfo.StarLevel);

        // The listener captures the position from this bind, so after inserts or removals the list
        // must be rebound or taps report the old index.
        if (recyclerItemOnClicker != null) {

            viewHolderScriptInfo.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerItemOnClicker.itemOnclick(v, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Row count tracks the shared list's current size, so an empty list shows no rows.
        return szScriptInfos.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values on the cached
     * references.
     */
    class ViewHolderScriptInfo extends RecyclerView.ViewHolder {
        public TextView mScriptName, mScriptReleaseTime;
        public ImageView mScriptImg, mArrowImg;
        public RatingBar mRatingBar;


        public ViewHolderScriptInfo(View itemView) {
            super(itemView);
            mScriptReleaseTime = (TextView) itemView.findViewById(R.id.item_script_release_date);
            mScriptName = (TextView) itemView.findViewById(R.id.item_script_name_tv);
            mScriptImg = (ImageView) itemView.findViewById(R.id.item_script_img);
            mArrowImg = (ImageView) itemView.findViewById(R.id.item_next_iv);
            mRatingBar = (RatingBar) itemView.findViewById(R.id.item_rating);

        }
    }

    /**
     *  item 点击事件
     */
    public interface RecyclerItemOnClicker {
        void itemOnclick(View view, int position);
    }

    /**
     * Set this before the rows are bound; rows bound earlier keep whatever listener they got at
     * that time.
     */
    public void setRecyclerItemOnClicker(RecyclerItemOnClicker recyclerItemOnClicker) {
        this.recyclerItemOnClicker = recyclerItemOnClicker;
    }
}
