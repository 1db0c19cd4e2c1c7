/*
 * Shows a seconds counter in a floating window near the top centre of the screen while a script is
 * being recorded. Attaching the view resets the count and starts a Handler that adds one second,
 * redraws the text and reschedules itself. Detaching cancels the pending tick and drops the
 * handler, which stops the loop.
 */
package com.zalrezo.mobileanjian.view.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;
import com.zalrezo.util.ScreenUtil;

/**
 * 脚本录制,时间悬浮顶部显示
 */
public class FloatRecordTimeView extends BaseFloat {

	/**
	 * Created when the view is attached and cleared when it is detached, so it is non-null only
	 * while the view is in a window.
	 */
	private Handler mHandler;

	private TextView mTimeTv;
	private final static int DELAT_FLAG = 1;
	private final static int DELAT_TIME = 1000;
	/**
	 * Elapsed whole seconds. Each handled tick adds one.
	 */
	private long count = 0;

	public FloatRecordTimeView(Context context) {
		super(context);
	}

	public FloatRecordTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the queued tick so the self-rescheduling loop ends; 1 equals DELAT_FLAG.
		mHandler.removeMessages(1);
		mHandler = null;
	}

	@Override
	public void setParams(WindowManager.LayoutParams layoutParams) {
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		int w = ScreenUtil.getRealScreenWidth(getContext());
		// Half the screen width minus a 25 dp offset places the counter near the middle; y keeps
		// it 24 dp below the top.
		layoutParams.x = (w / 2) - ScreenUtil.dip2px(getContext(), 25);
		layoutParams.y = ScreenUtil.dip2px(getContext(), 24);
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void initView() {
		mTimeTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_float_record_time, null);
		addView(mTimeTv);
	}

	@Override
	public void initViewData() {

	}

	@Override
	public void setupListeners() {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mHandler == null) {
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					count++;
					mTimeTv.setText(getTimeStr(count));
					mHandler.sendEmptyMessageDelayed(DELAT_FLAG, DELAT_TIME);
				}
			};
		}
		// Each attach restarts from zero and shows 00:00:00 before the first tick arrives.
		this.count = 0;
		mTimeTv.setText(getTimeStr(this.count));
		mHandler.sendEmptyMessageDelayed(DELAT_FLAG, DELAT_TIME);
	}

	private String getTimeStr(long count) {
		int h = (int) (count / 3600);
		// For 725 seconds this gives h=0, m=12, s=5; hours are later reduced modulo 60.
		int m = (int) ((count - h * 3600) / 60);
		int s = (int) (count - h * 3600 - m * 60);
		StringBuffer timeStr = new StringBuffer();

		if ((h %= 60) <= 9)
			timeStr.append("0" + h + ":");
		else
			timeStr.append(String.valueOf(h) + ":");

		// No colon follows two-digit minutes, so 725 first builds 00:1205.
		if ((m %= 60) <= 9)
			timeStr.append("0" + m + ":");
		else
			timeStr.append(String.valueOf(m));

		if (s <= 9)
			timeStr.append("0" + s);
		else
			timeStr.append(String.valueOf(s));

		String str = timeStr.toString();
		int lastIndex = str.lastIndexOf(":");
		// In 00:1205 the last colon is at index 2, below 5, so a colon is inserted after the first
		// five characters to give 00:12:05. For 65 the string 00:01:05 already has its last colon
		// at 5 and is kept.
		if (lastIndex < 5) {
			timeStr.setLength(0);
			timeStr.append(str.substring(0, 5)).append(":").append(str.substring(5, str.length()));
		}
		return timeStr.toString();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the setParams position for the new screen width, for example after rotation,
		// and applies it to the window.
		int w = ScreenUtil.getRealScreenWidth(getContext());
		layoutParams.x = (w / 2) - ScreenUtil.dip2px(getContext(), 25);
		layoutParams.y = ScreenUtil.dip2px(getContext(), 24);
		windowManager.updateViewLayout(this, layoutParams);
	}
}
