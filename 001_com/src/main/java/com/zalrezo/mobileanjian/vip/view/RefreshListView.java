/*
 * Subclass of BaseListView that adds no behavior of its own.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.core.widget.load.listview.BaseListView;

public class RefreshListView extends BaseListView {

	/**
	 * This two-argument constructor lets layout XML inflate the view.
	 */
	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
