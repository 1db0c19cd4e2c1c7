package com.zalrezo.mobileanjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.MQScript;

import java.util.ArrayList;

/**
 * Rows of the older script list (fragment/MainFragment): each script's name and size (its md5
 * field holds the size), with the row's action buttons of myscripts_listview_item.
 */
public class ScriptAdapter extends BaseAdapter {

	private final LayoutInflater layoutInflater;
	private final ArrayList<MQScript> scripts;

	public ScriptAdapter(Context context, ArrayList<MQScript> scripts) {
		layoutInflater = LayoutInflater.from(context);
		this.scripts = scripts;
	}

	@Override
	public int getCount() {
		return scripts.size();
	}

	@Override
	public Object getItem(int position) {
		return scripts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = layoutInflater.inflate(R.layout.myscripts_listview_item, parent, false);
		}
		MQScript script = scripts.get(position);
		((TextView) view.findViewById(R.id.myscripts_listview_item_textview_scriptname)).setText(script.getName());
		((TextView) view.findViewById(R.id.myscripts_listview_item_textview_scriptsize)).setText(script.getMd5());
		return view;
	}
}
