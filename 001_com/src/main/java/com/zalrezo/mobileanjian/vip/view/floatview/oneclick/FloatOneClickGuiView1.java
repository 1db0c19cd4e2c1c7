/*
 * A full-screen first-use guide float that inflates a portrait or a landscape layout according to
 * the orientation at inflate time. Event bus registration is tied to window attach and detach, so
 * a ReloadEvent rebuilds the content only while the float is on screen. A rebuild reruns initView,
 * initViewData and setupListeners in that order, because setupListeners needs the closeButton that
 * initView looks up. The optional OnCloseListener is told after the stored value and the window
 * changes are made, and just before the float hides.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import app.util2.ScreenUtils;

import app.util2.PrefsUtil;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;

import de.greenrobot.event.EventBus;

import app.lorrivik.FloatPointManager;
import app.event.ActionEvents;
import app.lorrivik.FloatWindowManager;

/**
 * Full-screen guide float. The back key and the close button run the same close sequence: store 1,
 * add the first point, show the click run float, notify the callback, then hide.
 */
public class FloatOneClickGuiView1 extends BaseFloat implements View.OnClickListener {

    private OnCloseListener callback;
    private Button closeButton;
    /**
     * It is set once the back key starts the close sequence and is never cleared. Back arrives as
     * both a key-down and a key-up event, and without this flag the sequence would run twice.
     */
    private boolean closing;

    public FloatOneClickGuiView1(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!closing) {
                closing = true;
                PrefsUtil.putInt(getContext(), "share_file_name", "eky_float_click_gui_int", 1);
                FloatPointManager.getInstance().addPointDrag(getContext());
                FloatWindowManager.getInstance().showClickRunView();
                if (callback != null) {
                    callback.onClose();
                }
                onHide();
            }
            // Back is consumed even after closing has started, so it never reaches the default key
            // handling.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setupListeners() {
        // Requires initView to have run first, or closeButton is still null.
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The layout inflates into this view, so the orientation is read only at this point; a
            // reload picks up the layout for the new orientation.
            LayoutInflater.from(getContext()).inflate(R.layout.view_float_click_gui1, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_float_click_gui1_land, this);
        }
        closeButton = (Button) findViewById(R.id.vfcg1_know);
    }

    @Override
    public void initViewData() {

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == closeButton.getId()) {
            PrefsUtil.putInt(getContext(), "share_file_name", "eky_float_click_gui_int", 1);
            FloatPointManager.getInstance().addPointDrag(getContext());
            FloatWindowManager.getInstance().showClickRunView();
            if (callback != null) {
                callback.onClose();
            }
            onHide();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.ReloadEvent event) {
        // Removing the old children first matters because inflating attaches to this view, and
        // skipping it would append a second copy of the layout.
        removeAllViews();
        initView();
        initViewData();
        setupListeners();
    }

    /**
     * May be left null, in which case both close paths skip the notification.
     */
    public void setCallback(OnCloseListener callback) {
        this.callback = callback;
    }

    // Configures the float's own window params; the passed params are not used.
    @Override
    public void setParams(WindowManager.LayoutParams params) {
        // The assignment replaces any flags already set rather than adding to them.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // Combining all four gravities, together with MATCH_PARENT, makes the window cover the
        // whole screen.
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM | Gravity.RIGHT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public interface OnCloseListener {

        void onClose();
    }

}
