package com.zalrezo.mobileaj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.mobileaj.model.SearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Search hits: the article title with the course part it belongs to.
 */
public class SearchResultAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<SearchInfo> mInfos = new ArrayList<SearchInfo>();

	public SearchResultAdapter(Context context, List<SearchInfo> infos) {
		mContext = context;
		mInfos.addAll(infos);
	}

	public void notifyDataSetChanged(List<SearchInfo> infos) {
		mInfos.clear();
		mInfos.addAll(infos);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mInfos.size();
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
		SearchInfo info = mInfos.get(position);
		tv.setText(info.getTitle() + " - " + info.getParentTitle());
		return tv;
	}
}
