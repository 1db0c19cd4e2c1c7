/*
 * A TextView that shows a selected-item count, kept in step over EventBus while it is attached to
 * a window. A TotalEvent sets the upper bound, and each CursorEvent adds its signed value, such as
 * the +1 or -1 a row posts when its checkbox toggles. The count stays within 0 to allCount, and at
 * 0 the plain select label is shown instead of the numbered one.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class SelectUserMyAppItemTextView extends TextView {

    /**
     * Upper bound set only by TotalEvent; while it is 0, any positive count is clamped to 0.
     */
    public int allCount;
    public int selectedCount = 0;
    public Context context;

    public SelectUserMyAppItemTextView(Context context) {
        super(context);
        this.context = context;
    }

    public SelectUserMyAppItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SelectUserMyAppItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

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

    public void onEventMainThread(ActionEvents.TotalEvent event) {
        setSelectAppAllCount(event.getTotal());
    }

    public void onEventMainThread(ActionEvents.CursorEvent event) {
        // For example, with allCount 4 and count 4, a cursor of +1 gives 5, which is clamped back
        // to 4, so the label still shows 4.
        selectedCount += event.getCursor();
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
