package com.zalrezo.mobileaj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.mobileaj.model.CourseInfo;
import com.zalrezo.mobileanjian.R;

import java.util.List;

/**
 * The course categories of the left list; the selected row is drawn in the highlight colour.
 */
public class LeftViewAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<CourseInfo> mCourseInfos;
	private int mSelectedPosition;

	public LeftViewAdapter(Context context, List<CourseInfo> courseInfos, int selectedPosition) {
		mContext = context;
		mCourseInfos = courseInfos;
		mSelectedPosition = selectedPosition;
	}

	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
	}

	@Override
	public int getCount() {
		return mCourseInfos == null ? 0 : mCourseInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mCourseInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : RowViews.newRow(mContext);
		tv.setText(mCourseInfos.get(position).getCourseName());
		tv.setTextColor(mContext.getResources().getColor(
				position == mSelectedPosition ? R.color.group_click_text_bg : R.color.dark));
		return tv;
	}
}
