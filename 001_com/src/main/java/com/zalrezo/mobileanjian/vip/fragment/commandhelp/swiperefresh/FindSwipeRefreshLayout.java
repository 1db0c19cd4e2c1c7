package com.zalrezo.mobileanjian.vip.fragment.commandhelp.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.core.widget.load.listview.BaseListView;
import com.zalrezo.core.widget.load.swiperefresh.ReHeadDefaultSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.footview.FootView;

public class FindSwipeRefreshLayout extends ReHeadDefaultSwipeRefreshLayout
{
    public FindSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    /**
     * The enclosing layout must contain a BaseListView with id comm_refresh_lv. Each call puts a new
     * FootView under it in place of the last one.
     */
    @Override
    public void initView()
    {
        this.setColorSchemeResources(R.color.blue);
        listView = (BaseListView) findViewById(R.id.comm_refresh_lv);
        FootView footView = new FootView(this.getContext());
        listView.setFootView(footView);
    }

}
