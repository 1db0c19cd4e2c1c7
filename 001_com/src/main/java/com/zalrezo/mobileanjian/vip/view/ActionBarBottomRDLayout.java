/*
 * Bottom action bar with rename and delete buttons whose look and enabled state follow a running
 * count of checked items received over the default EventBus. The view registers with the bus on
 * attach and unregisters on detach, so events only reach it while it is in a window. A StepEvent
 * sets the upper bound maxCount, each SelectionEvent adds its signed delta to checkedCount and
 * clamps it into 0..maxCount, and a HeaderEvent resets both buttons to grey and disabled. Rename
 * is enabled only when exactly one item is checked, and delete whenever at least one is.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class ActionBarBottomRDLayout extends LinearLayout {
    public TextView renameView;
    public TextView deleteView;
    /**
     * Upper bound for checkedCount, set from StepEvent. It stays 0 until the first StepEvent, so
     * before then a +1 delta gives 1, which the clamp cuts back to 0.
     */
    public int maxCount;
    /**
     * Running number of checked items, kept in 0..maxCount by the SelectionEvent handler;
     * setCheckedCount writes it directly, with no clamping and no button refresh.
     */
    public int checkedCount = 0;

    public ActionBarBottomRDLayout(Context context) {
        this(context, null);
    }

    public ActionBarBottomRDLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarBottomRDLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);


    }

    private void initView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated children are attached to this view so the lookups below find them; both ids
        // must exist in abb_rd_layout, as the other methods use the fields without null checks.
        inflater.inflate(R.layout.abb_rd_layout, this);

        renameView = (TextView) findViewById(R.id.ard_rename);
        deleteView = (TextView) findViewById(R.id.ard_delete);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach ties event delivery to window attachment;
        // the bus calls the onEventMainThread methods on the main thread, so they may touch views
        // directly.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any HeaderEvent returns the bar to the no-selection state; its payload is not read.
     */
    public void onEventMainThread(ActionEvents.HeaderEvent headerEvent) {
        resetState();
    }

    /**
     * Zeroes the count and shows both buttons grey and disabled; maxCount is left unchanged.
     */
    public void resetState() {
        checkedCount = 0;
        setButtonIcon(renameView, R.drawable.icon_edit_gray);
        setButtonIcon(deleteView, R.drawable.icon_del_grey);

        renameView.setTextColor(Color.GRAY);
        deleteView.setTextColor(Color.GRAY);

        renameView.setEnabled(false);
        deleteView.setEnabled(false);
    }

    public void onEventMainThread(ActionEvents.StepEvent event) {
        setSelectScriptAllCount(event.getStep());
    }

    /**
     * Only stores the bound; the current checkedCount is not clamped again until the next
     * SelectionEvent.
     */
    public void setSelectScriptAllCount(int scriptAllCount) {
        this.maxCount = scriptAllCount;
    }

    /**
     * Adds the signed delta, then clamps. Example: with maxCount 3 and checkedCount 3, a delta of
     * +1 gives 4, clamped to 3; with checkedCount 0, a delta of -1 gives -1, clamped to 0.
     */
    public void onEventMainThread(ActionEvents.SelectionEvent event) {
        checkedCount += event.getSelection();
        if (checkedCount <= 0) {
            checkedCount = 0;
        } else if (checkedCount >= maxCount) {
            checkedCount = maxCount;
        }

        // The three blocks below run in order, and the last overrides the second: a count of 0
        // greys both buttons, 1 enables both, and 2 or more keeps delete enabled but greys and
        // disables rename again.
        if ((this.checkedCount <= 0)) {

            setButtonIcon(this.renameView, R.drawable.icon_edit_gray);
            setButtonIcon(this.deleteView, R.drawable.icon_del_grey);

            renameView.setTextColor(Color.GRAY);
            deleteView.setTextColor(Color.GRAY);

            this.renameView.setEnabled(false);
            this.deleteView.setEnabled(false);
        }

        if ((this.checkedCount > 0)) {

            setButtonIcon(this.renameView, R.drawable.icon_edit);
            setButtonIcon(this.deleteView, R.drawable.icon_del);

            this.renameView.setEnabled(true);
            this.deleteView.setEnabled(true);

            deleteView.setTextColor(Color.BLACK);
            renameView.setTextColor(Color.BLACK);
        }

        if ((this.checkedCount > 1)) {

            setButtonIcon(this.renameView, R.drawable.icon_edit_gray);

            this.renameView.setEnabled(false);

            renameView.setTextColor(Color.GRAY);
        }

    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    /**
     * Puts the drawable above the text. setBounds with the drawable's minimum size is needed
     * because setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds
     * already set on the drawable.
     */
    private void setButtonIcon(TextView button, int resId) {
        Drawable drawable_up = getResources().getDrawable(resId);
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        button.setCompoundDrawables(null, drawable_up, null, null);
    }
}
