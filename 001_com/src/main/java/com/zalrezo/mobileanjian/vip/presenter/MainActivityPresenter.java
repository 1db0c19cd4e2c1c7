/*
 * Keeps the main activity's tab views showing a single selected tab.
 */
package com.zalrezo.mobileanjian.vip.presenter;

import android.view.View;

import com.zalrezo.mobileanjian.vip.inf.IMainActivity;

import java.util.List;

public class MainActivityPresenter {

    private IMainActivity iMainActivity;


    public MainActivityPresenter(IMainActivity iMainActivity) {

        this.iMainActivity = iMainActivity;
    }

    public void selectTabIndex(List<View> tabViews, int currentIndex) {

        // Clearing each tab and selecting only the matching index leaves one tab selected; an
        // index outside 0..size-1 leaves none selected.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(false);
            if (i == currentIndex)
                tabViews.get(i).setSelected(true);
        }


    } }
