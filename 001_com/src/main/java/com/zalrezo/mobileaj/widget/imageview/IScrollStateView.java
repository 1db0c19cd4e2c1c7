/*
 * Lets a list's scroll listener report whether scrolling is under way, so images can wait.
 */
package com.zalrezo.mobileaj.widget.imageview;

import android.widget.AbsListView;

/**
 * ListView 滚动状态接口，调用ListView.setOnScrollListener(this);进行实现
 */
public interface IScrollStateView extends AbsListView.OnScrollListener {
    public boolean isScrolling();
}
