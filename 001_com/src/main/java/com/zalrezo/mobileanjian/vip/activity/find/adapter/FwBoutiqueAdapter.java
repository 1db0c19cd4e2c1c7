/*
 * Lists games in a single row layout with an icon, a name, a script count and a letter index. The
 * index letter is the first character of each game's pinyin and is shown only where it differs
 * from the row before, so the letters act as section headers when the data is ordered by pinyin.
 * The icon is loaded by Picasso from the game's URL, with a default drawable as placeholder and
 * fallback.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FwBoutiqueAdapter extends BaseAdapter {
    private List<FwGameListInfo> data;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The list is kept by reference and must be non-null, because getCount calls size on it
     * directly.
     */
    public FwBoutiqueAdapter(List<FwGameListInfo> data, Context context) {
        this.data = data;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {
        FwAuxiliaryHolder holder;
        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.item_fw_boutique, viewGroup, false);
            holder = new FwAuxiliaryHolder();
            holder.mImgIcon = (ImageView) itemView.findViewById(R.id.iv_game_logo);
            holder.mTvName = (TextView) itemView.findViewById(R.id.tv_game_name);
            holder.mTvAuxiliaryCount = (TextView) itemView.findViewById(R.id.tv_auxiliary_count);
            holder.mTvIndex = (TextView) itemView.findViewById(R.id.tv_item_index);
            holder.mRlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_auxiliary_container);
            itemView.setTag(holder);
        } else {
            holder = (FwAuxiliaryHolder) itemView.getTag();
        }
        FwGameListInfo gameListInfo = data.get(i);


        // Needs a non-empty pinyin for this item and for the previous one, or charAt(0) throws.
        // Example: pinyins "an", "ao" and "bei" show "a" on row 0, hide it on row 1 and show "b"
        // on row 2.
        String indexStr = "" + gameListInfo.getPinyin().charAt(0);
        String indexText = null;
        if (i == 0 || !TextUtils.equals(indexStr, "" + data.get(i - 1).getPinyin().charAt(0))) {
            indexText = indexStr;
        }
        holder.mTvIndex.setVisibility(indexText == null ? View.GONE : View.VISIBLE);
        // The text is set even when the index is hidden, so a recycled row never carries another
        // item's letter.
        holder.mTvIndex.setText(indexStr);

        holder.mTvName.setText(gameListInfo.getTopicName());
        holder.mTvAuxiliaryCount.setText(String.format(mContext.getString(R.string.exclusive_assistance_count), String.valueOf(gameListInfo.getScriptCount())));

        if (!TextUtils.isEmpty(gameListInfo.getIconUrl())) {
            Picasso.with(mContext)
                    .load(gameListInfo.getIconUrl())
                    .error(R.drawable.icon_normal_game)
                    .placeholder(R.drawable.icon_normal_game)
                    .into(holder.mImgIcon);
        } else {
            // Cancelling first stops a load started for the item this recycled row showed earlier
            // from later landing on it.
            Picasso.with(mContext).cancelRequest(holder.mImgIcon);
            holder.mImgIcon.setImageResource(R.drawable.icon_normal_game);
        }
        return itemView;
    }

    class FwAuxiliaryHolder {
        ImageView mImgIcon;
        TextView mTvName;
        TextView mTvAuxiliaryCount;
        TextView mTvIndex;
        RelativeLayout mRlContainer;
    }
}
