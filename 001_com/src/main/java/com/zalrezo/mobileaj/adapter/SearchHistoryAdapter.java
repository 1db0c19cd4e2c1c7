package com.zalrezo.mobileaj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved search words, one row each.
 */
public class SearchHistoryAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<Object> mWords = new ArrayList<Object>();

	public SearchHistoryAdapter(Context context, List<?> words) {
		mContext = context;
		mWords.addAll(words);
	}

	public void notifyDataSetChanged(List<?> words) {
		mWords.clear();
		mWords.addAll(words);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mWords.size();
	}

	@Override
	public Object getItem(int position) {
		return mWords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : RowViews.newRow(mContext);
		tv.setText(String.valueOf(mWords.get(position)));
		return tv;
	}
}
