package com.zalrezo.mobileanjian.vip.ddy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager whose pages change only through setCurrentItem (the tab buttons), never by swiping.
 */
public class RTDViewPager extends ViewPager {

    public RTDViewPager(Context context) {
        super(context);
    }

    public RTDViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
