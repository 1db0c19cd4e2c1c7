/*
 * Counts selected scripts from the +1 and -1 RetryCountEvent deltas that
 * MyAppScriptItemLinearLayout posts whenever a row's checkbox flips. It labels itself
 * select_none_all once every script is selected and select_all otherwise, and TimerEvent supplies
 * the total and zeroes the count.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

/**
 * @intro 显示全选数量的场景,用于脚本的selectAll
 */
public class SelectAllMyAppScriptItemTextView extends TextView {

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

    public void onEventMainThread(ActionEvents.RetryCountEvent event) {
        // The label is chosen before clamping to 0..total: with total 2, counts of 1 and 2 show
        // select_all and then select_none_all, and a third +1 is held at 2.
        this.selectedCount += event.getRetries();
        if (selectedCount >= totalCount) {
            selectedCount = totalCount;
            setText(R.string.select_none_all);
        } else {
            setText(R.string.select_all);
        }
        if (selectedCount <= 0) {
            selectedCount = 0;
        }
    }

    public void onEventMainThread(ActionEvents.TimerEvent event) {
        // The label is left as it is until the next RetryCountEvent.
        selectedCount = 0;
        setSelectScriptAllCount(event.getTicks());
    }

    /**
     * 设置当前用户总共多少脚本
     *
     * @param count
     */
    public void setSelectScriptAllCount(int count) {
        this.totalCount = count;
    }

    public SelectAllMyAppScriptItemTextView(Context context) {
        super(context);
    }

    public SelectAllMyAppScriptItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectAllMyAppScriptItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
