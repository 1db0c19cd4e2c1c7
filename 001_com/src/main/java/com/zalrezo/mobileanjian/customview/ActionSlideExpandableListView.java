package com.zalrezo.mobileanjian.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows carry action buttons: a click on one of the registered button ids is handed
 * to the OnActionClickListener with the row and its position.
 */
public class ActionSlideExpandableListView extends ListView {

	private OnActionClickListener listener;
	private int[] buttonIds;

	public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItemActionListener(OnActionClickListener listener, int... buttonIds) {
		this.listener = listener;
		this.buttonIds = buttonIds;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(new BaseAdapter() {
			{
				adapter.registerDataSetObserver(new android.database.DataSetObserver() {
					@Override
					public void onChanged() {
						notifyDataSetChanged();
					}
				});
			}

			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			@Override
			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				final View itemView = adapter.getView(position, convertView, parent);
				if (listener != null && buttonIds != null) {
					for (int id : buttonIds) {
						View button = itemView.findViewById(id);
						if (button != null) {
							button.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View clickedView) {
									listener.onClick(itemView, clickedView, position);
								}
							});
						}
					}
				}
				return itemView;
			}
		});
	}

	public interface OnActionClickListener {
		void onClick(View itemView, View clickedView, int position);
	}
}
