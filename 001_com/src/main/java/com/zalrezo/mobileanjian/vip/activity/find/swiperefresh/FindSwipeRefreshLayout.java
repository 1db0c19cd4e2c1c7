/*
 * Swipe-to-refresh container that tints its refresh indicator blue, finds the list with id
 * comm_refresh_lv and gives it a footer it builds itself. Both footer methods reset the footer's
 * load-more text, and only refreshFootView also reattaches the footer to the list.
 */
package com.zalrezo.mobileanjian.vip.activity.find.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.core.widget.load.listview.BaseListView;
import com.zalrezo.core.widget.load.swiperefresh.ReHeadDefaultSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.R;

public class FindSwipeRefreshLayout extends ReHeadDefaultSwipeRefreshLayout {

    public com.zalrezo.mobileanjian.vip.activity.find.footview.FootView footView;


    public FindSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * footView stays null until this runs, which is why both footer methods check for null first.
     * The cast assumes the layout holds a BaseListView with this id.
     */
    @Override
    public void  initView() {
        setColorSchemeResources(R.color.blue);
        listView = (BaseListView) findViewById(R.id.comm_refresh_lv);
        footView = new com.zalrezo.mobileanjian.vip.activity.find.footview.FootView(getContext());
        listView.setFootView(footView);
    }


    /**
     * 刷新footview
     */
    public void refreshFootView() {
        if (null != footView) {
            footView.setLoadMoreText();
            listView.setFootView(footView);
        }
    }

    /**
     * 重置footview展示文本
     */
    public void resetFootView() {
        if (null != footView) {
            footView.setLoadMoreText();
        }
    }
}
