/*
 * Hosts a MotionPathView in a floating window that shows recorded gesture paths as they replay.
 * initView inflates the layout and looks up pathView. addPath, getMotionPaths, clear and
 * setMotionDrawingListener all pass straight through to that view, so initView must run before any
 * of them; clear is the only one that checks for null. setParams sets the window up as a
 * full-screen overlay that cannot be touched or focused, so touches go through to whatever is
 * below it.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev.view;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.RcAccessibilityManager;

import dev.control.listener.MotionDrawingListener;

import java.util.List;

/****
 * @Description  路径显示浮窗
 *
 ****/
public class FloatMotionPathView extends BaseFloat {
    public static final String TAG = "FloatMotionPathView";

    /**
     * This stays null until initView has run.
     */
    public MotionPathView pathView;

    public FloatMotionPathView(Context context) {
        super(context);
    }

    /**
     * Starts the animated drawing of the path at once. Any path that is still animating is
     * cancelled.
     */
    public void addPath(MotionPath path) {
        pathView.addPath(path);
    }


    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_replay_opera, this);
        pathView = findViewById(R.id.view_motion_path);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {

    }

    public List<MotionPath> getMotionPaths() {
        return pathView.getMotionPaths();
    }


    public void clear() {
        if (pathView != null) {
            pathView.clearPaths();
        }

    }

    public void setMotionDrawingListener(MotionDrawingListener paintFinished) {
        pathView.setMotionDrawingListener(paintFinished);
    }


    @Override
    public void setParams(WindowManager.LayoutParams layoutParams) {
        // From Android S onward, the window manager is taken from the render service and the
        // window type becomes an accessibility overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.windowManager = (WindowManager) RcAccessibilityManager.INSTANCE.getRenderService().getSystemService(Context.WINDOW_SERVICE);
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The display-cutout mode is set on the params passed in, so that drawing can extend
            // into short-edge cutouts.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // FLAG_NOT_TOUCHABLE together with FLAG_NOT_FOCUSABLE means the overlay only displays.
        // Touches and key input reach the windows below it.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }
}
