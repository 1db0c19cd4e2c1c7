/*
 * Builds a sectioned list of game entries: the optional pairDatas entries come first under one
 * shared title, followed by the data entries grouped under headers taken from the first character
 * of each entry's pinyin. Positions are mapped by offset: indices below pairDatas.size() read
 * pairDatas, and the rest read data at position minus that size. getItemViewType uses the same
 * split so getView knows which list to read. Tapping any row opens the script detail list for that
 * entry's game id and topic name through IntentUtil.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AuxiliaryLibraryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<FwGameListInfo> data;
    /**
     * Entries placed before data; when null or empty the adapter shows only data.
     */
    private List<FwGameListInfo> pairDatas;
    /**
     * Title shown above the first pairDatas row; when left empty, getView falls back to a built-in
     * default and stores it here.
     */
    private String replaceTitleMyGame;

    public void setReplaceTitleMyGame(String replaceTitleMyGame) {
        this.replaceTitleMyGame = replaceTitleMyGame;
    }

    public AuxiliaryLibraryAdapter(List<FwGameListInfo> data, Context context, List<FwGameListInfo> pairDatas) {
        this.data = data;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.pairDatas = pairDatas;
    }

    @Override
    public int getCount() {
        // With two pair entries and five data entries the count is seven; data must be non-null in
        // every case.
        return pairDatas != null && pairDatas.size() > 0 ? data.size() + pairDatas.size() : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Same offset mapping as getCount: with two pair entries, position 3 returns data.get(1),
        // while without pair entries the position indexes data directly.
        return pairDatas != null && pairDatas.size() > 0 && position < pairDatas.size() ? pairDatas.get(position)
                : pairDatas != null && pairDatas.size() > 0 && position >= pairDatas.size() ? data.get(position - pairDatas.size()) : data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a pairDatas row and type 1 a data row; without pair entries every row is
        // type 1.
        return pairDatas != null && pairDatas.size() > 0 && pairDatas != null && pairDatas.size() > 0 && position < pairDatas.size() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two row types are declared only when pair entries exist, so the list recycles pair rows
        // and data rows separately; otherwise the BaseAdapter default is kept.
        return pairDatas != null && pairDatas.size() > 0 ? 2 : super.getViewTypeCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Both branches inflate the same layout and holder, but they still pass through
        // getItemViewType so recycled views stay within their own type.
        PersonHolder mHolder;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (convertView == null) {

                    convertView = mInflater.inflate(R.layout.list_item_person,
                            null);
                    mHolder = new PersonHolder();

                    mHolder.tvIndex = (TextView) convertView.findViewById(
                            R.id.tv_item_person_index);

                    mHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_person_name);

                    mHolder.llContainer = (LinearLayout) convertView.findViewById(R.id.ll_item_person_parent);

                    mHolder.mImgGameLogo = (ImageView) convertView.findViewById(R.id.iv_item_game_logo);

                    convertView.setTag(mHolder);
                } else {
                    mHolder = (PersonHolder) convertView.getTag();
                }

                // An empty or unset title is replaced once by the default and kept in the field,
                // so later binds find it already set.
                if (TextUtils.isEmpty(replaceTitleMyGame)) {
                    replaceTitleMyGame = "我的游戏";
                }
                mHolder.tvIndex.setText(replaceTitleMyGame);

                // Only position 0 shows the title, so all pair rows read as a single section.
                mHolder.tvIndex.setVisibility(position == 0 ? View.VISIBLE
                        : View.GONE);

                final FwGameListInfo fwPairsInfo = pairDatas.get(position);

                mHolder.tvName.setText(fwPairsInfo.getTopicName());
                // With an icon URL, Picasso loads it with the default game icon as placeholder and
                // error image. Without one, the pending request for this recycled ImageView is
                // cancelled first so an earlier row's image cannot land on it later.
                if (!TextUtils.isEmpty(fwPairsInfo.getIconUrl())) {
                    Picasso.with(mContext).load(fwPairsInfo.getIconUrl()).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mHolder.mImgGameLogo);
                } else {
                    Picasso.with(mContext).cancelRequest(mHolder.mImgGameLogo);
                    mHolder.mImgGameLogo.setImageResource(R.drawable.icon_normal_game);
                }

                // The listener is replaced on every bind so a recycled row opens the entry it
                // currently shows.
                mHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.toFindFwScriptDetailListActivity(mContext, fwPairsInfo.getGameID(), fwPairsInfo.getTopicName());
                    }
                });
                break;
            case 1:
                if (convertView == null) {

                    convertView = mInflater.inflate(R.layout.list_item_person,
                            null);
                    mHolder = new PersonHolder();

                    mHolder.tvIndex = (TextView) convertView.findViewById(
                            R.id.tv_item_person_index);

                    mHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_person_name);

                    mHolder.llContainer = (LinearLayout) convertView.findViewById(R.id.ll_item_person_parent);

                    mHolder.mImgGameLogo = (ImageView) convertView.findViewById(R.id.iv_item_game_logo);

                    convertView.setTag(mHolder);
                } else {
                    mHolder = (PersonHolder) convertView.getTag();
                }

                // Subtracting the pair count turns the list position into an index into data.
                int pairCount = pairDatas != null ? pairDatas.size() : 0;
                final FwGameListInfo fwGameListInfo = data.get(position - pairCount);

                // Current section
                String currentStr = null;
                String letter = null;
                // The first data row always shows its character, and each later row shows it only
                // when its first pinyin character differs from the previous data row's. For pinyin
                // "an", "ao", "ba" the rows show "a", nothing, "b". Each getPinyin value must be
                // non-empty, since charAt(0) is read.
                currentStr = fwGameListInfo.getPinyin().charAt(0) + "";
                if (position == pairCount) {
                    letter = currentStr;
                } else {
                    // Previous section
                    String previewStr = data.get(position - 1 - pairCount).getPinyin()
                            .charAt(0)
                            + "";
                    if (!TextUtils.equals(currentStr, previewStr)) {// Different
                        letter = currentStr;
                    }
                }
                mHolder.tvIndex.setVisibility(letter == null ? View.GONE
                        : View.VISIBLE);
                mHolder.tvIndex.setText(currentStr);
                mHolder.tvName.setText(fwGameListInfo.getTopicName());
                if (!TextUtils.isEmpty(fwGameListInfo.getIconUrl())) {
                    Picasso.with(mContext).load(fwGameListInfo.getIconUrl()).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mHolder.mImgGameLogo);
                } else {
                    Picasso.with(mContext).cancelRequest(mHolder.mImgGameLogo);
                    mHolder.mImgGameLogo.setImageResource(R.drawable.icon_normal_game);
                }

                mHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.toFindFwScriptDetailListActivity(mContext, fwGameListInfo.getGameID(), fwGameListInfo.getTopicName());
                    }
                });
                break;
        }

        return convertView;
    }

    class PersonHolder {
        TextView tvIndex, tvName;
        LinearLayout llContainer;
        ImageView mImgGameLogo;
    }
}
