/*
 * Shows a list of SubProgram entries, each row with its name and description, on top of the app's
 * AppBaseAdapter. Row views are reused through a ViewHolder stored in the view's tag.
 */
package com.zalrezo.mobileanjian.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.SubProgram;

import java.util.ArrayList;

public class InsertSubprogramsAdapter extends AppBaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Kept by reference, so rows reflect the caller's list at bind time.
	 */
	private ArrayList<SubProgram> subProgramList;
	
	
	public InsertSubprogramsAdapter(Context context,
			ArrayList<SubProgram> subProgramList) {
		layoutInflater = LayoutInflater.from(context);
		this.subProgramList = subProgramList;
	}

	@Override
	public int getCount() {
		
		return subProgramList.size();
	}

	@Override
	public Object getItem(int position) {
		return subProgramList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so callers must go by position or getItem rather than by item
		// id.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only newly inflated views look up their two TextViews; recycled views get them back from
		// the tag.
		if (view == null) {
			view = layoutInflater.inflate(R.layout.listitem_insertsubprogram,
					null);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (TextView) view
					.findViewById(R.id.tv_listiteminsert_subprogramname);
			viewHolder.tvExplain = (TextView) view
					.findViewById(R.id.tv_listiteminsert_explain);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)view.getTag();
		}
		
		// Fetched once and used for both fields, so name and description always come from the same
		// entry.
		SubProgram subProgram = subProgramList.get(position);
		viewHolder.tvName.setText(subProgram.getName());
		viewHolder.tvExplain.setText(subProgram.getDescription());
		return view;
	}
	

	private class ViewHolder {
		TextView tvName, tvExplain;
	}

}
