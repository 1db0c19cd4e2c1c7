package com.zalrezo.mobileanjian.customview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.zalrezo.mobileanjian.R;

/**
 * Wraps a list adapter so that each row's action area (R.id.expandable) stays hidden until its
 * toggle (R.id.expandable_toggle_button) is clicked; opening one row closes the one open before.
 */
public class SlideExpandableListAdapter extends BaseAdapter {

	private final ListAdapter wrapped;
	private int openPosition = -1;

	public SlideExpandableListAdapter(ListAdapter wrapped) {
		this.wrapped = wrapped;
		wrapped.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = wrapped.getView(position, convertView, parent);
		View toggle = view.findViewById(R.id.expandable_toggle_button);
		View expandable = view.findViewById(R.id.expandable);
		if (expandable != null) {
			expandable.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
		}
		if (toggle != null) {
			toggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPosition = openPosition == position ? -1 : position;
					notifyDataSetChanged();
				}
			});
		}
		return view;
	}
}
