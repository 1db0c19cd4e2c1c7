/*
 * Keeps a running count of selected items from signed SpeedEvent deltas and switches its label
 * between select_all and select_none_all, showing the latter once the count reaches the total.
 * ScrollEvent sets the total and zeroes the count; SelectMyAppItemTextView also takes its total
 * from ScrollEvent.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

/**
 * @intro 显示全选数量的场景
 */
public class SelectAllMyAppItemTextView extends TextView {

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

    public void onEventMainThread(ActionEvents.SpeedEvent event) {
        // With total 3, three +1 steps reach 3 and show select_none_all, and a fourth is clamped
        // back to 3; a -1 at 0 gives -1, shows select_all and is raised to 0. With total 0, any +1
        // shows select_none_all.
        selectedCount += event.getSpeed();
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

    public void onEventMainThread(ActionEvents.ScrollEvent event) {
        // Resets the count without changing the label, which keeps its text until the next
        // SpeedEvent.
        selectedCount = 0;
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

    public SelectAllMyAppItemTextView(Context context) {
        super(context);
    }

    public SelectAllMyAppItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectAllMyAppItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
