/*
 * ViewPager subclass whose touch interception survives two exception types the superclass may
 * throw, treating them as a decision not to intercept.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class FindLookImageViewAdapter extends ViewPager {
    private static final String TAG = "HackyViewPager";

    public FindLookImageViewAdapter(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public FindLookImageViewAdapter(Context paramContext) {
        super(paramContext);
    }

    /**
     * On IllegalArgumentException or ArrayIndexOutOfBoundsException, false is returned, so the
     * event passes on to the child view instead of starting a page swipe.
     */
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        try {
            return super.onInterceptTouchEvent(paramMotionEvent);
        } catch (IllegalArgumentException localIllegalArgumentException) {
            return false;
        } catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException) {
        }
        return false;
    }
}
