/*
 * Fills a list of games, each row showing an icon, a topic name, a formatted script count, and a
 * letter header above the first row of each run that shares a first pinyin letter. Rows reuse
 * inflated views through a holder kept in the view's tag. The list passed to the constructor is
 * read directly, so its order decides where the headers appear.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FwBoutiqueAdapter extends BaseAdapter {
	private List<FwGameListInfo> data;
	private LayoutInflater mInflater;
	private Context mContext;

	public FwBoutiqueAdapter(List<FwGameListInfo> data, Context mContext) {
		this.data = data;
		mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FwAuxiliaryHolder mHolder;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_fw_boutique, parent, false);
			mHolder = new FwAuxiliaryHolder();
			mHolder.mImgIcon = (ImageView) convertView.findViewById(R.id.iv_game_logo);
			mHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_game_name);
			mHolder.mTvAuxiliaryCount = (TextView) convertView.findViewById(R.id.tv_auxiliary_count);
			mHolder.mTvIndex = (TextView) convertView.findViewById(R.id.tv_item_index);
			mHolder.mRlContainer = (RelativeLayout) convertView.findViewById(R.id.rl_auxiliary_container);
			convertView.setTag(mHolder);
		} else {
			mHolder = (FwAuxiliaryHolder) convertView.getTag();
		}

		FwGameListInfo fwGameListInfo = data.get(position);
		// Each item needs a non-empty pinyin, since charAt(0) throws on an empty string.
		String currentStr = fwGameListInfo.getPinyin().charAt(0) + "";
		// the index letter is shown only where the first pinyin letter changes
		String indexStr = null;
		// For example, pinyin an, ao, bei gives headers on rows 0 and 2 only; row 1 hides its
		// index because it shares the letter a with the row above.
		if (position == 0) {
			indexStr = currentStr;
		} else {
			String previewStr = data.get(position - 1).getPinyin().charAt(0) + "";
			if (!TextUtils.equals(currentStr, previewStr)) {
				indexStr = currentStr;
			}
		}
		mHolder.mTvIndex.setVisibility(indexStr == null ? View.GONE : View.VISIBLE);
		mHolder.mTvIndex.setText(currentStr);


		mHolder.mTvName.setText(fwGameListInfo.getTopicName());
		mHolder.mTvAuxiliaryCount.setText(String.format(mContext.getString(R.string.exclusive_assistance_count), String.valueOf(fwGameListInfo.getScriptCount())));
		if (!TextUtils.isEmpty(fwGameListInfo.getIconUrl())) {
			Picasso.with(mContext).load(fwGameListInfo.getIconUrl()).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mHolder.mImgIcon);
		} else {
			// A recycled row may still have a Picasso load pending for its previous game;
			// cancelling it keeps that load from replacing the default icon set next.
			Picasso.with(mContext).cancelRequest(mHolder.mImgIcon);
			mHolder.mImgIcon.setImageResource(R.drawable.icon_normal_game);
		}
		return convertView;
	}

	class FwAuxiliaryHolder {
		ImageView mImgIcon;
		TextView mTvName;
		TextView mTvAuxiliaryCount;
		TextView mTvIndex;
		RelativeLayout mRlContainer;
	}


}
