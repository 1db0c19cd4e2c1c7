package com.zalrezo.core.widget.load.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The refresh layout whose list carries header rows (addHeader) above its pages.
 */
public class ReHeadDefaultSwipeRefreshLayout extends ReDefaultSwipeRefreshLayout {

    public ReHeadDefaultSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
