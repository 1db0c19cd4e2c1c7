/*
 * Lists games with an icon, a topic name and a formatted script count. The list from the
 * constructor is read directly for the count, the items and the binding, and the position doubles
 * as the item id. Inflated rows are reused through a HeadHolder kept in the view's tag, and
 * missing icon URLs fall back to a default game icon.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FwVipPairsAdapter extends BaseAdapter {
	private List<FwGameListInfo> data;
	private Context mContext;

	public FwVipPairsAdapter(List<FwGameListInfo> data, Context mContext) {
		this.data = data;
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
		HeadHolder headHolder;
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fwvip_pairs_adapter, parent, false);
			headHolder = new HeadHolder();
			headHolder.mImgIcon = (ImageView) convertView.findViewById(R.id.iv_img_logo);
			headHolder.mTvCount = (TextView) convertView.findViewById(R.id.tv_script_auxiliary_count);
			headHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_script_name);
			convertView.setTag(headHolder);
		} else {
			headHolder = (HeadHolder) convertView.getTag();
		}
		FwGameListInfo fwGameListInfo = data.get(position);
		headHolder.mTvName.setText(fwGameListInfo.getTopicName());
		// The count is turned into a string before formatting, so the exclusive_assistance_count
		// resource is filled with text.
		headHolder.mTvCount.setText(String.format(mContext.getString(R.string.exclusive_assistance_count), String.valueOf(fwGameListInfo.getScriptCount())));

		if (!TextUtils.isEmpty(fwGameListInfo.getIconUrl())) {
			Picasso.with(mContext).load(fwGameListInfo.getIconUrl()).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(headHolder.mImgIcon);
		} else {
			// Cancels any Picasso load still tied to this recycled icon, so it cannot later
			// overwrite the default image set next.
			Picasso.with(mContext).cancelRequest(headHolder.mImgIcon);
			headHolder.mImgIcon.setImageResource(R.drawable.icon_normal_game);
		}


		return convertView;
	}

	class HeadHolder {
		ImageView mImgIcon;
		TextView mTvName;
		TextView mTvCount;


	}
}
