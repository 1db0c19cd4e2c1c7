/*
 * A ViewPager that treats IllegalArgumentException and ArrayIndexOutOfBoundsException from touch
 * interception as "do not intercept", so such a failure leaves the event to the child view instead
 * of crashing.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FindLookImageViewAdapter extends ViewPager {
    private static final String TAG = "HackyViewPager";

    public FindLookImageViewAdapter(Context context) {
        super(context);
    }

    public FindLookImageViewAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false in the caught cases passes the gesture on to the page's own content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        } catch (ArrayIndexOutOfBoundsException e) {

        }
        return false;
    }
}
