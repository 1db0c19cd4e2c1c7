package com.zalrezo.mobileaj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.mobileaj.model.SubLevelInfo;

import java.util.List;

/**
 * The entries of a nested course menu, one row per entry name.
 */
public class ContentListAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<SubLevelInfo> mInfos;

	public ContentListAdapter(Context context, List<SubLevelInfo> infos) {
		mContext = context;
		mInfos = infos;
	}

	@Override
	public int getCount() {
		return mInfos == null ? 0 : mInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : RowViews.newRow(mContext);
		tv.setText(mInfos.get(position).getTypeName());
		return tv;
	}
}
