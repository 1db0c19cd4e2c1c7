/*
 * Backs a two-section game list, with the pairDatas items (my games) first and the data items
 * after them. One flat position is mapped onto both lists: positions below pairDatas.size() index
 * pairDatas, and later positions index data with that size subtracted. getItemViewType marks the
 * sections as type 0 and type 1, and getView draws a section header in the shared index view. The
 * my-games header appears only on row 0, and an alphabet header appears wherever the first pinyin
 * letter changes. Tapping a row opens the script detail list for that game.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import app.util2.ActivityNavigator;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 外挂库 项目——适配器
 */
public class AuxiliaryLibraryAdapter extends BaseAdapter {
	/**
	 * data must be non-null, because getCount and getItem call it without checking.
	 */
	private List<FwGameListInfo> data;
	private List<FwGameListInfo> pairDatas;

	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * The title is read each time a type-0 row is bound, so setting it before the list draws takes
	 * effect without a rebuild.
	 */
	public void setReplaceTitleMyGame(String replaceTitleMyGame) {
		this.replaceTitleMyGame = replaceTitleMyGame;
	}

	private String replaceTitleMyGame;

	public AuxiliaryLibraryAdapter(List<FwGameListInfo> data, Context context, List<FwGameListInfo> pairDatas) {
		this.data = data;
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.pairDatas = pairDatas;
	}

	@Override
	public int getCount() {
		// With 2 pairs and 5 data items the count is 7, and an empty or null pairDatas leaves only
		// data.size().
		if (pairDatas != null && pairDatas.size() > 0){
			return data.size() + pairDatas.size();
		}else {
			return data.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// For example, with 2 pairs, position 1 returns pairDatas.get(1) and position 3 returns
		// data.get(1).
		if (pairDatas != null && pairDatas.size() > 0 && position < pairDatas.size()) {
			return pairDatas.get(position);
		} else
		if (pairDatas != null && pairDatas.size() > 0 && position >= pairDatas.size()) {
			return data.get(position - pairDatas.size());
		} else {
			return data.get(position);
		}
	}

	@Override
    public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		if (pairDatas != null && pairDatas.size() > 0) {
			// Type 0 is returned only for positions inside the pairs section; every other position
			// is type 1.
			if (pairDatas != null && pairDatas.size() > 0 && position < pairDatas.size()) {
				return 0;
			} else {
				return 1;
			}
		}else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		if (pairDatas != null && pairDatas.size() > 0) {
			return 2;
		}else {
			// With no pairs there is a single row kind, and BaseAdapter's default count is 1,
			// which matches the only type, 1.
			return super.getViewTypeCount();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonHolder holder = null;
		int type = getItemViewType(position);
		switch (type) {
			case 0://数据 我的游戏
				if (convertView == null) {
					// Both row types inflate the same layout with no parent, so layout params from
					// the XML root are not applied.
					convertView = mInflater.inflate(R.layout.list_item_person, null);
					holder = new PersonHolder();
					holder.tvIndex = (TextView) convertView.findViewById(R.id.tv_item_person_index);
					holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_person_name);
					holder.llContainer= (LinearLayout) convertView.findViewById(R.id.ll_item_person_parent);
					holder.mImgGameLogo = (ImageView) convertView.findViewById(R.id.iv_item_game_logo);
					convertView.setTag(holder);
				} else {
					holder = (PersonHolder) convertView.getTag();
				}

				// An empty title is replaced with the default, and the default is stored back into
				// the field, so later binds skip this check.
				if (TextUtils.isEmpty(replaceTitleMyGame)){
					replaceTitleMyGame = "我的游戏";
				}
				//只在第一项显示标题
				holder.tvIndex.setText(replaceTitleMyGame);
				holder.tvIndex.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

				// Type 0 occurs only when pairDatas is non-empty and position is below its size,
				// so this lookup stays in range.
				final FwGameListInfo fwPairsInfo = pairDatas.get(position);
				holder.tvName.setText(fwPairsInfo.getTopicName());

				if (!TextUtils.isEmpty(fwPairsInfo.getIconUrl())) {
					Picasso.with(mContext).load(fwPairsInfo.getIconUrl()).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(holder.mImgGameLogo);
				} else {
					// Pending loads are cancelled before the placeholder is set, so an earlier
					// request for this recycled view cannot overwrite it.
					Picasso.with(mContext).cancelRequest(holder.mImgGameLogo);
					holder.mImgGameLogo.setImageResource(R.drawable.icon_normal_game);
				}

				//点击事件
				holder.llContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//跳转
						ActivityNavigator.startFindFwScriptDetailListActivity(mContext,fwPairsInfo.getGameID(),fwPairsInfo.getTopicName());
					}
				});
				break;
			case 1://数据 其他游戏
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.list_item_person, null);
					holder = new PersonHolder();
					holder.tvIndex = (TextView) convertView.findViewById(R.id.tv_item_person_index);
					holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_person_name);
					holder.llContainer= (LinearLayout) convertView.findViewById(R.id.ll_item_person_parent);
					holder.mImgGameLogo = (ImageView) convertView.findViewById(R.id.iv_item_game_logo);
					convertView.setTag(holder);
				} else {
					holder = (PersonHolder) convertView.getTag();
				}

				// pairDatas can be null here when there are no pairs, so its size is taken as 0
				// instead of being read.
				final int pairCount = pairDatas == null ? 0 : pairDatas.size();
				final FwGameListInfo fwGameListInfo = data.get(position - pairCount);

				// getPinyin must be non-empty, because charAt(0) throws
				// StringIndexOutOfBoundsException on an empty string.
				String header = fwGameListInfo.getPinyin().charAt(0) + "";
				// The first data row has no earlier data row to compare with, so preLetter is null
				// there and the header is shown.
				String preLetter = position == pairCount ? null : data.get(position - 1 - pairCount).getPinyin().charAt(0) + "";
				//如果和上一项的首字母相同，则不显示
				holder.tvIndex.setText(header);
				// For pinyin values "abc", "adf" and "bxx", the headers show "a", then nothing,
				// then "b".
				holder.tvIndex.setVisibility(position == pairCount ||
						!TextUtils.equals(header, preLetter) ? View.VISIBLE : View.GONE);

				holder.tvName.setText(fwGameListInfo.getTopicName());

				if (!TextUtils.isEmpty(fwGameListInfo.getIconUrl())) {
					Picasso.with(mContext).load(fwGameListInfo.getIconUrl()).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(holder.mImgGameLogo);
				} else {
					Picasso.with(mContext).cancelRequest(holder.mImgGameLogo);
					holder.mImgGameLogo.setImageResource(R.drawable.icon_normal_game);
				}

				//点击事件
				holder.llContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//跳转
						ActivityNavigator.startFindFwScriptDetailListActivity(mContext,fwGameListInfo.getGameID(),fwGameListInfo.getTopicName());
					}
				});
				break;
		}
		return convertView;
	}

	class PersonHolder {
		TextView tvIndex;
		TextView tvName;
		LinearLayout llContainer;
		ImageView mImgGameLogo;
	}

}
