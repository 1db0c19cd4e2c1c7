/*
 * Base for draggable floating control panels that are placed at the big location held by the
 * shared location manager singleton. After placement and after each drag ends, it records in that
 * manager whether the panel lies on the right half of the screen. Configuration changes re-read
 * the stored position and reapply it.
 */
package com.zalrezo.mobileanjian.view.floatview.control;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatDragView;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewLoacationManager;
import com.zalrezo.util.ScreenUtil;

public abstract class BaseFloatControlView extends BaseFloatDragView {

	public BaseFloatControlView(Context context) {
		super(context);
	}

	@Override
	public void setParams(WindowManager.LayoutParams params) {
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// x and y go to the inherited layoutParams field, not to the params argument.
		Point point = FloatViewLoacationManager.getInstance().getBigLocation(getContext());
		layoutParams.x = point.x;
		layoutParams.y = point.y;
		// This must come after the x assignment, since judgeIsRight reads layoutParams.x.
		judgeIsRight();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		configurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	public void configurationChanged(Configuration newConfig) {
		// Without stored location info the panel keeps its current position.
		if (FloatViewLoacationManager.getInstance().mLoacationInfo != null) {
			Point point = FloatViewLoacationManager.getInstance().getBigLocation(getContext());
			layoutParams.x = point.x;
			layoutParams.y = point.y;
			// The new position is pushed only while the view is attached to a window.
			if (attached) {
				updateLayout();
			}
		}
	}

	@Override
	public void onTouchDown(MotionEvent ev) {
	}

	@Override
	public void onTouchMove(MotionEvent ev) {
	}

	@Override
	public void onTouchUp(MotionEvent ev) {
		// Re-evaluates the side once a drag is released.
		judgeIsRight();
	}

	/**
	 * 判断View是否超过屏幕中间
	 */
	private void judgeIsRight() {
		int radius = ScreenUtil.dip2px(getContext(), 85);
		int screenHalfW = ScreenUtil.getRealScreenWidth(getContext()) / 2;
		// An 85 dp radius is added to the left edge. If that radius is 255 px on a 1080 px wide
		// screen, any x of 285 or more counts as right.
		int screenHalfX = layoutParams.x + radius;
		if (screenHalfX >= screenHalfW) {
			FloatViewLoacationManager.getInstance().isRight = true;
		} else {
			FloatViewLoacationManager.getInstance().isRight = false;
		}
	}

}
