/*
 * Shows how many items are selected by summing signed ZoomEvent deltas into selectedCount, showing
 * the select resource at zero and select_number with the count otherwise. ScrollEvent only
 * replaces the total; unlike SelectAllMyAppItemTextView, which also receives ScrollEvent, it does
 * not zero the count.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

/**
 * @intro 用于我的软件页面加载与删除,显示当前已选的数量
 */
public class SelectMyAppItemTextView extends TextView {

    public int selectedCount = 0;
    public int totalCount;
    /**
     * Kept from the constructor for string lookups; each of the three constructors sets it.
     */
    public Context context;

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

    public void onEventMainThread(ActionEvents.ZoomEvent event) {
        selectedCount += event.getZoom();
        // Counts at or below 0 show the plain select text and are reset to 0; higher counts are
        // clamped before formatting, so with total 5, a count of 5 plus 1 is shown as 5.
        if (selectedCount <= 0) {
            setText(context.getString(R.string.select));
            selectedCount = 0;
        } else {
            if (selectedCount >= totalCount) {
                selectedCount = totalCount;
            }
            setText(context.getString(R.string.select_number, selectedCount));
        }


    }

    public void onEventMainThread(ActionEvents.ScrollEvent event) {
        // The count can stay above a smaller new total until the next ZoomEvent clamps it.
        setSelectAppAllCount(event.getScroll());
    }

    /**
     * 设置当前用户总共多少软件
     *
     * @param count
     */
    public void setSelectAppAllCount(int count) {
        this.totalCount = count;
    }

    public SelectMyAppItemTextView(Context context) {
        super(context);
        this.context = context;
    }

    public SelectMyAppItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SelectMyAppItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


}
