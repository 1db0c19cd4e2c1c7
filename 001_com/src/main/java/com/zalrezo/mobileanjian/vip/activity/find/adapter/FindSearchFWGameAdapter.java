/*
 * Shows game search results as rows with a name and an icon. setSearchList swaps in a new result
 * list and asks the list to redraw, and getCount, getItem and getView all read that same list.
 * Icons load through Picasso, and the default game icon is used both while loading and on error.
 * Each row's views are cached in a holder kept in the row view's tag.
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
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 封我搜索脚本游戏 适配器
 */
public class FindSearchFWGameAdapter extends BaseAdapter {
	private List<FwGameListInfo> searchList;
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * The list reference is kept rather than copied, so changes the caller makes later are seen on
	 * the next redraw.
	 */
	public void setSearchList(List<FwGameListInfo> searchList) {
		this.searchList = searchList;
		notifyDataSetChanged();
	}

	public FindSearchFWGameAdapter(List<FwGameListInfo> searchList, Context context) {
		this.searchList = searchList;
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// searchList must be non-null, both from the constructor and from setSearchList, because
		// size is called here without a check.
		return searchList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScriptGameHolder holder = null;
		if (convertView == null) {
			holder = new ScriptGameHolder();
			// Inflating with no parent means layout params from the XML root are not applied to
			// the row.
			convertView = mInflater.inflate(R.layout.item_search_script_game, null);
			holder.mImgLogo = (ImageView) convertView.findViewById(R.id.iv_item_game_logo);
			holder.mTvName = (TextView) convertView.findViewById(R.id.tv_item_person_name);
			convertView.setTag(holder);
		} else {
			holder = (ScriptGameHolder) convertView.getTag();
		}
		FwGameListInfo scriptGame = searchList.get(position);
		holder.mTvName.setText(scriptGame.getTopicName());

		// An empty or null icon URL skips loading and uses the default icon instead.
		if (!TextUtils.isEmpty(scriptGame.getIconUrl())){
			Picasso.with(mContext).load(scriptGame.getIconUrl()).error(R.drawable.icon_normal_game)
					.placeholder(R.drawable.icon_normal_game).into(holder.mImgLogo);
		} else {
			// Cancelling first stops an earlier request for this recycled view from replacing the
			// default icon set next.
			Picasso.with(mContext).cancelRequest(holder.mImgLogo);
			holder.mImgLogo.setImageResource(R.drawable.icon_normal_game);
		}

		return convertView;
	}

	class ScriptGameHolder {
		public TextView mTvName;
		public ImageView mImgLogo;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change whenever setSearchList swaps in a new list.
		return position;
	}

}
