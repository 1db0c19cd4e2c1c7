/*
 * A full-screen float layer on which the user taps to place click points. initViewData draws the
 * points already held by FloatPointManager, or, when there are none, shows the first-time guide
 * overlay once. On a finger lift inside the screen, addPointAt checks the point count and the
 * bounds and adds a point, and any finger-down collapses the console through the FloatViewManager.
 * While the layer is attached, bus events keep it in sync: a created point gets a view, and a
 * deletion that empties the list may bring the guide back.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import com.zalrezo.mobileanjian.vip.event.Event;

import app.util2.ScreenUtils;

import app.util2.PrefsUtil;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatViewManager;
import app.script.helper.ScriptManager;
import app.ui.toast.CenterToast;

public class FloatOneClickView extends BaseFloat {

    /**
     * The manager is called only to switch to the small console view.
     */
    private FloatViewManager listener;

    public FloatOneClickView(Context context, FloatViewManager listener) {
        super(context);
        this.listener = listener;
    }

    // Shows the one-click guide overlay only the first time.
    private void showGuideIfFirst() {
        // The flag is written before the overlay is added, so the guide shows at most once while
        // the stored flag stays set.
        if (!PrefsUtil.getBoolean(getContext(), "share_file_name", "key_share_click_try", false)) {
            PrefsUtil.putBoolean(getContext(), "share_file_name", "key_share_click_try", true);
            // The overlay is sized to the full screen in pixels.
            addView(new FloatOneClickGuiView(getContext()), ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
        }
    }

    @Override
    public void initView() {

    }


    @Override
    public void initViewData() {
        List<FloatPointInfo> points = FloatPointManager.getInstance().getPoints();
        if (points.isEmpty()) {
            showGuideIfFirst();
        } else {
            showPoints(points);
        }
    }

    @Override
    public void setupListeners() {
        // Only a layout request happens here, because touches are handled by the overridden touch
        // methods.
        updateLayout();
    }

    public void addPointAt(int x, int y) {
        // If either the count check or the bounds check fails, the tap is ignored without
        // feedback.
        if (FloatPointManager.getInstance().isPointCountOk()) {
            if (!FloatPointManager.getInstance().isOutOfBounds(getContext(), x, y)) {
                FloatPointInfo info = FloatPointManager.getInstance().addPoint(getContext(), x, y);
                // Posted before the new view is added, this closes every open
                // FloatPointFuncDevItemDrag panel, since each one dismisses itself on this event.
                EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());
                // The status is set before the view is built, so addWithStatus receives the point
                // already marked.
                info.setStatue(FloatPointStatue.ONE);
                FloatPointItemView.addWithStatus(getContext(), this, info, null);
                // onInterceptTouchEvent also collapses the console on ACTION_DOWN, so a tap that
                // adds a point does it twice.
                listener.showSmallView();
            }
        }
    }

    public void showPoints(List<FloatPointInfo> infos) {
        // Existing points are added through addToGroup, and their status is left unchanged, unlike
        // a newly tapped point.
        Iterator iterator = infos.iterator();
        while (iterator.hasNext()) {
            FloatPointInfo info = (FloatPointInfo) iterator.next();
            FloatPointItemView.addToGroup(getContext(), this, info);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // The preference defaults to true when unset. The toast is skipped while a script is being
        // edited.
        boolean gui2Node = PrefsUtil.getBoolean(getContext(), "share_file_float_name", "share_file_float_gui_2_node", true);
        if (gui2Node&&!ScriptManager.getInstance().isEditing()){
            CenterToast.showText(getContext(), getContext().getString(R.string.share_file_float_gui_2_str), 8000);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // After rotation, the new layout pass lets onLayout reposition the function item views.
        requestLayout();
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Event.FloatPointDelEvent event) {
        List<FloatPointInfo> infos = FloatPointManager.getInstance().getPoints();
        // The guide can come back only when the last point is removed, and it is still limited by
        // the show-once flag.
        if (infos.isEmpty()) {
            showGuideIfFirst();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.showSmallView();
        }
        // The super result is returned, so children still receive the gesture; collapsing the
        // console is the only side effect.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Function item views place themselves relative to their target points, so each layout
            // pass re-places them.
            if (childView instanceof FloatPointFuncItemView) {
                FloatPointFuncItemView view = (FloatPointFuncItemView) childView;
                view.relayout();
            }
            if (childView instanceof FloatPointFuncMoreItemView) {
                FloatPointFuncMoreItemView itemMore = (FloatPointFuncMoreItemView) childView;
                itemMore.layoutToTarget();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift adds a point, using coordinates relative to this full-screen view.
        // The checks are strict, so x equal to 0 or to the screen width is rejected.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (x > 0 && x < ScreenUtils.getScreenWidth(getContext())) {
                if (y > 0 && y < ScreenUtils.getScreenHeight(getContext())) {
                    addPointAt(x, y);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        // This float writes into the params passed to it, while the guide floats write into their
        // own layoutParams.
        params.gravity = Gravity.LEFT | Gravity.BOTTOM | Gravity.RIGHT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
    }


    public void onEventMainThread(Event.FloatPointCreateEvent event) {
        FloatPointInfo info = event.getInfo();
        // Points created elsewhere get a view here, with no status change and a null final
        // argument.
        FloatPointItemView.addWithStatus(getContext(), this, info, null);
    }
}
