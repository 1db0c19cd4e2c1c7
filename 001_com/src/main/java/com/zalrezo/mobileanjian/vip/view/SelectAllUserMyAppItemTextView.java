/*
 * Uses the same counting as the other select-all labels, driven by LimitEvent deltas, with
 * TotalEvent setting the total and resetting the count to zero.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

/**
 * @intro 用于我的软件页面加载与删除
 */
public class SelectAllUserMyAppItemTextView extends TextView {

    public int selectedCount;
    public int totalCount;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.LimitEvent event) {
        // The count is compared with totalCount before clamping, so equal or higher shows
        // select_none_all: with total 4, a count of 3 plus 1 switches the label, and a -1 from 0
        // shows select_all and is raised back to 0.
        selectedCount += event.getLimit();
        if (selectedCount >= totalCount) {
            setText(R.string.select_none_all);
            selectedCount = totalCount;
        } else {
            setText(R.string.select_all);
        }
        if (selectedCount <= 0) {
            selectedCount = 0;
        }
    }

    public void onEventMainThread(ActionEvents.TotalEvent event) {
        // Resets only the numbers; the text stays until the next LimitEvent.
        selectedCount = 0;
        setSelectAppAllCount(event.getTotal());
    }

    /**
     * 设置当前用户总共多少软件
     *
     * @param count
     */
    public void setSelectAppAllCount(int count) {
        this.totalCount = count;
    }

    public SelectAllUserMyAppItemTextView(Context context) {
        super(context);
    }

    public SelectAllUserMyAppItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectAllUserMyAppItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
