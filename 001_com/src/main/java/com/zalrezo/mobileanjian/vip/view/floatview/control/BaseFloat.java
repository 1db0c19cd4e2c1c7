/*
 * Base for views shown as their own overlay window through WindowManager. The one-argument
 * constructor runs initView, initViewData and setupListeners in that order; the AttributeSet
 * constructors run none of them. onShow builds the window parameters, lets the subclass set
 * position and size in setParams, then adds the view. onHide removes the view, and the attached
 * flag keeps onShow, onHide and updateLayout from adding twice or acting on a window that is not
 * there.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.control;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalrezo.mobileanjian.ipc.view.ExToast;

import app.ui.state.ViewLifecycle;
import app.script.listener.LifecycleCallback;

public abstract class BaseFloat extends RelativeLayout implements LifecycleCallback, ViewLifecycle {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public ExToast toast;
    public boolean attached = false;

    public int stateCode;

    public BaseFloat(Context context) {
        super(context);
        init();
    }

    public void init() {
        initView();
        initViewData();
        setupListeners();
    }

    @Override
    public void onShow() {
        // A second onShow while attached returns here, so the view is never added to the
        // WindowManager twice.
        if (attached) {
            return;
        }

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // A new params object is made on every show, so edits made to layoutParams before onShow
        // are lost. The window type follows the API level: KitKat up to before N uses TYPE_TOAST,
        // O and later use TYPE_APPLICATION_OVERLAY, and every other level, N and N_MR1 included,
        // uses TYPE_PHONE.
        layoutParams = new WindowManager.LayoutParams();

        // window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // flags
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // format
        layoutParams.format = PixelFormat.RGBA_8888;

        // params
        setParams(layoutParams);
        // The flags make the window not focusable and not touch-modal, so key input stays with the
        // app underneath and touches outside the view pass through. setParams has written to the
        // same object as the layoutParams field.
        windowManager.addView(this, layoutParams);
        attached = true;
    }

    @Override
    public void onHide() {
        if (windowManager != null && attached) {
            windowManager.removeView(this);
        }


        attached = false;
    }

    /**
     * Changes are applied only while the view is attached.
     */
    public void updateLayout() {
        if (windowManager != null && layoutParams != null && attached) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    public abstract void setParams(WindowManager.LayoutParams params);

    public BaseFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFloat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void preInitView() {

    }
}
