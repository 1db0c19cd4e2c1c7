package com.zalrezo.mobileanjian.ipc.ui;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Scrolling tab bar whose strip (app.ui.dialog.TabIndicator) draws the selected-tab underline.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the underline colour of the tab at a position.
     */
    public interface TabColorizer {
        int getColor(int position);
    }

    public SlidingTabLayout(Context context) {
        super(context);
    }
}
