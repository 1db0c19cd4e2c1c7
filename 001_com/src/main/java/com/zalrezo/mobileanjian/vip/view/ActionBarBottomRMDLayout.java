/*
 * Bottom action bar with rename, move and delete buttons driven by the number of checked items,
 * which arrives over the default EventBus while the view is attached to a window. A styleable
 * boolean read at construction can hide the move button. A StepEvent sets the bound maxCount, each
 * PageEvent adds a signed delta to checkedCount clamped into 0..maxCount, and a HeaderEvent resets
 * all three buttons to grey and disabled. With one item checked every button is enabled; with
 * more, rename is greyed and disabled while move and delete stay enabled.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class ActionBarBottomRMDLayout extends LinearLayout {
    public TextView renameView;
    public TextView moveView;
    public TextView deleteView;
    public int maxCount;
    public int checkedCount = 0;
    /**
     * Defaults to true when the attribute is absent. It is read once in the constructor, so
     * changing the field later neither shows nor hides the move button.
     */
    public boolean showMoveButton = true;

    public ActionBarBottomRMDLayout(Context context) {
        this(context, null);
    }

    public ActionBarBottomRMDLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarBottomRMDLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrsAndView(context, attrs, defStyleAttr);

    }



    private void initAttrsAndView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Index 0 is the first attribute of the ActionBarBottomRMDLayout styleable. The array is
        // recycled straight after the read, before inflation, because TypedArray instances are
        // pooled.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActionBarBottomRMDLayout, defStyleAttr, 0);
        showMoveButton = array.getBoolean(0, true);
        array.recycle();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.abb_rmd_layout, this);

        renameView = (TextView) findViewById(R.id.abb_rename);
        moveView = (TextView) findViewById(R.id.abb_move);
        deleteView = (TextView) findViewById(R.id.abb_delete);
        // The move button is only hidden, not removed, so resetState and the PageEvent handler
        // keep updating it.
        if (!showMoveButton) {
            moveView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events arrive only between attach and detach; the handlers run on the main thread and
        // may change views directly.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.HeaderEvent headerEvent) {
        resetState();
    }

    /**
     * Zeroes the count and greys and disables all three buttons; maxCount is kept.
     */
    public void resetState() {
        checkedCount = 0;
        setButtonIcon(renameView, R.drawable.icon_edit_gray);
        setButtonIcon(deleteView, R.drawable.icon_del_grey);
        setButtonIcon(moveView, R.drawable.icon_file_grey);
        renameView.setTextColor(Color.GRAY);
        deleteView.setTextColor(Color.GRAY);
        moveView.setTextColor(Color.GRAY);

        renameView.setEnabled(false);
        deleteView.setEnabled(false);
        moveView.setEnabled(false);
    }

    public void onEventMainThread(ActionEvents.StepEvent event) {
        setSelectScriptAllCount(event.getStep());
    }

    /**
     * Only stores the bound; the current count is clamped again only on the next PageEvent.
     */
    public void setSelectScriptAllCount(int scriptAllCount) {
        this.maxCount = scriptAllCount;
    }

    /**
     * Adds the signed page delta and clamps into 0..maxCount. Example: with maxCount 5 and
     * checkedCount 4, a delta of +2 gives 6, clamped to 5. Before any StepEvent maxCount is 0, so
     * every positive delta ends at 0 and the buttons stay grey.
     */
    public void onEventMainThread(ActionEvents.PageEvent event) {
        checkedCount += event.getPage();
        if (checkedCount <= 0) {
            checkedCount = 0;
        } else if (checkedCount >= maxCount) {
            checkedCount = maxCount;
        }

        if (checkedCount <= 0) {
            setButtonIcon(renameView, R.drawable.icon_edit_gray);
            setButtonIcon(deleteView, R.drawable.icon_del_grey);
            setButtonIcon(moveView, R.drawable.icon_file_grey);
            renameView.setTextColor(Color.GRAY);
            deleteView.setTextColor(Color.GRAY);
            moveView.setTextColor(Color.GRAY);

            renameView.setEnabled(false);
            deleteView.setEnabled(false);
            moveView.setEnabled(false);
        }

        if (checkedCount > 0) {
            setButtonIcon(renameView, R.drawable.icon_edit);
            setButtonIcon(deleteView, R.drawable.icon_del);
            setButtonIcon(moveView, R.drawable.icon_file);
            renameView.setTextColor(Color.BLACK);
            deleteView.setTextColor(Color.BLACK);
            moveView.setTextColor(Color.BLACK);

            renameView.setEnabled(true);
            deleteView.setEnabled(true);
            moveView.setEnabled(true);
        }

        // Runs after the enable block, so with two or more checked items rename is switched off
        // again while move and delete remain active.
        if (checkedCount > 1) {
            setButtonIcon(renameView, R.drawable.icon_edit_gray);
            renameView.setTextColor(Color.GRAY);
            renameView.setEnabled(false);
        }

    }


    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first; the icon is placed above the text.
     */
    private void setButtonIcon(TextView button, int resId) {
        Drawable drawable_up = getResources().getDrawable(resId);
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        button.setCompoundDrawables(null, drawable_up, null, null);
    }
}
