/*
 * A TextView that shows a running count of selected items, kept in step over EventBus while it is
 * attached to a window. A TimerEvent sets the upper bound from its ticks, and each BatchEvent adds
 * its signed batch to the count. The count is held between 0 and allCount, and at 0 the plain
 * select label replaces the numbered one.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class SelectMyAppScriptItemTextView extends TextView {

    /**
     * Upper bound for selectedCount, 0 until a TimerEvent arrives; before then a batch of +1 makes
     * the count 1, which is clamped back to 0 and shown as number 0.
     */
    public int allCount;
    public int selectedCount = 0;
    public Context context;

    public SelectMyAppScriptItemTextView(Context context) {
        super(context);
        this.context = context;
    }

    public SelectMyAppScriptItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SelectMyAppScriptItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view gets events only between attach and detach, but selectedCount is kept across a
        // detach and reattach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.TimerEvent event) {
        setSelectAppAllCount(event.getTicks());
    }

    public void onEventMainThread(ActionEvents.BatchEvent event) {
        // The batch is added with its sign, so the count can fall: a count of 3 with a batch of -4
        // gives -1, which resets to 0 and shows the plain label.
        selectedCount += event.getBatch();
        if(selectedCount <= 0){
            this.setText(context.getString(R.string.select));
            selectedCount = 0;
        }else{
            if (selectedCount >= allCount) {
                selectedCount=allCount;
            }
            this.setText(context.getString(R.string.select_number,selectedCount));
        }
    }

    public void setSelectAppAllCount(int count) {
        this.allCount = count;
    }

}
