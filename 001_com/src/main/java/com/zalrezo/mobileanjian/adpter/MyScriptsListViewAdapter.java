/*
 * Lists the user's scripts with a name, file size and description in each row, on top of
 * AppBaseAdapter. The list passed in is kept by reference, so changes to it appear once the
 * adapter is notified, and rows are recycled through a ViewHolder in the view's tag.
 */
package com.zalrezo.mobileanjian.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.Script;

import java.util.ArrayList;

public class MyScriptsListViewAdapter extends AppBaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<Script> MQScriptsList;

	public MyScriptsListViewAdapter(Context context,
			ArrayList<Script> MQScriptsList) {
		layoutInflater = LayoutInflater.from(context);
		this.MQScriptsList = MQScriptsList;
	}

	@Override
	public int getCount() {
		return MQScriptsList.size();
	}

	@Override
	public Object getItem(int position) {
		return MQScriptsList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// All ids are 0, so item handling must rely on position.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHodler viewHolder;
		// The three TextViews are looked up once per inflated view and recovered from the tag when
		// the view is reused.
		if (view == null) {
			view = layoutInflater.inflate(R.layout.myscripts_listview_item,
					null);
			viewHolder = new ViewHodler();
			viewHolder.tvSize = (TextView) view
					.findViewById(R.id.myscripts_listview_item_textview_scriptsize);
			viewHolder.tvName = (TextView) view
					.findViewById(R.id.myscripts_listview_item_textview_scriptname);
			viewHolder.tvDescription = (TextView) view
					.findViewById(R.id.myscripts_listview_item_textview_scriptinfo);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHodler) view.getTag();
		}

		// Each bind overwrites all three fields, so no text is left over from the script the
		// recycled row showed before.
		viewHolder.tvName.setText(MQScriptsList.get(position)
				.getName());
		viewHolder.tvSize.setText(MQScriptsList.get(position).getMQFileSize());
		viewHolder.tvDescription.setText((MQScriptsList.get(position).getDescription()));
		
		return view;
	}

	private class ViewHodler {
		TextView tvSize, tvName,tvDescription;
	}
}
