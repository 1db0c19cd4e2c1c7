/*
 * Shows a list of float points as rows with each point's index, click count and click time, and
 * turns a tapped row into a draggable point. getView binds each row and stores the row's
 * FloatPointInfo on the view, and one shared click listener reads it back. On a tap the point's
 * status is set to ONE, EventBus gets a delete-all event and an update event for that point, and
 * then FloatPointItemDrag.create is called for it.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FloatPointFuncMoreAdapter extends CYJHAdapter<FloatPointInfo> {

	private class ViewHolder {

		private TextView indexTv;

		private TextView numTv;

		private TextView timeTv;

	}

	/**
	 * One listener serves every row, so it finds the tapped point only through the R.id.info_id
	 * tag that getView sets on each bind.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			FloatPointInfo pointInfo = (FloatPointInfo) view.getTag(R.id.info_id);
			// The status is set before the update event is posted, so anything handling
			// FloatPointUpdateEvent receives the point already marked ONE.
			pointInfo.setStatue(FloatPointStatue.ONE);
			EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());
			EventBus.getDefault().post(new Event.FloatPointUpdateEvent(pointInfo));
			FloatPointItemDrag.create(mContext, pointInfo, null);
		}
	};

	public FloatPointFuncMoreAdapter(Context context, List<FloatPointInfo> datas) {
		super(context, datas);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// A ViewHolder is made only when a row is inflated and is kept under R.id.holder_id, so
		// recycled rows skip the three findViewById lookups.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.view_float_point_func_more, null);
			viewHolder.indexTv = (TextView) view.findViewById(R.id.float_point_more_num_tv);
			viewHolder.numTv = (TextView) view.findViewById(R.id.float_point_click_num_tv);
			viewHolder.timeTv = (TextView) view.findViewById(R.id.float_point_click_time_tv);
			view.setTag(R.id.holder_id, viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag(R.id.holder_id);
		}
		FloatPointInfo pointInfo = mData.get(i);
		viewHolder.indexTv.setText(String.valueOf(pointInfo.getIndex()));
		viewHolder.numTv.setText(mContext.getString(R.string.float_point_click_num, pointInfo.getNum()));
		viewHolder.timeTv.setText(mContext.getString(R.string.float_point_click_time, String.valueOf(pointInfo
				.getTime())));
		// The point is tagged again on every bind because a recycled view may still carry the
		// point of the row it showed before.
		view.setTag(R.id.info_id, pointInfo);
		view.setOnClickListener(mOnClickListener);
		return view;
	}
}
